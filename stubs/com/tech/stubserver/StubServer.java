// Stand-in for the app's back-end servers: a plain HTTP/HTTPS server on 127.0.0.1 answering from data files plus the request.
package com.tech.stubserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Listens on 127.0.0.1 and is installed as the JVM's HTTP and HTTPS proxy (the standard
 * http(s).proxyHost / proxyPort properties, which OkHttp and HttpURLConnection read), so the URLs the
 * code names reach it unchanged. HTTPS goes through CONNECT and is answered with a certificate
 * that javax.net.ssl.trustStore makes trusted; it names every host of the data directory.
 *
 * Answers: data/&lt;host&gt;/&lt;path&gt;.json (or data/_any/&lt;path&gt;.json for any host),
 * preferring &lt;path&gt;.&lt;METHOD&gt;.json. A sibling file with ".headers" added gives the status line
 * ("Status: 500"), a delay ("Delay-Ms: 3000"), a pause after each 1 KB of the body
 * ("Chunk-Delay-Ms: 50") and response headers. A "Range: bytes=N-" request is answered 206 from byte N. In the body,
 * {{query.NAME}}, {{header.NAME}}, {{body}}, {{method}}, {{path}} and {{host}} are replaced from
 * the request. With no file the answer is 404. Requests whose body the client encoded (see
 * {@link Codec}) are decoded for the placeholders, and their answers are encoded the same way; so
 * is an AES-encoded ClientHeaderInfo header. The request signature is not checked.
 */
public final class StubServer {

    private static StubServer instance;

