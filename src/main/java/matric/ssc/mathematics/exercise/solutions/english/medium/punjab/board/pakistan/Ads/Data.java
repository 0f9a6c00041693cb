/*
 * Holds one static ChaptersOfSubjects reference shared by every caller; instances carry no fields
 * of their own.
 */
package matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Ads;

import java.io.Serializable;

import matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Activities.ChaptersOfSubjects;

public class Data implements Serializable {

	private static final long serialVersionUID = 1L;
	public static ChaptersOfSubjects act;

}
