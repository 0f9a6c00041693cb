package matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Ads.GetCountryCode;

/**
 * The launcher: GetCountryCode runs PopUpTask, which loads the ads settings, opens
 * ChaptersOfSubjects and finishes this screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This activity is only the context for the lookup; opening the next screen and finishing
        // this one are left to PopUpTask.
        new GetCountryCode(this).execute();
    }
}
