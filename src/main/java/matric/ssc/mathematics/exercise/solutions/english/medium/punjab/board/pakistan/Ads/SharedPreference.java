/*
 * Saves one string under a key in the app's private preferences file, the one named by PREFS_NAME.
 */
package matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Ads;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreference {

    private static final String PREFS_NAME = "SharedPreference";

    public static void SaveString(String key, String value, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // apply changes the values in memory at once and writes them to disk later, without
        // blocking the caller.
        editor.apply();
    }
}
