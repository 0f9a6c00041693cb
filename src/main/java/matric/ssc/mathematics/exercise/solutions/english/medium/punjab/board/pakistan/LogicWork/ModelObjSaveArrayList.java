package matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.LogicWork;

import java.util.ArrayList;

/**
 * Holds the chapters of the last answer, shared by the screens.
 */
public class ModelObjSaveArrayList {

    /**
     * Static and mutable, so every screen reads and changes this same list.
     */
    public static ArrayList<Model_VolleyResponse> Model_VolleyResponseObjForChapters = new ArrayList<>();
}
