/*
 * Stand-in for the servers that the app calls (cdn.sportsapi.example, cdn.media-api.example,
 * cdn.vendor.example, device.example:8989, upload.example:8989, stat.example, ...), which can't be
 * had. The hosts file beside it points those names at this machine. It answers each request from
 * the data files under stubs/server/data/<host>/<path>, Dianping's business search from the map
 * stand-ins' places (map.Place), stores what uploads and registrations send under target/server/,
 * and logs each request.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import map.Place;

import org.json.JSONObject;

public class StandInServer implements HttpHandler {

    /** The ports that the code's URLs name. */
    static final int[] PORTS = {80, 8989};

    static StandInServer instance;

    final File dataDir;
    final File storeDir;
    /** Each request as "METHOD host/path?query". */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    final List<HttpServer> servers = new ArrayList<HttpServer>();
    /** Each "host/path" that answers 404, as a server that is down. */
    public final Set<String> down = Collections.synchronizedSet(new HashSet<String>());

    StandInServer(File dataDir, File storeDir) {
        this.dataDir = dataDir;
        this.storeDir = storeDir;
    }

    /** Starts the server once per JVM, with the data and store folders under the working folder. */
    public static synchronized StandInServer start() throws IOException {
        if (instance == null) {
            StandInServer s = new StandInServer(new File(System.getProperty("standin.data", "stubs/server/data")),
                    new File(System.getProperty("standin.store", "target/server")));
            @SuppressWarnings("unchecked")
            List<HttpServer> running = (List<HttpServer>) System.getProperties().get("standin.servers");
            if (running != null) {
                s.servers.addAll(running);
            } else {
                clear(s.storeDir);
            }
            for (int port : running != null ? new int[0] : PORTS) {
                HttpServer http;
                try {
                    // the address that the hosts file gives the app's server names
                    http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("cdn.sportsapi.example"), port), 0);
                } catch (BindException e) {
                    throw new IOException("port " + port + " is taken", e);
                }
                http.createContext("/", s);
                http.start();
                s.servers.add(http);
            }
            System.getProperties().put("standin.servers", s.servers);
            instance = s;
        }
        // Robolectric loads this class again in each sandbox (another @Config): the servers are
        // kept in the system properties and answer through the instance of the sandbox that asks.
        for (HttpServer http : instance.servers) {
            http.removeContext("/");
            http.createContext("/", instance);
        }
        return instance;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("[stand-in] serving " + instance.dataDir.getAbsolutePath());
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        host = host == null ? "localhost" : host.replaceFirst(":\\d+$", "");
        String path = ex.getRequestURI().getRawPath();
        String query = ex.getRequestURI().getRawQuery();
        byte[] body = readAll(ex.getRequestBody());
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        TreeMap<String, String> params = new TreeMap<String, String>();
        parse(query, params);
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            try {
                parse(new String(body, "UTF-8"), params);
            } catch (IllegalArgumentException e) {
                // a body that is not a form, such as gzip data, is only stored
            }
        }
        String line = ex.getRequestMethod() + " " + host + path + (query == null ? "" : "?" + query);
        requests.add(line);

        byte[] answer = null;
        File file = down.contains(host + path) ? null : find(host, path, params);
        if (file != null) {
            answer = Files.readAllBytes(file.toPath());
        }
        if (body.length > 0 && !"GET".equals(ex.getRequestMethod())) {
            store(host, path, body);
        }
        if (answer == null && path.endsWith("/device")) {
            answer = register(params);
        }
        if (answer == null && path.equals("/v1/business/find_businesses")) {
            answer = businesses(params);
        }
        System.out.println("[stand-in] " + line + " -> " + (answer == null ? 404 : 200)
                + (file == null ? "" : " " + file.getName()));
        if (answer == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", type(path, file));
            ex.sendResponseHeaders(200, answer.length);
            OutputStream out = ex.getResponseBody();
            out.write(answer);
            out.close();
        }
        ex.close();
    }

    /**
     * The data file for a request: first the one named after all its parameters, path@k=v&k=v,
     * then one named after a single parameter, path@k=v, then the path alone.
     */
    File find(String host, String path, TreeMap<String, String> params) {
        File base = new File(dataDir, host + path);
        List<String> names = new ArrayList<String>();
        StringBuilder all = new StringBuilder();
        for (String k : params.keySet()) {
            all.append(all.length() == 0 ? "" : "&").append(k).append('=').append(params.get(k));
            names.add(base.getName() + "@" + k + "=" + params.get(k));
        }
        if (all.length() > 0) {
            names.add(0, base.getName() + "@" + all);
        }
        names.add(base.getName());
        for (String name : names) {
            File f = new File(base.getParentFile(), name);
            if (f.isFile()) {
                return f;
            }
        }
        return null;
    }

    /** A device registration gets a new vuid, which is stored with what the device sent. */
    byte[] register(TreeMap<String, String> params) throws IOException {
        String vuid = UUID.randomUUID().toString().replace("-", "");
        store("device.example", "/mylove/device", (vuid + " " + params).getBytes("UTF-8"));
        return vuid.getBytes("UTF-8");
    }

    /**
     * Dianping's business search over the places: those holding the keyword and the region, in the
     * city, or within the radius around latitude/longitude nearest first; at most limit. Null (not
     * found) when none matches.
     */
    static byte[] businesses(TreeMap<String, String> params) throws IOException {
        List<?> found = params.containsKey("latitude")
                ? Place.nearby(Double.parseDouble(params.get("latitude")), Double.parseDouble(params.get("longitude")),
                        params.get("keyword"), Integer.parseInt(params.containsKey("radius") ? params.get("radius") : "0"))
                : Place.inCity(params.get("city"), params.get("keyword"));
        found.retainAll(Place.inCity(params.get("city"), params.get("region")));
        if (params.containsKey("limit") && found.size() > Integer.parseInt(params.get("limit"))) {
            found = found.subList(0, Integer.parseInt(params.get("limit")));
        }
        StringBuilder json = new StringBuilder();
        for (int i = 0; i < found.size(); i++) {
            Place p = (Place) found.get(i);
            json.append(i == 0 ? "" : ",").append(String.format("{\"business_id\":%d,\"name\":%s,\"address\":%s,"
                    + "\"city\":%s,\"latitude\":%s,\"longitude\":%s}", i, JSONObject.quote(p.name),
                    JSONObject.quote(p.address), JSONObject.quote(p.city), p.latitude, p.longitude));
        }
        return found.isEmpty() ? null : String.format("{\"status\":\"OK\",\"count\":%d,\"businesses\":[%s]}",
                found.size(), json).getBytes("UTF-8");
    }

    void store(String host, String path, byte[] body) throws IOException {
        File dir = new File(storeDir, host + path);
        dir.mkdirs();
        // Numbered in arrival order across the sandboxes (whose clocks are each their own).
        AtomicLong stored = (AtomicLong) System.getProperties().computeIfAbsent("standin.stored", k -> new AtomicLong());
        FileOutputStream out = new FileOutputStream(new File(dir, String.format("%09d.bin", stored.incrementAndGet())));
        out.write(body);
        out.close();
    }

    /** Removes what an earlier run stored. */
    static void clear(File file) {
        File[] files = file.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            clear(files[i]);
        }
        file.delete();
    }

    /** What was stored for a host and path, oldest first. */
    public List<byte[]> received(String hostAndPath) throws IOException {
        List<byte[]> list = new ArrayList<byte[]>();
        File[] files = new File(storeDir, hostAndPath).listFiles();
        if (files != null) {
            java.util.Arrays.sort(files);
            for (File f : files) {
                list.add(Files.readAllBytes(f.toPath()));
            }
        }
        return list;
    }

    static String type(String path, File file) {
        String name = file == null ? path : file.getName();
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg")) return "image/jpeg";
        return "application/json; charset=utf-8";
    }

    static void parse(String query, TreeMap<String, String> params) throws IOException {
        if (query == null || query.length() == 0) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(k, v);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
