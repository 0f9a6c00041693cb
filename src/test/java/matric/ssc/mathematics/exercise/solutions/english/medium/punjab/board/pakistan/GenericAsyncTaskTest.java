/*
 * Runs GenericAsyncTask on a local server's answer. It checks that the node found at result and
 * then data, whether an array of objects or a single object, becomes one string map per object
 * added to the list. It also checks that a refused connection reports false to the callback.
 */
package matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Ads.GenericAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class GenericAsyncTaskTest {

    private final ArrayList<HashMap<String, String>> data = new ArrayList<>();

    @Test
    public void arrayOrSingleObjectNodeBecomesMapsAndNoAnswerFails() throws Exception {
        try (LocalServer server = new LocalServer()) {
            assertTrue(load(server.serve("/list", 200, "{'result':{'data':[{'a':'1'},{'a':'2','b':'3'}]}}")));
            // Two objects give two maps, and each map holds only the keys of its own object.
            assertEquals(2, data.size());
            assertEquals(Map.of("a", "2", "b", "3"), data.get(1));

            // The list is cleared because the task adds to it, and the next check reads index 0.
            data.clear();
            assertTrue(load(server.serve("/one", 200, "{'result':{'data':{'a':'1'}}}")));
            assertEquals(Map.of("a", "1"), data.get(0));
        }
        assertFalse(load("http://127.0.0.1:1/refused"));
    }

    private boolean load(String url) throws Exception {
        // The callback's value is kept in a one-slot array so the lambda can set it; null means
        // the callback has not run yet.
        Boolean[] next = new Boolean[1];
        new GenericAsyncTask(RuntimeEnvironment.getApplication(), done -> next[0] = done, data, "result", "data").execute(url);
        // True only when the callback has come and reported true.
        return LocalServer.waitFor(() -> next[0] != null) && next[0];
    }
}
