/*
 * Starts WebViewActivity with a page link in the "webView" extra. It checks that the screen loads
 * that link with JavaScript on and shows a loading dialog until the page finishes. It also checks
 * that back steps through the page history before it closes the screen.
 */
package matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Activities.WebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class ExercisePageTest {

    @Test
    public void pageLoadsClosesItsDialogWhenFinishedAndBackWalksItsHistory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("webView", "http://h/1-1");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview);

        assertEquals("http://h/1-1", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // onPageFinished is called by hand, because Robolectric's WebView never finishes a page on
        // its own.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://h/1-1");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Robolectric's WebView keeps no history of its own: the pages visited are given to it.
        shadowOf(webView).pushEntryToHistory("http://h/1-1");
        shadowOf(webView).pushEntryToHistory("http://h/1-2");
        // With two history entries, the first back goes back a page and keeps the screen open.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // With no page left behind, the second back finishes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
