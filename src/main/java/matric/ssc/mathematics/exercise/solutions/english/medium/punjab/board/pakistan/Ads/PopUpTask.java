/*
 * Loads a configuration JSON in the background from a URL supplied by the native library, copies
 * its fields into public static settings read across the app, and saves some of them to
 * SharedPreferences. When status_start or status_end is "true", it also checks a comma-separated
 * package list against the installed apps. In every case it then starts ChaptersOfSubjects with
 * the raw result string and the computed flag and finishes the current screen, so the context
 * passed in must be an Activity. A null result also shows a short connection-failure toast.
 */
package matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.widget.Toast;

import matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Activities.ChaptersOfSubjects;

import org.json.JSONObject;

public class PopUpTask extends AsyncTask<String, Void, JSONObject> {

	/**
	 * The field initializer calls a native method, so the library loaded in the static block must
	 * be present before any instance is built.
	 */
	public  String url = stringFromJNI();

	public static String btn_text, App_id, Dev_id, appodeal = "";
	public static String Admob_banner, Admob_interstitial, Adcolony_Appid, Adcolony_Zoneid, Admob_native,
			Facebook_banner, Facebook_intesterial;
	public static String Domain_Url = "", Agent = "", banner_url = "", Rate_url, Email_id, is_download = "1";
	public static String status_start, status_end, not_installed_packs = " ", inpage_ad = "0",
			Notification_Url = "";
	public static String[] Banner_Ratio, Interestitial_Ratio;

	public static AdmobAds ad;
	static Context mcontxt;
	ProgressDialog pd;
	boolean flag = false;
	static {
		System.loadLibrary("native-lib");
	}


	public PopUpTask(Context c) {
		mcontxt = c;
	}

	
	protected void onPreExecute() {
	}

	@SuppressWarnings("unchecked")
	
	protected JSONObject doInBackground(String... params) {
		JsonClass jsonClass = new JsonClass();
		// A time argument of 0 is passed to Cache for this request.
		return jsonClass.Getresponse2(url, mcontxt, 0);
	}

	
	protected void onPostExecute(JSONObject result) {

		super.onPostExecute(result);
		if (result != null) {
			try {
				Helping2 H = new Helping2(mcontxt);

				// Any missing key throws and skips the rest of the parse; fields set before that
				// point keep their new values and flag stays false.
				JSONObject obj = result.getJSONObject("result");
				inpage_ad = obj.getString("inpage_ad");
				Notification_Url = obj.getString("notification_url");
				appodeal = obj.getString("appodeal");
				status_start = obj.getString("status_start");
				status_end = obj.getString("status_end");

				Admob_banner = obj.getString("admob_banner");
				Admob_native = obj.getString("admob_native");
				Admob_interstitial = obj.getString("admob_intesterial");
				Adcolony_Appid = obj.getString("adcolony_appid");
				Adcolony_Zoneid = obj.getString("adcolony_zoneid");
				Facebook_banner = obj.getString("facebook_banner");
				Facebook_intesterial = obj.getString("facebook_intesterial");
				Dev_id = obj.getString("startapp_developer");
				App_id = obj.getString("startapp_appid");
				Domain_Url = obj.getString("domain");
				// Domain and agent are passed through Helping2.convert before being stored, so
				// they depend on developer_id.
				Domain_Url = H.convert(Domain_Url);
				SharedPreferences spref = mcontxt.getSharedPreferences("domain_url", Context.MODE_PRIVATE);
				SharedPreferences.Editor ed1 = spref.edit();
				ed1.putString("url", Domain_Url);
				ed1.apply();

				// The converted agent is assigned to the static Agent used as JsonClass's user
				// agent and also saved under "agent".
				SharedPreference.SaveString("agent", Agent = H.convert(obj.getString("agent")), mcontxt);
				Banner_Ratio = obj.getString("banner_ratio").split(",");
				Interestitial_Ratio = obj.getString("intesterial_ratio").split(",");

				Rate_url = obj.getString("rate_url");
				Email_id = obj.getString("email");
				is_download = obj.getString("download");
				SharedPreferences spref1 = mcontxt.getSharedPreferences("download_val", Context.MODE_PRIVATE);
				SharedPreferences.Editor ed2 = spref1.edit();
				ed2.putString("val", is_download);
				ed2.apply();

				banner_url = obj.getString("banner_url");

				String packs = obj.getString("packages");
				// Builds a comma-joined list of listed packages that are not installed, e.g.
				// "a,b,c" with only b installed gives "a,c".
				if (status_start.equals("true") || status_end.equals("true")) {

					if (!packs.equals("")) {
						not_installed_packs = "";
						String pkg_array[] = packs.split(",");
						for (int i = 0; i < pkg_array.length; i++) {
							if (!appInstalledOrNot(pkg_array[i])) {
								if (not_installed_packs.equals(""))
									not_installed_packs = pkg_array[i];
								else
									not_installed_packs += "," + pkg_array[i];
							}
						}
					}

					// If packages is empty, the list keeps its earlier value, which starts as a
					// single space, so a true status_start still sets flag.
					if (status_start.equals("true") && !not_installed_packs.equals(""))
						flag = true;
				}
			} catch (Exception e) {
			}

		} else
			Toast.makeText(mcontxt, "Couldn't connect to server...", Toast.LENGTH_SHORT).show();

		// Runs on success and on failure alike, passing "" as Result when no JSON arrived.
		Intent i = new Intent(mcontxt, ChaptersOfSubjects.class);
		if (result != null)
			i.putExtra("Result", result.toString());
		else
			i.putExtra("Result", "");

		i.putExtra("Flag", flag);
		mcontxt.startActivity(i);
		((Activity) mcontxt).finish();

	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed, which is
	 * mapped to false.
	 */
	public boolean appInstalledOrNot(String uri) {
		PackageManager pm = mcontxt.getPackageManager();
		boolean installed = false;
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	public native String stringFromJNI();
}
