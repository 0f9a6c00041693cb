/*
 * Opens ChaptersOfSubjects on a chapters answer from a local server, by pointing
 * Constants.classURL at it. It then checks the expandable list that the screen builds: which
 * chapters become groups, their exercises as children, one group open at a time, and the exercise
 * page that a tap starts. A second case checks that a false status or a failed request leaves the
 * list with no adapter.
 */
package matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckedTextView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Activities.ChaptersOfSubjects;
import matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Activities.WebViewActivity;
import matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Utility.Constants;

@RunWith(RobolectricTestRunner.class)
public class ChaptersTest {

    @Test
    public void chaptersAndExercisesFollowTheAnswerAndOpenTheirPage() throws Exception {
        try (LocalServer server = new LocalServer()) {
            // The answer uses single quotes, which org.json accepts; the middle chapter has no
            // excercise key.
            Constants.classURL = server.serve("/chapters", 200, "{'status':true,'data':["
                    + "{'chapter_id':'1','name':'Numbers','excercise':[{'name':'Ex 1.1','view':'http://h/1-1'},"
                    + "{'name':'Ex 1.2','view':'http://h/1-2'}]},"
                    + "{'chapter_id':'2','name':'No exercises'},"
                    + "{'chapter_id':'3','name':'Sets','excercise':[{'name':'Ex 3.1','view':'http://h/3-1'}]}]}");
            ExpandableListView list = open();
            ExpandableListAdapter adapter = list.getExpandableListAdapter();

            // The latest toast reads "Data Not Found", and the middle chapter is not among the
            // groups.
            assertEquals("Data Not Found", ShadowToast.getTextOfLatestToast());
            // Three chapters go in and two groups come out: Numbers at 0 and Sets at 1.
            assertEquals(2, adapter.getGroupCount());
            assertEquals("Numbers", ((CheckedTextView) adapter.getGroupView(0, false, null, list)).getText().toString());
            assertEquals("Sets", ((CheckedTextView) adapter.getGroupView(1, false, null, list)).getText().toString());
            assertEquals(2, adapter.getChildrenCount(0));
            assertEquals(1, adapter.getChildrenCount(1));
            // Child 1 of group 0 is the second exercise of Numbers, read from the row's textView1.
            assertEquals("Ex 1.2", ((TextView) adapter.getChildView(0, 1, false, null, list).findViewById(R.id.textView1)).getText().toString());

            list.expandGroup(0);
            list.expandGroup(1);
            // Expanding group 1 collapses group 0, so only one chapter is open at a time.
            assertFalse(list.isGroupExpanded(0));
            assertTrue(list.isGroupExpanded(1));

            // A click on the row view starts WebViewActivity with the exercise's view link as the
            // "webView" extra.
            adapter.getChildView(1, 0, true, null, list).performClick();
            Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals("http://h/3-1", page.getStringExtra("webView"));
        }
    }

    @Test
    public void falseStatusOrFailedRequestShowsNoChapters() throws Exception {
        try (LocalServer server = new LocalServer()) {
            Constants.classURL = server.serve("/none", 200, "{'status':false}");
            // When status is false, no adapter is set and the toast reads "No data found".
            assertNull(open().getExpandableListAdapter());
            assertEquals("No data found", ShadowToast.getTextOfLatestToast());

            Constants.classURL = server.serve("/broken", 500, "{}");
            // A 500 answer also leaves the adapter unset.
            assertNull(open().getExpandableListAdapter());
        }
    }

    /** Opens the screen and waits until the loading dialog that it showed has closed on the answer. */
    private static ExpandableListView open() throws Exception {
        // Counts the dialogs already shown, so the wait below looks for the one that this open
        // adds.
        int shown = ShadowDialog.getShownDialogs().size();
        ChaptersOfSubjects activity = Robolectric.buildActivity(ChaptersOfSubjects.class).setup().get();
        // Waits until a new dialog has been shown and the latest one has closed, which marks that
        // the answer has been handled.
        LocalServer.waitFor(() -> ShadowDialog.getShownDialogs().size() > shown && !ShadowDialog.getLatestDialog().isShowing());
        return activity.findViewById(R.id.expandListViewChapters);
    }
}
