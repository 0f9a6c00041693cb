/*
 * Checks Cache.getXmlFromUrl2 against a local server. With a last argument of 10, a stored copy is
 * served without a new request; with 0, the page is fetched again. A failed fetch falls back to
 * the stored copy, or gives null when there is none. A second case checks that DBCache drops its
 * oldest row once it passes Max rows.
 */
package matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Ads.Cache;
import matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Ads.DBCache;

@RunWith(RobolectricTestRunner.class)
public class CacheTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Cache cache = new Cache();

    @Test
    public void freshCopyIsServedStaleOneRefetchedAndKeptForFailures() throws Exception {
        try (LocalServer server = new LocalServer()) {
            String url = server.serve("/page", 200, "first");
            assertEquals("first", cache.getXmlFromUrl2(url, context, 10));
            server.serve("/page", 200, "second");
            assertEquals("first", cache.getXmlFromUrl2(url, context, 10));
            // The second read with 10 made no request, so there has been one request in all so
            // far.
            assertEquals(1, server.requests.get());

            assertEquals("second", cache.getXmlFromUrl2(url, context, 0));
            server.serve("/page", 500, "error");
            // The 500 answer leaves the stored "second" in place; the count of 3 shows that the
            // server was still asked.
            assertEquals("second", cache.getXmlFromUrl2(url, context, 0));
            assertEquals(3, server.requests.get());

            assertNull(cache.getXmlFromUrl2(server.serve("/nothing-stored", 500, "error"), context, 0));
        }
        // Port 1 refuses the connection, and with nothing stored the result is null.
        assertNull(cache.getXmlFromUrl2("http://127.0.0.1:1/refused", context, 0));
    }

    @Test
    public void cacheKeepsAtMostItsMaximumOfRows() {
        DBCache db = new DBCache(context).open();
        // Max + 1 rows are inserted, url0 through urlMax; url0, the first one, is the row that is
        // dropped.
        for (int i = 0; i <= DBCache.Max; i++) db.insertRecords("url" + i, "result", 0);
        assertEquals(DBCache.Max, db.getRecords().getCount());
        assertEquals(0, db.getRecordsByUrl("url0").getCount());
        db.close();
    }
}
