/*
 * PlatformServer: a stand-in for the platform's backend server, for tests and local runs. It keeps
 * everything in memory (seeded from seed.json at each start) and answers every call the app makes:
 * POST /index.php?app=capacity&ctl=..&act=.. (parameters from the query string and from a
 * form-urlencoded or multipart body), and GET /data/.. for uploaded and seed images.
 * The endpoints themselves are in Api.java.
 *
 * The app pastes raw values into its URLs, which the JDK HttpServer would refuse (400), so a small
 * front socket re-encodes the request line (raw UTF-8 bytes, stray '%', {|} ...) and passes each
 * connection on to the HttpServer with "Connection: close".
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each accepted connection goes to relay, which reads the head up to the first blank line and
 * rewrites the request target through clean. It drops any Connection header, adds "Connection:
 * close", and forwards the head to the inner HttpServer on an ephemeral loopback port; the rest of
 * the request is piped on a pool thread while the reply is copied back. serve sends /data/ paths
 * to api.image and picks the content type from the image's first byte. It merges query and body
 * parameters, with multipart parts that have a filename going into files, and passes them to
 * api.call along with a base URL built from the Host header.
 */
public final class PlatformServer {
    private static final InetAddress LOOP = InetAddress.getLoopbackAddress();
    private final Api api;
    private final ServerSocket front;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "platform-server");
        t.setDaemon(true);
        return t;
    });

    private PlatformServer(int port) throws IOException {
        String seed = System.getProperty("server.seed", "stubs/seed.json");
        api = new Api(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8));
        front = new ServerSocket(port, 50, LOOP);
        http = HttpServer.create(new InetSocketAddress(LOOP, 0), 50);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        pool.execute(this::accept);
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with fresh data from the seed file. */
    public static PlatformServer start(int port) {
        try {
            return new PlatformServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + front.getLocalPort() + "/";
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
        }
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last verification code issued for this phone, or null. */
    public String verificationCode(String phone) {
        synchronized (api) {
            return api.codes.get(phone);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        PlatformServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("platform stand-in listening on " + s.baseUrl());
        Thread.currentThread().join();
    }

    // ---- front socket: clean the request line, force one request per connection

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket c = front.accept();
                pool.execute(() -> relay(c));
            } catch (IOException ignored) {
            }
        }
    }

    private void relay(Socket client) {
        try (Socket c = client; Socket s = new Socket(LOOP, http.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b, last = 0;
            while (last != 0x0D0A0D0A && (b = in.read()) >= 0) {
                head.write(b);
                last = last << 8 | b;
            }
            if (last != 0x0D0A0D0A) return;
            String[] lines = new String(head.toByteArray(), StandardCharsets.ISO_8859_1).split("\r\n");
            String l = lines[0];
            int a = l.indexOf(' '), z = l.lastIndexOf(' ');
            if (a < 0 || z <= a) return;
            StringBuilder o = new StringBuilder(l.substring(0, a + 1)).append(clean(l.substring(a + 1, z))).append(l.substring(z)).append("\r\n");
            for (int i = 1; i < lines.length; i++)
                if (!lines[i].isEmpty() && !lines[i].toLowerCase(Locale.ROOT).startsWith("connection:")) o.append(lines[i]).append("\r\n");
            OutputStream so = s.getOutputStream();
            so.write(o.append("Connection: close\r\n\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
            so.flush();
            pool.execute(() -> copy(in, so));
            copy(s.getInputStream(), c.getOutputStream());
        } catch (IOException ignored) {
        }
    }

    private static void copy(InputStream in, OutputStream out) {
        byte[] buf = new byte[8192];
        try {
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        }
    }

    /** Percent-encodes every byte the JDK's URI parser refuses; keeps valid %XX escapes. */
    static String clean(String t) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < t.length(); i++) {
            char c = t.charAt(i);
            boolean esc = c == '%' && i + 2 < t.length() && hex(t.charAt(i + 1)) >= 0 && hex(t.charAt(i + 2)) >= 0;
            if (c > ' ' && c < 0x7f && "\"<>\\^`{|}[]".indexOf(c) < 0 && (c != '%' || esc)) b.append(c);
            else b.append('%').append(String.format("%02X", c & 0xff));
        }
        return b.toString();
    }

    private static int hex(char c) {
        return Character.digit(c, 16);
    }

    // ---- HTTP

    private void serve(HttpExchange x) throws IOException {
        try {
            URI uri = x.getRequestURI();
            String path = uri.getRawPath();
            byte[] body = read(x.getRequestBody());
            if (path.startsWith("/data/")) {
                byte[] img;
                synchronized (api) {
                    img = api.image(path.substring(6));
                }
                if (img == null) send(x, 404, "text/plain", "not found".getBytes(StandardCharsets.US_ASCII));
                else send(x, 200, img[0] == (byte) 0x89 ? "image/png" : img[0] == 'G' ? "image/gif" : "image/jpeg", img);
                return;
            }
            if (!path.equals("/index.php") && !path.equals("/")) {
                send(x, 404, "text/plain", "not found".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            Map<String, List<String>> p = new LinkedHashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parse(uri.getRawQuery(), p, false);
            String type = x.getRequestHeaders().getFirst("Content-Type");
            boolean upload = type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data");
            if (upload) multipart(body, type, p, files);
            else parse(new String(body, StandardCharsets.ISO_8859_1), p, true);
            String host = x.getRequestHeaders().getFirst("Host");
            JSONObject r = api.call(p, files, "http://" + (host == null ? "127.0.0.1" : host) + "/");
            String json = JSON.toJSONString(r, SerializerFeature.DisableCircularReferenceDetect);
            if (upload || p.getOrDefault("act", Collections.emptyList()).contains("upload")) {
                // upload replies are kept to ASCII, other characters escaped, so they read the same in any decoding
                StringBuilder b = new StringBuilder();
                for (char c : json.toCharArray()) b.append(c < 0x80 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
                json = b.toString();
            }
            send(x, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.getResponseHeaders().set("Connection", "close"); // the front socket passes one request per connection
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(b);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }

    /** a=b&c[]=d pairs; %XX are UTF-8 bytes, other chars are taken as they are ('+' = space in forms). */
    static void parse(String s, Map<String, List<String>> m, boolean form) {
        if (s == null) return;
        for (String kv : s.split("&")) {
            if (kv.trim().isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = dec(i < 0 ? kv : kv.substring(0, i), form).trim();
            m.computeIfAbsent(k, z -> new ArrayList<>()).add(i < 0 ? "" : dec(kv.substring(i + 1), form));
        }
    }

    static String dec(String s, boolean form) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) >= 0 && hex(s.charAt(i + 2)) >= 0) {
                b.write(hex(s.charAt(i + 1)) * 16 + hex(s.charAt(i + 2)));
                i += 2;
            } else if (c == '+' && form) b.write(' ');
            else b.write(c); // query and body are read as ISO-8859-1: one char per byte
        }
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Parts with a filename go to files (by field name), others to the parameters. */
    static void multipart(byte[] body, String type, Map<String, List<String>> p, Map<String, byte[]> files) {
        int bi = type.indexOf("boundary=");
        if (bi < 0) return;
        byte[] delim = ("\r\n--" + type.substring(bi + 9).split(";")[0].trim().replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] dashB = Arrays.copyOfRange(delim, 2, delim.length), crlf2 = {13, 10, 13, 10};
        int n = body.length;
        for (int pos = indexOf(body, dashB, 0); pos >= 0; pos = pos + 2) {
            int hs = pos + dashB.length + 2, he = indexOf(body, crlf2, hs);
            if (he < 0) return;
            int end = indexOf(body, delim, he + 4), de;
            if (end < 0) end = n;
            de = end;
            boolean last = end + delim.length >= n || body[end + delim.length] == '-';
            // the app's body ends "\r\n\r\n--boundary--" with no final CRLF: one CRLF too many in the data
            if (last && n > 1 && body[n - 1] == '-' && de - 2 >= he + 4 && body[de - 2] == 13 && body[de - 1] == 10) de -= 2;
            String h = new String(body, hs, he - hs, StandardCharsets.UTF_8), name = attr(h, "name"), file = attr(h, "filename");
            byte[] data = Arrays.copyOfRange(body, he + 4, de);
            if (name != null && file != null) files.put(name, data);
            else if (name != null) p.computeIfAbsent(name, z -> new ArrayList<>()).add(new String(data, StandardCharsets.UTF_8));
            if (last) return;
            pos = end;
        }
    }

    private static String attr(String h, String a) {
        int i = h.indexOf(" " + a + "=\"");
        if (i < 0) i = h.indexOf(";" + a + "=\"");
        if (i < 0) return null;
        int s = i + a.length() + 3;
        return h.substring(s, h.indexOf('"', s));
    }

    private static int indexOf(byte[] h, byte[] n, int from) {
        outer:
        for (int i = Math.max(0, from); i <= h.length - n.length; i++) {
            for (int j = 0; j < n.length; j++) if (h[i + j] != n[j]) continue outer;
            return i;
        }
        return -1;
    }
}
