/*
 * Launches the splash screen in Robolectric without a settings address and checks that it falls
 * through to the chapters list. It also checks that it shows the connection-failure toast and
 * finishes.
 */
package matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Activities.ChaptersOfSubjects;
import matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Activities.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensChaptersWhenNoSettingsCome() throws Exception {
        // Tests run without ADS_SETTINGS_URL, so native-lib gives PopUpTask no address.
        SplashActivity launcher = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // The start comes from main-looper work, so the test polls until getNextStartedActivity
        // stops returning null.
        Intent started = LocalServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(ChaptersOfSubjects.class.getName(), started.getComponent().getClassName());
        // The default is true, so a false result shows the extra was set to false, not left out.
        assertFalse(started.getBooleanExtra("Flag", true));
        assertEquals("Couldn't connect to server...", ShadowToast.getTextOfLatestToast());
        assertTrue(launcher.isFinishing());
    }
}
