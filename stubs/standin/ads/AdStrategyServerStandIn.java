// Stand-in for the ad strategy server (CoreConst.BASE_URL): listens on 127.0.0.1 and answers
// /ad/placements with the placement configuration it holds (placements.json beside this file unless set).
package standin.ads;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class AdStrategyServerStandIn {
    /** The data file, relative to the project directory. */
    public static final String DEFAULT_CONFIG = "stubs/standin/ads/placements.json";

    private HttpServer server;
    private volatile String placements;
    private volatile int status = 200;
    private final List<String> requests = new ArrayList<>();

    /** Starts on a free port; returns the base URL to give the app ("tech.ad.base_url"). */
    public synchronized String start() throws IOException {
        if (placements == null) {
            placements = new String(Files.readAllBytes(new File(DEFAULT_CONFIG).toPath()), StandardCharsets.UTF_8);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ad/placements", exchange -> {
            synchronized (AdStrategyServerStandIn.this) {
                requests.add(exchange.getRequestURI().toString());
            }
            byte[] answer = (status == 200 ? placements : "{}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Replaces the configuration served from now on. */
    public void setPlacements(String json) {
        placements = json;
    }

    /** Makes the server answer with this HTTP status (200 serves the configuration). */
    public void setStatus(int status) {
        this.status = status;
    }

    public synchronized List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }
}
