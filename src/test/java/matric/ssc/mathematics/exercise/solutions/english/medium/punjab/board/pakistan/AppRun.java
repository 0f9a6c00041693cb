/*
 * Runs the app on Robolectric as a scripted session. The launch intent's activity is built first.
 * After that, settle idles the main looper, builds each activity the app starts, drops finished
 * ones and prints the top screen. Each step from the steps property acts on that top screen, and
 * settle runs again after each step. stack mirrors the back stack with the top screen last, the
 * counters make each toast and ad line print once, and pageReported makes each page load report as
 * finished once.
 */
package matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.TextView;


import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The host's part of the start command (start.sh), not a test: starts the launcher that the
 * manifest marks, starts each activity that the app asks for, runs the main looper while
 * background work delivers, does what the user asks (-Dsteps="chapter N exercise M back ...") and
 * prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    /**
     * Activities in start order; the last one is the screen the user sees and acts on.
     */
    private final List<Activity> stack = new ArrayList<>();
    /**
     * Counts of toasts and "Ads" log lines already printed, so print shows only new ones.
     */
    private int toastsSeen, logsSeen;
    /**
     * The last url for which onPageFinished was called, so each load is reported once.
     */
    private String pageReported;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launch);
        settle();
        // An empty or missing property splits to one empty string, which the loop skips, so only
        // the launch screen is printed.
        String[] steps = System.getProperty("steps", "").trim().split("\\s+");
        for (int i = 0; i < steps.length; i++) {
            if (steps[i].isEmpty()) continue;
            // Every step except back must be followed by its number.
            System.out.println("\n>> " + steps[i] + (steps[i].equals("back") ? "" : " " + steps[i + 1]));
            // ++i consumes the number, so the loop goes on at the next step word; "chapter 2
            // exercise 1 back" opens the second chapter, taps its first exercise and then presses
            // back.
            if (steps[i].equals("chapter")) openChapter(Integer.parseInt(steps[++i]));
            else if (steps[i].equals("exercise")) tapExercise(Integer.parseInt(steps[++i]));
            else if (steps[i].equals("back")) top().onBackPressed();
            else throw new IllegalArgumentException("unknown step " + steps[i]);
            // Settling after each step makes the printed screen show that step's result.
            settle();
        }
    }

    private void start(Intent intent) throws Exception {
        // The class is taken from the intent's component, so only explicit intents can be started,
        // and that class must be an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("-- " + type.getSimpleName() + " starts");
        // setup takes the activity through create, start and resume with the given intent.
        stack.add(Robolectric.buildActivity(type, intent).setup().get());
    }

    private Activity top() {
        return stack.get(stack.size() - 1);
    }

    /** Runs the main looper until nothing has happened for a second, then prints the screen. */
    private void settle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long quietSince = System.currentTimeMillis();
        // The loop ends only after 1000 ms in which the looper was idle, no activity started or
        // finished and no page was reported; each busy pass restarts the clock, so answers from
        // the background that arrive late are still handled.
        while (System.currentTimeMillis() - quietSince < 1000) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            // Runs the tasks due within the next 50 ms of looper time, so delayed posts also run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                start(next);
                busy = true;
            }
            // Iterates over a copy, because finished activities are removed from stack inside the
            // loop.
            for (Activity activity : new ArrayList<>(stack)) {
                if (activity.isFinishing()) {
                    System.out.println("-- " + activity.getClass().getSimpleName() + " finishes");
                    stack.remove(activity);
                    busy = true;
                }
            }
            WebView web = stack.isEmpty() ? null : find(top().getWindow().getDecorView(), WebView.class);
            ShadowWebView webShadow = web == null ? null : shadowOf(web);
            // Robolectric's WebView loads nothing, so the harness calls the client's
            // onPageFinished itself, once per new url, so the screen can react as if the page had
            // finished.
            if (webShadow != null && webShadow.getLastLoadedUrl() != null
                    && !webShadow.getLastLoadedUrl().equals(pageReported) && webShadow.getWebViewClient() != null) {
                pageReported = webShadow.getLastLoadedUrl();
                webShadow.getWebViewClient().onPageFinished(web, pageReported);
                busy = true;
            }
            if (busy) quietSince = System.currentTimeMillis();
            // Sleeps in real time so that background threads can post their results back to the
            // looper.
            Thread.sleep(20);
        }
        print();
    }

    private void openChapter(int n) {
        ExpandableListView list = find(top().getWindow().getDecorView(), ExpandableListView.class);
        // The user counts chapters from 1, while groups are numbered from 0; the packed group
        // position becomes a flat position, and the child index is that minus the first visible
        // position, because the list holds views only for its visible rows.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(n - 1));
        // performItemClick on a group row goes through the list's own click handling, as a tap
        // would.
        list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, 0);
    }

    private void tapExercise(int m) {
        ExpandableListView list = find(top().getWindow().getDecorView(), ExpandableListView.class);
        // Taps exercise m, counted from 1, of the first expanded group.
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            if (list.isGroupExpanded(g)) {
                int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, m - 1));
                // A child row is clicked on its own view, so a listener set on that row handles
                // the tap.
                list.getChildAt(flat - list.getFirstVisiblePosition()).performClick();
                return;
            }
        }
        throw new IllegalStateException("no chapter is open");
    }

    private void print() {
        if (stack.isEmpty()) {
            System.out.println("== the app has closed");
            return;
        }
        Activity activity = top();
        System.out.println("== screen " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + ")");
        printViews(activity.getWindow().getDecorView(), "   ");
        // Only the latest dialog is checked, and it is reported as the loading dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("   loading dialog: " + (dialog != null && dialog.isShowing() ? "showing" : "not showing"));
        // Prints one line for each toast shown since the last print.
        for (; toastsSeen < ShadowToast.shownToastCount(); toastsSeen++) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Ads");
        for (; logsSeen < logs.size(); logsSeen++) {
            System.out.println("   ad: " + logs.get(logsSeen).msg);
        }
    }

    private void printViews(View view, String indent) {
        // A hidden view is skipped together with everything under it, so collapsed or GONE parts
        // do not print.
        if (!view.isShown()) return;
        if (view instanceof WebView) {
            System.out.println(indent + "page: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // A checked group row prints with [-] and an unchecked one with [+].
            String mark = view instanceof CheckedTextView ? (((CheckedTextView) view).isChecked() ? "[-] " : "[+] ") : "";
            System.out.println(indent + mark + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String inner = indent;
                // Rows whose flat position maps to a child position are indented six more spaces,
                // under their chapter.
                if (group instanceof ExpandableListView && ExpandableListView.getPackedPositionType(((ExpandableListView) group)
                        .getExpandableListPosition(((ExpandableListView) group).getFirstVisiblePosition() + i))
                        == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                    inner = indent + "      ";
                }
                printViews(group.getChildAt(i), inner);
            }
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // A depth-first search that returns the first match, the view itself included, or null
        // when none matches.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
