package matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Ads;

/**
 * Called by GenericAsyncTask when it finishes, with true only when items were parsed.
 */
public interface ServiceData {

	public void OnComplete(boolean next);

}
