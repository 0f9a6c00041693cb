/*
 * Turns a URL into a JSONObject through several fetch paths: a direct HTTP GET with user agent and
 * credentials taken from PopUpTask and Helping2 static fields, or pages read through Cache,
 * optionally passed through Helping2.convert. Every method catches all exceptions and returns null
 * in that case, so callers only need a null check to detect failure. The variants that read
 * through Cache with a boolean argument map an empty page to an empty object instead of null.
 */
package matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Ads;

import android.content.Context;

import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class JsonClass {

	public JSONObject Getresponse(String url) {
		JSONObject jsonResponse = null;
		try {
			Cache cache = new Cache();
			String data = cache.getPage(url);
			jsonResponse = new JSONObject(data);
		} catch (Exception ex) {

		}
		return jsonResponse;
	}

	/**
	 * Sends PopUpTask.Agent as user agent, so a value saved there earlier changes this request;
	 * before PopUpTask runs it is the empty initial value.
	 */
	public JSONObject Getresponse(String url, Context ctx) {
		JSONObject jsonResponse = null;
		String data = null;
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(url);
			HttpResponse response;
			httpClient.getParams().setParameter("http.useragent", PopUpTask.Agent);
			httpClient.getCredentialsProvider().setCredentials(AuthScope.ANY, new UsernamePasswordCredentials(
					Helping2.admob_id, Helping2.start_app_id));
			response = httpClient.execute(httpGet);
			data = EntityUtils.toString(response.getEntity());
			jsonResponse = new JSONObject(data);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return jsonResponse;
	}

	public JSONObject Getresponse(String url, boolean isliveUrl) {
		JSONObject jsonResponse = null;
		String data = null;
		try {

			Cache cache = new Cache();
			data = cache.getPage(url);
			// An empty page becomes "{}", giving an empty JSONObject; a null page throws and the
			// method returns null.
			if (data.equals(""))
				data = "{}";

			jsonResponse = new JSONObject(data);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return jsonResponse;
	}

	@SuppressWarnings("unchecked")
	public JSONObject Getresponse_live(String url, boolean isliveUrl) {
		JSONObject jsonResponse = null;
		String data = null;
		try {

			Cache cache = new Cache();
			// The cached text goes through Helping2.convert before parsing, so it depends on
			// developer_id at that moment.
			data = Helping2.convert(cache.getPage(url));
			if (data.equals(""))
				data = "{}";

			jsonResponse = new JSONObject(data);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return jsonResponse;
	}

	@SuppressWarnings("unchecked")
	public JSONObject Getresponse2(String url, Context mctx, int time) {

		JSONObject jsonResponse = null;
		try {

			Cache cache = new Cache();
			// The time value is handed to Cache unchanged; GenericAsyncTask, GetCountryCode and
			// PopUpTask pass their own values here.
			String response = cache.getXmlFromUrl2(url, mctx, time);
			jsonResponse = new JSONObject(response);
		} catch (Exception ex) {

		}
		return jsonResponse;
	}

}
