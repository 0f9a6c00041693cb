/*
 * Requests a fixed JSON endpoint in the background with a time argument of 15, then starts
 * PopUpTask with the same context whether the request succeeded, failed or threw, so the app
 * always moves on to the next step. The returned JSON is only tested for null and not otherwise
 * read.
 */
package matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Ads;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONObject;

public class GetCountryCode extends AsyncTask<String, Void, JSONObject> {

	Context mcontext;
	SharedPreference sharedPreference;
	String url = "http://ip-api.com/json";

	public GetCountryCode(Context context) {
		this.mcontext = context;
	}

	
	protected void onPreExecute() {
	}

	
	protected JSONObject doInBackground(String... strings) {
		JsonClass jsonClass = new JsonClass();
		return jsonClass.Getresponse2(url, mcontext, 15);
	}

	
	protected void onPostExecute(JSONObject result) {
		super.onPostExecute(result);
		if (result != null) {

			try {
				new PopUpTask(mcontext).execute();

			} catch (Exception e) {
				new PopUpTask(mcontext).execute();
			}
		} else {
			new PopUpTask(mcontext).execute();
		}

	}

}
