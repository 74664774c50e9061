/*
 * Stand-in for the app's backend server, which cannot be had here (see README, "stubs/").
 * One small server on 127.0.0.1: an HTTP proxy that routes each absolute URI it receives by its
 * path (/api/<Name> to the handler an Api registered, any other path to a file under
 * stubs/files/), and an https proxy that tunnels CONNECT into a TLS socket with a key made at
 * start, then serves the same routes. Every reply is computed from the seed data in stubs/seed/
 * (all files merged) and from what the app sent before; nothing is canned.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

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
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public final class StandIn {

    /** An area of the server: registers its endpoints. */
    public interface Api {
        void register(StandIn server);
    }

    /** Answers one request: a JsonElement (sent as JSON) or null for 404. */
    public interface Handler {
        JsonElement handle(Request request) throws Exception;
    }

    /** The areas; each lives in its own file beside this one. */
    private static final Api[] APIS = {new FeedbackApi(), new ScheduleApi(), new TestCenterApi(), new NotifApi(),
            new ExamApi(), new QodApi()};

    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final String name;
        public final Map<String, String> query;
        public final String body;

        Request(String method, URI uri, String hostHeader, String body) {
            this.method = method;
            this.host = uri.getHost() != null ? uri.getHost() : hostHeader;
            this.path = uri.getPath();
            this.name = path.startsWith("/api/") ? path.substring(5) : null;
            this.query = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            String raw = uri.getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(decode(key), decode(value));
                }
            }
            this.body = body;
        }

        /** A query parameter, matched without regard to case; "" when absent. */
        public String param(String key) {
            String value = query.get(key);
            return value == null ? "" : value.trim();
        }

        /** The JSON body of a POST. */
        public JsonObject json() {
            return JsonParser.parseString(body).getAsJsonObject();
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }
    }

    private static StandIn instance;

    private final File dir;
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<Request> received = new ArrayList<>();
    private JsonObject data;
    private HttpServer http;
    private ServerSocket https;
    private SSLContext ssl;

    private StandIn(File dir) {
        this.dir = dir;
        for (Api api : APIS)
            api.register(this);
        reset();
    }

    /** The one server of this JVM, started on first use on free ports of 127.0.0.1. */
    public static synchronized StandIn get() throws Exception {
        if (instance == null) {
            instance = new StandIn(new File(System.getProperty("standin.dir", "stubs")));
            instance.listen(0, 0);
        }
        return instance;
    }

    public static void main(String[] args) throws Exception {
        StandIn server = new StandIn(new File(args.length > 2 ? args[2] : "stubs"));
        server.listen(Integer.parseInt(args[0]), Integer.parseInt(args[1]));
        System.out.println("stand-in: http proxy on 127.0.0.1:" + server.httpPort()
                + ", https proxy on 127.0.0.1:" + server.httpsPort());
    }

    public void route(String name, Handler handler) {
        routes.put(name.toLowerCase(Locale.ROOT), handler);
    }

    /** Reloads the seed data and forgets every request received. */
    public synchronized void reset() {
        JsonObject merged = new JsonObject();
        File[] files = new File(dir, "seed").listFiles((d, n) -> n.endsWith(".json"));
        if (files != null) {
            for (File f : files) {
                try {
                    JsonObject part = JsonParser.parseString(
                            new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : part.entrySet())
                        merged.add(e.getKey(), e.getValue());
                } catch (IOException e) {
                    throw new IllegalStateException("stand-in: cannot read " + f, e);
                }
            }
        }
        data = merged;
        received.clear();
    }

    /** A named array of the seed data (created empty when absent); handlers may change it. */
    public synchronized JsonArray table(String name) {
        if (!data.has(name))
            data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** The rows of a table whose field equals the value (compared as text, without regard to case). */
    public synchronized List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equalsIgnoreCase(value))
                rows.add(row);
        }
        return rows;
    }

    /** Page number (from 1) of the rows, or the server's "No data found" message past the end. */
    public static JsonArray page(List<JsonObject> rows, int pageNumber, int pageSize) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (pageNumber - 1) * pageSize);
        for (int i = from; i < rows.size() && i < from + pageSize; i++)
            out.add(rows.get(i).deepCopy());
        return out.size() > 0 ? out : message("No data found");
    }

    public static JsonArray message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("Message", text);
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows)
            out.add(row.deepCopy());
        return out;
    }

    /** The requests received for an endpoint since the last reset, oldest first. */
    public synchronized List<Request> received(String name) {
        List<Request> out = new ArrayList<>();
        for (Request r : received)
            if (name.equalsIgnoreCase(r.name))
                out.add(r);
        return out;
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int httpsPort() {
        return https.getLocalPort();
    }

    /** The TLS context whose key the https proxy presents; a client trusts it through this. */
    public SSLContext sslContext() {
        return ssl;
    }

    private void listen(int httpPort, int httpsPort) throws Exception {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool(daemon("stand-in http")));
        http.start();
        ssl = makeSslContext();
        https = new ServerSocket(httpsPort, 50, loopback);
        Thread acceptor = daemon("stand-in https").newThread(() -> {
            while (!https.isClosed()) {
                try {
                    Socket s = https.accept();
                    daemon("stand-in tunnel").newThread(() -> tunnel(s)).start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        acceptor.start();
    }

    private static java.util.concurrent.ThreadFactory daemon(String name) {
        return r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        };
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Reply reply = answer(new Request(ex.getRequestMethod(), ex.getRequestURI(),
                    ex.getRequestHeaders().getFirst("Host"), body));
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.bytes);
            }
        } finally {
            ex.close();
        }
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] bytes;

        Reply(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private Reply answer(Request request) {
        if (request.name == null)
            return file(request.path);
        Handler handler = routes.get(request.name.toLowerCase(Locale.ROOT));
        JsonElement out = null;
        if (handler != null) {
            synchronized (this) {
                received.add(request);
                try {
                    out = handler.handle(request);
                } catch (Exception e) {
                    e.printStackTrace();
                    return new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        if (out == null)
            return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        return new Reply(200, "application/json; charset=utf-8",
                new Gson().toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private Reply file(String path) {
        File root = new File(dir, "files");
        File f = new File(root, path);
        try {
            if (f.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator) && f.isFile())
                return new Reply(200, "application/octet-stream", Files.readAllBytes(f.toPath()));
        } catch (IOException ignored) {
        }
        return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    /** CONNECT host:443, then TLS with the stand-in's key, then one plain HTTP request inside. */
    private void tunnel(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String connect = readHead(in).get(0);
            String host = connect.split(" ")[1].split(":")[0];
            s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            s.getOutputStream().flush();
            // The client sends nothing before that reply, so "in" holds no TLS bytes yet; Conscrypt (the
            // first provider under Robolectric) has no createSocket(Socket, InputStream, boolean).
            try (SSLSocket tls = (SSLSocket) ssl.getSocketFactory().createSocket(s, host, s.getPort(), true)) {
                tls.setUseClientMode(false);
                InputStream tin = new BufferedInputStream(tls.getInputStream());
                List<String> head = readHead(tin);
                String[] line = head.get(0).split(" ");
                int length = 0;
                for (String h : head)
                    if (h.toLowerCase(Locale.ROOT).startsWith("content-length:"))
                        length = Integer.parseInt(h.substring(15).trim());
                String body = new String(tin.readNBytes(length), StandardCharsets.UTF_8);
                URI uri = URI.create(line[1].startsWith("/") ? "https://" + host + line[1] : line[1]);
                Reply reply = answer(new Request(line[0], uri, host, body));
                OutputStream out = tls.getOutputStream();
                out.write(("HTTP/1.1 " + reply.status + " OK\r\nContent-Type: " + reply.type
                        + "\r\nContent-Length: " + reply.bytes.length + "\r\nConnection: close\r\n\r\n")
                        .getBytes(StandardCharsets.US_ASCII));
                out.write(reply.bytes);
                out.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static List<String> readHead(InputStream in) throws IOException {
        List<String> lines = new ArrayList<>();
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                String l = line.toString(StandardCharsets.US_ASCII).trim();
                line.reset();
                if (l.isEmpty())
                    break;
                lines.add(l);
            } else {
                line.write(c);
            }
        }
        if (lines.isEmpty())
            throw new IOException("no request");
        return lines;
    }

    /** A key pair made now by the JDK's keytool, held in a temporary keystore. */
    private static SSLContext makeSslContext() throws Exception {
        File store = File.createTempFile("stand-in", ".p12");
        store.delete();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=stand-in",
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "standin",
                "-keypass", "standin").redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        if (p.waitFor() != 0)
            throw new IllegalStateException("stand-in: keytool failed");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            ks.load(in, "standin".toCharArray());
        }
        store.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "standin".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        return ctx;
    }
}
