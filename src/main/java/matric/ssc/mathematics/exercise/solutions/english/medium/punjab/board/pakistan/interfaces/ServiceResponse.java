package matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.interfaces;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;

/**
 * Receives the answer of a WebService request on the main thread; JsonResponse is null when the
 * request failed.
 */
public interface ServiceResponse {

    /**
     * keyName is the request's url, so one listener can tell its requests apart.
     */
    void OnResponose(JSONObject JsonResponse, String keyName) throws JSONException, ParseException;
}
