/*
 * Pairs a file path with a selection flag that starts false.
 */
package matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Ads;

public class DownloadFile {
	
	public String path;
	public boolean isSelected;
	
	public DownloadFile(String path){
		this.path = path;
		isSelected = false;
	}
	
	

}
