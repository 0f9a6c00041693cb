package matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Utility;

public class Constants {

    // The chapters list, served here by the stand-in server of stubs/server.
    public static String classURL = "http://127.0.0.1:8087/chapters.json";
}
