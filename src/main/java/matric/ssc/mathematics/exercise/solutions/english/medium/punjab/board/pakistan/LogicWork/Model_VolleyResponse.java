package matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.LogicWork;

/**
 * One chapter of the Volley answer: its id, its name and its exercises' names and view links, at
 * the same indexes.
 */
public class Model_VolleyResponse {

    private int class_Id;
    private String class_Name;
    private String[] excer_name;
    private String[] excer_viewsLink;

    /**
     * Both arrays are stored as given, not copied. An exercise's name and its view link share an
     * index, so the two arrays should be the same length.
     */
    public Model_VolleyResponse(int class_Id, String class_Name, String[] excer_name, String[] excer_viewsLink) {
        this.class_Id = class_Id;
        this.class_Name = class_Name;
        this.excer_name = excer_name;
        this.excer_viewsLink = excer_viewsLink;
    }

    public String getClass_Name() {
        return class_Name;
    }

    public String[] getExcer_name() {
        return excer_name;
    }

    public String[] getExcer_viewsLink() {
        return excer_viewsLink;
    }
}
