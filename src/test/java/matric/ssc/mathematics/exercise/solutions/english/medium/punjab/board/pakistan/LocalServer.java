/*
 * Runs a loopback HTTP server for tests, whose replies per path are set with serve, and offers two
 * static test helpers. Each request, on the server's own threads, bumps requests, stores its body
 * in lastBody and answers with the status and body stored for its path. waitFor drains
 * Robolectric's main looper until a condition holds, and resetAds clears ad fields before a test.
 */
package matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Ads.AdmobAds;
import matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Ads.PopUpTask;

/** The tests' HTTP server on this machine (port 0): each path answers with the status and body set. */
class LocalServer implements AutoCloseable {

    private final HttpServer server;
    private final Map<String, Integer> statuses = new ConcurrentHashMap<>();
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    final AtomicInteger requests = new AtomicInteger();
    volatile String lastBody;

    LocalServer() throws IOException {
        // Port 0 lets the system pick a free port, which serve reads back when it builds URLs.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Every request is counted and recorded, unknown paths too, and lastBody keeps only
            // the latest one.
            requests.incrementAndGet();
            lastBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            byte[] body = bodies.getOrDefault(path, "").getBytes(StandardCharsets.UTF_8);
            // A path never served gets 404 with no body. An empty body is sent with length -1,
            // meaning no response body at all, so serve("/a", 200, "") yields a bare 200.
            exchange.sendResponseHeaders(statuses.getOrDefault(path, 404), body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** Single quotes in the body stand for double quotes, so that JSON reads plainly in the tests. */
    String serve(String path, int status, String body) {
        statuses.put(path, status);
        // For example, {'ok':true} is stored as {"ok":true}.
        bodies.put(path, body.replace('\'', '"'));
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Override
    public void close() {
        // Delay 0 stops at once, without waiting for exchanges in progress.
        server.stop(0);
    }

    /** Runs the main looper until the supplier gives neither null nor false, and returns that. */
    static <T> T waitFor(Supplier<T> supplier) throws InterruptedException {
        // 500 rounds of a 20 ms sleep give the roughly 10 s named in the failure message.
        for (int i = 0; i < 500; i++) {
            // Idling runs the tasks posted to the main looper, such as the ad stubs' load
            // callbacks, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            T value = supplier.get();
            // Boolean.FALSE counts as not ready, so a boolean supplier works as well as a nullable
            // one.
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            Thread.sleep(20);
        }
        fail("waited 10 s in vain");
        // fail throws, so this return exists only to satisfy the compiler.
        return null;
    }

    /** PopUpTask's and AdmobAds' static fields outlive a test. */
    static void resetAds() {
        PopUpTask.Banner_Ratio = null;
        PopUpTask.Interestitial_Ratio = null;
        PopUpTask.Admob_banner = PopUpTask.Admob_interstitial = null;
        PopUpTask.Facebook_banner = PopUpTask.Facebook_intesterial = PopUpTask.App_id = null;
        AdmobAds.Intadd = "";
        AdmobAds.ad_n = AdmobAds.ad_in = 0;
    }
}
