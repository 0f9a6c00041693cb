package matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.service;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.interfaces.ServiceResponse;

/**
 * Posts reqObject as JSON to url with Volley and hands the JSON answer, or null when the request
 * fails, to the ServiceResponse on the main thread, with url as the key name.
 */
public class WebService {

    Context context;
    ServiceResponse serviceResponse;
    HashMap<String, String> reqObject;
    String url;

    public WebService(Context context, ServiceResponse serviceResponse, HashMap<String, String> reqObject, String url) {
        this.context = context;
        this.serviceResponse = serviceResponse;
        this.reqObject = reqObject;
        this.url = url;
    }

    /**
     * Every value in reqObject is posted as a JSON string.
     */
    public void getData() throws JSONException {
        JSONObject body = new JSONObject();
        for (Map.Entry<String, String> entry : reqObject.entrySet()) {
            body.put(entry.getKey(), entry.getValue());
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body,
                response -> respond(response),
                error -> respond(null));
        // Each call makes its own request queue.
        Volley.newRequestQueue(context).add(request);
    }

    private void respond(JSONObject response) {
        try {
            serviceResponse.OnResponose(response, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
