/*
 * Fetches JSON on a background thread and flattens it into the caller's list of string maps, then
 * reports back through ServiceData. The response must hold an object under mNode1 whose mNode2
 * entry is either an array of objects or one object; each object becomes one map of its keys to
 * string values. When _show is 1 a progress dialog covers the request and is dismissed before
 * parsing. OnComplete receives true only when at least one item was parsed, and false on a null
 * response or any parse error.
 */
package matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Ads;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GenericAsyncTask extends AsyncTask<String, Void, JSONObject> {

	ProgressDialog pd;
	Context context;
	String mNode1 = "result", mNode2 = "data";
	ArrayList<HashMap<String, String>> mData;
	ServiceData mActivity;
	/**
	 * Selects both the dialog and the fetch path: 0 uses Getresponse with no dialog, 1 shows a
	 * dialog and uses Getresponse2, and any other value uses Getresponse2 without a dialog.
	 */
	int _show;
	boolean is_next = false;
	private Dialog dialog;

	public GenericAsyncTask(Context context_, ServiceData activity,
			int is_show, ArrayList<HashMap<String, String>> data) {
		mData = data;
		context = context_;
		mActivity = activity;
		_show = is_show;
	}

	/**
	 * Leaves _show at 0, so tasks built here fetch through Getresponse and never show a dialog,
	 * but read custom node names.
	 */
	public GenericAsyncTask(Context context, ServiceData activity,
			ArrayList<HashMap<String, String>> data, String node1, String node2) {
		mData = data;
		mActivity = activity;
		this.context = context;
		mNode1 = node1;
		mNode2 = node2;

	}

	
	protected void onPreExecute() {

		if (_show == 1)
			pd = ProgressDialog.show(context, "Loading...", "Please wait");
	}

	
	protected JSONObject doInBackground(String... uri) {
		JsonClass json = new JsonClass();
		// In the non-zero case uri[1] must be present and numeric, passed on as the integer time
		// argument.
		return _show == 0? json.Getresponse(uri[0], context):json.Getresponse2(uri[0],context,Integer.parseInt(uri[1]));
	}

	
	protected void onPostExecute(JSONObject result) {
		super.onPostExecute(result);
		try {
			if (pd != null && pd.isShowing())
				pd.dismiss();
		} catch (Exception e) {
		}
		if (result != null) {
			try {
				jsonToMap(result);
				// Parsed maps have already been appended to mData here, so the callback can read
				// them straight away.
				mActivity.OnComplete(is_next);
			} catch (Exception e) {
				e.printStackTrace();
				mActivity.OnComplete(false);
			}
		} else {
			mActivity.OnComplete(false);
		}
	}

	public void jsonToMap(JSONObject object) throws JSONException {
		JSONObject json = null;
		JSONArray jsonArray = null;

		// A single object is wrapped into a one-element array so both shapes go through the same
		// loop below.
		if (object.getJSONObject(mNode1).get(mNode2) instanceof JSONArray) {
			jsonArray = object.getJSONObject(mNode1).getJSONArray(mNode2);
		} else {
			jsonArray = new JSONArray();
			jsonArray.put(object.getJSONObject(mNode1).getJSONObject(mNode2));
		}
		// An empty array leaves is_next false, so OnComplete(false) also covers a valid but empty
		// result.
		if (jsonArray.length() > 0)
			is_next = true;

		for (int i = 0; i < jsonArray.length(); i++) {
			HashMap<String, String> Map = new HashMap<String, String>();
			json = jsonArray.getJSONObject(i);
			Iterator<String> iter = json.keys();
			while (iter.hasNext()) {
				String key = iter.next();
				// getString turns numbers and booleans into text, so every map value is a String.
				Map.put(key, json.getString(key));
			}
			mData.add(Map);
		}
	}

}
