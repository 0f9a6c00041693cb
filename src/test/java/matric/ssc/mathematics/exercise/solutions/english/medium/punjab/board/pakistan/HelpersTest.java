/*
 * Checks Helping2's text helpers, getCurl2, and that AdMob's gets reverses getE. getCurl2 is
 * driven against a local server, and its results collect in the static Helping2.result list in
 * call order, where later calls can refer to them by index.
 */
package matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Ads.AdMob;
import matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Ads.Helping2;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    private final Helping2 helping = new Helping2(RuntimeEnvironment.getApplication());

    @Test
    public void textAndUrlHelpers() {
        // TextBetween gives only the text between the first begin marker and the end marker after
        // it.
        assertEquals("first", helping.TextBetween("<b>", "</b>", "a<b>first</b> c<b>second</b>"));
        // With no markers in the text, TextBetween gives an empty string.
        assertEquals("", helping.TextBetween("<b>", "</b>", "none"));
        // extractUrls keeps the .mp4 and .m3u8 links and drops the .html one; the escaped slashes
        // of the https link come back as plain slashes.
        assertEquals(Arrays.asList("http://h/v.mp4", "https://h/s.m3u8"),
                helping.extractUrls("http://h/v.mp4 http://h/page.html https:\\/\\/h\\/s.m3u8"));
        assertEquals("httpu00253Au00252Fu00252Fhu00252Fpu00253Fau00253D1u002526bu00253Du002525",
                helping.encodeUrl("http://h/p?a=1&b=%"));
        AdMob adMob = new AdMob();
        // A string sent through getE and then gets must come back unchanged.
        assertEquals("plain text", adMob.gets(adMob.getE("plain text")));
    }

    @Test
    public void getCurl2CutsThePageAndFillsInEarlierResults() throws Exception {
        try (LocalServer server = new LocalServer()) {
            String first = server.serve("/first", 200, "head <b>second</b> tail");
            server.serve("/second", 200, "x [found] y");
            helping.getCurl2(first, "<b>", "</b>", "", "");
            // {0} in the url is filled with result 0, "second", so this call fetches /second and
            // cuts out "found".
            helping.getCurl2(first.replace("first", "{0}"), "[", "]", "", "");
            // a missing begin or end marker keeps the whole page
            helping.getCurl2(server.serve("/unmarked", 200, "a & b"), "<b>", "", "", "");
            helping.getCurl2(server.serve("/unended", 200, "x [y"), "[", "]", "", "");
            // {2} in the post body is filled with result 2, "a & b", form-encoded as a+%26+b, and
            // the body is posted, as server.lastBody shows.
            helping.getCurl2(server.serve("/form", 200, "ok"), "", "", "q={2}&empty=", "");
            assertEquals(Arrays.asList("second", "found", "a & b", "x [y", "ok"), Helping2.result);
            assertEquals("q=a+%26+b&empty=", server.lastBody);
        }
    }
}