    private final File dataDir;
    private final ServerSocket serverSocket;
    private final SSLContext sslContext;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "stub-server");
        thread.setDaemon(true);
        return thread;
    });
    private final List<String> log = new ArrayList<>();

    private StubServer(File dataDir) throws Exception {
        this.dataDir = dataDir;
        this.sslContext = StubCertificates.serverContext();
        this.serverSocket = new ServerSocket();
        this.serverSocket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0));
        executor.execute(this::acceptLoop);
    }

    /**
     * Starts the server once per process from the data directory (property stubserver.data,
     * default stubs/com/tech/stubserver/data) and points the JVM's proxy settings at it.
     */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                File dir = new File(System.getProperty("stubserver.data", "stubs/com/tech/stubserver/data"));
                instance = new StubServer(dir.getAbsoluteFile());
                instance.install();
            } catch (Exception e) {
                throw new IllegalStateException("stub server failed to start", e);
            }
        }
        return instance;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /**
     * Request lines answered so far ("GET host/path -> 200").
     */
    public synchronized List<String> getLog() {
        return new ArrayList<>(log);
    }

    private void install() {
        String port = String.valueOf(getPort());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]");
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                executor.execute(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            Request request = Request.read(in, null);
            if (request == null) {
                return;
            }
            if ("CONNECT".equals(request.method)) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                String host = request.target.split(":")[0];
                SSLSocket tls = (SSLSocket) sslContext.getSocketFactory().createSocket(s, host, s.getPort(), true);
                tls.setUseClientMode(false);
                tls.startHandshake();
                InputStream tlsIn = new BufferedInputStream(tls.getInputStream());
                OutputStream tlsOut = tls.getOutputStream();
                Request inner;
                while ((inner = Request.read(tlsIn, host)) != null) {
                    answer(inner, tlsOut);
                }
                tls.close();
                return;
            }
            do {
                answer(request, out);
            } while ((request = Request.read(in, null)) != null);
        } catch (IOException ignored) {
        }
    }

    private void answer(Request request, OutputStream out) throws IOException {
        boolean encoded = Codec.isEncoded(request);
        String aesBody = null;
        if (Codec.isAes(request)) {
            String header = request.headers.get("clientheaderinfo");
            String plainHeader = header == null ? null : Codec.decodeAes(header);
            if (plainHeader != null) {
                request.headers.put("clientheaderinfo", plainHeader);
            }
            aesBody = encoded ? null : Codec.decodeAes(request.bodyText());
        }
        String body = encoded ? Codec.decode(request.bodyText()) : aesBody != null ? aesBody : request.bodyText();
        File file = find(request);
        int status = 404;
        String text = "{\"code\":\"404\",\"message\":\"no stub for " + request.host + request.path + "\"}";
        Map<String, String> headers = new LinkedHashMap<>();
        long chunkDelay = 0;
        if (file != null) {
            status = 200;
            text = fill(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), request, body);
            File meta = new File(file.getPath() + ".headers");
            if (meta.isFile()) {
                for (String line : Files.readAllLines(meta.toPath(), StandardCharsets.UTF_8)) {
                    int colon = line.indexOf(':');
                    if (colon <= 0) {
                        continue;
                    }
                    String name = line.substring(0, colon).trim();
                    String value = line.substring(colon + 1).trim();
                    if (name.equalsIgnoreCase("Status")) {
                        status = Integer.parseInt(value);
                    } else if (name.equalsIgnoreCase("Delay-Ms")) {
                        sleep(Long.parseLong(value));
                    } else if (name.equalsIgnoreCase("Chunk-Delay-Ms")) {
                        chunkDelay = Long.parseLong(value);
                    } else {
                        headers.put(name, value);
                    }
                }
            }
        }
        if (encoded && status == 200) {
            text = Codec.encode(text);
        } else if (aesBody != null && status == 200) {
            text = Codec.encodeAes(text);
        }
        synchronized (this) {
            log.add(request.method + " " + request.host + request.path + " -> " + status);
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        Matcher range = RANGE.matcher(String.valueOf(request.headers.get("range")));
        if (status == 200 && range.matches() && Integer.parseInt(range.group(1)) < bytes.length) {
            int start = Integer.parseInt(range.group(1));
            status = 206;
            headers.put("Content-Range", "bytes " + start + "-" + (bytes.length - 1) + "/" + bytes.length);
            bytes = java.util.Arrays.copyOfRange(bytes, start, bytes.length);
        }
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status).append(status == 200 ? " OK" : status == 206 ? " Partial Content" : " Stub").append("\r\n");
        if (!headers.containsKey("Content-Type")) {
            headers.put("Content-Type", "application/json; charset=utf-8");
        }
        headers.put("Content-Length", String.valueOf(bytes.length));
        headers.put("Connection", "keep-alive");
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            head.append(entry.getKey()).append(": ").append(entry.getValue()).append("\r\n");
        }
        head.append("\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        if (chunkDelay <= 0) {
            out.write(bytes);
        } else {
            for (int offset = 0; offset < bytes.length; offset += CHUNK) {
                out.write(bytes, offset, Math.min(CHUNK, bytes.length - offset));
                out.flush();
                sleep(chunkDelay);
            }
        }
        out.flush();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private File find(Request request) {
        String path = request.path.equals("/") ? "/index" : request.path;
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        for (String dir : new String[]{request.host, "_any"}) {
            if (dir == null) {
                continue;
            }
            File byMethod = new File(dataDir, dir + path + "." + request.method + ".json");
            if (byMethod.isFile()) {
                return byMethod;
            }
            File plain = new File(dataDir, dir + path + ".json");
            if (plain.isFile()) {
                return plain;
            }
        }
        return null;
    }

    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-\\d*");
    private static final int CHUNK = 1024;

    private static final Pattern PLACEHOLDER = Pattern.compile("\\{\\{(\\w+)(?:\\.([^}]+))?}}");

    private static String fill(String template, Request request, String body) {
        Matcher matcher = PLACEHOLDER.matcher(template);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String kind = matcher.group(1);
            String name = matcher.group(2);
            String value;
            switch (kind) {
                case "query":
                    value = request.query.get(name);
                    break;
                case "header":
                    value = request.headers.get(name.toLowerCase(Locale.ROOT));
                    break;
                case "body":
                    value = body;
                    break;
                case "method":
                    value = request.method;
                    break;
                case "path":
                    value = request.path;
                    break;
                case "host":
                    value = request.host;
                    break;
                default:
                    value = matcher.group();
            }
            matcher.appendReplacement(result, Matcher.quoteReplacement(value == null ? "" : jsonEscape(value)));
        }
        matcher.appendTail(result);
        return result.toString();
    }

    private static String jsonEscape(String value) {
        return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * One HTTP/1.1 request: line, headers, and a body by Content-Length or chunked encoding.
     */
    static final class Request {
        String method;
        String target;
        String host;
        String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] body = new byte[0];

        String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        static Request read(InputStream in, String tunnelHost) throws IOException {
            String line = readLine(in);
            while (line != null && line.isEmpty()) {
                line = readLine(in);
            }
            if (line == null) {
                return null;
            }
            String[] parts = line.split(" ");
            if (parts.length < 2) {
                return null;
            }
            Request request = new Request();
            request.method = parts[0];
            request.target = parts[1];
            String header;
            while ((header = readLine(in)) != null && !header.isEmpty()) {
                int colon = header.indexOf(':');
                if (colon > 0) {
                    request.headers.put(header.substring(0, colon).trim().toLowerCase(Locale.ROOT), header.substring(colon + 1).trim());
                }
            }
            String target = request.target;
            if (target.startsWith("http://") || target.startsWith("https://")) {
                String rest = target.substring(target.indexOf("//") + 2);
                int slash = rest.indexOf('/');
                request.host = slash < 0 ? rest : rest.substring(0, slash);
                target = slash < 0 ? "/" : rest.substring(slash);
            } else {
                request.host = tunnelHost != null ? tunnelHost : request.headers.get("host");
            }
            if (request.host != null) {
                request.host = request.host.split(":")[0].toLowerCase(Locale.ROOT);
            }
            int question = target.indexOf('?');
            request.path = question < 0 ? target : target.substring(0, question);
            if (question >= 0) {
                for (String pair : target.substring(question + 1).split("&")) {
                    if (pair.isEmpty()) {
                        continue;
                    }
                    int eq = pair.indexOf('=');
                    String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    request.query.put(name, value);
                }
            }
            if ("CONNECT".equals(request.method)) {
                return request;
            }
            String length = request.headers.get("content-length");
            if (length != null) {
                request.body = readFully(in, Integer.parseInt(length));
            } else if ("chunked".equalsIgnoreCase(request.headers.get("transfer-encoding"))) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                String size;
                while ((size = readLine(in)) != null) {
                    int chunk = Integer.parseInt(size.split(";")[0].trim(), 16);
                    if (chunk == 0) {
                        readLine(in);
                        break;
                    }
                    body.write(readFully(in, chunk));
                    readLine(in);
                }
                request.body = body.toByteArray();
            }
            return request;
        }

        private static byte[] readFully(InputStream in, int length) throws IOException {
            byte[] bytes = new byte[length];
            int read = 0;
            while (read < length) {
                int n = in.read(bytes, read, length - read);
                if (n < 0) {
                    throw new IOException("body cut short");
                }
                read += n;
            }
            return bytes;
        }

        private static String readLine(InputStream in) throws IOException {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                if (b == '\n') {
                    break;
                }
                if (b != '\r') {
                    line.write(b);
                }
            }
            if (b == -1 && line.size() == 0) {
                return null;
            }
            return line.toString("ISO-8859-1");
        }
    }

    static KeyManagerFactory keyManagers(KeyStore keyStore, char[] password) throws Exception {
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore, password);
        return factory;
    }

    static KeyStore load(File file, char[] password) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            keyStore.load(in, password);
        }
        return keyStore;
    }
}
