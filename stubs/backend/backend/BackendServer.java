/*
 * The working replacement of the app's HTTP backend (the AppsaraPost.svc/GetPostList/... and appsarapost.svc/...
 * calls), for runs and tests on this machine. It keeps its state in memory, seeded from seed.json beside it, and
 * computes each reply from that state and the request. Each area of the app adds its endpoints with register().
 */
package backend;

import com.google.firebase.database.FirebaseDatabase;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer {

    /** Computes the reply to one call: args are the URL's segments after the route's name, body the POST body. */
    public interface Route {
        Object reply(BackendServer server, String[] args, String body) throws Exception;
    }

    public static final String SEED = "stubs/backend/seed.json";

    public final JSONObject state;
    /** Files served back under /files/NAME (uploaded images, downloads). */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The path of every request received, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;

    public BackendServer(JSONObject seed) {
        this.state = seed;
    }

    /**
     * Starts a server in-process, beside the app, as serve does; the seed's chat (its users, friends and rooms) goes
     * into the app's chat store, the Firebase database stand-in.
     */
    public static BackendServer start(int port) throws Exception {
        BackendServer server = serve(port);
        String chat = server.state.getJSONObject("chat").toString().replace("{files}", server.url() + "files/");
        FirebaseDatabase.getInstance().getReference().setValue(tree(new JSONObject(chat)));
        return server;
    }

    /** The JSON's objects as maps, the form the chat store keeps. */
    static Object tree(Object json) throws Exception {
        if (!(json instanceof JSONObject)) return json;
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, tree(((JSONObject) json).get(key)));
        }
        return map;
    }

    /** Starts a server on 127.0.0.1:port (0 for any free port) with the seed file's state. */
    public static BackendServer serve(int port) throws Exception {
        BackendServer server = new BackendServer(new JSONObject(new String(Files.readAllBytes(new File(SEED).toPath()), "UTF-8")));
        // Each area of the app registers its endpoints here.
        LoginRoutes.register(server);
        ExamRoutes.register(server);
        VideoRoutes.register(server);
        PagesRoutes.register(server);
        StoreRoutes.register(server);
        BusinessRoutes.register(server);
        RegisterRoutes.register(server);
        DynamicRoutes.register(server);
        server.listen(port);
        return server;
    }

    /**
     * Adds a route. Names are "GetPostList/18/1" style for the GetPostList calls (the two segments after
     * GetPostList/) and the method's name for the other appsarapost.svc calls ("GetUserRegDetail"). A route that
     * answers null hands the call on to "GetPostList/*", the dynamic pages.
     */
    public void register(String name, Route route) {
        routes.put(name.toLowerCase(), route);
    }

    public void listen(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Stores a file and gives the URL it is served back under. */
    public String putFile(String name, byte[] data) {
        files.put(name, data);
        return url() + "files/" + name;
    }

    /** The first item of the array whose field equals value, or null. */
    public static JSONObject find(JSONArray array, String field, String value) throws Exception {
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).optString(field).equals(value)) return array.getJSONObject(i);
        }
        return null;
    }

    private void handle(HttpExchange exchange) {
        try {
            requests.add(exchange.getRequestURI().getRawPath());
            String[] parts = exchange.getRequestURI().getRawPath().substring(1).split("/", -1);
            for (int i = 0; i < parts.length; i++) parts[i] = URLDecoder.decode(parts[i], "UTF-8");
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            byte[] out;
            int status = 200;
            String type = "application/json; charset=utf-8";
            if (parts[0].equals("files") && parts.length > 1 && files.containsKey(parts[1])) {
                out = files.get(parts[1]);
                type = "application/octet-stream";
            } else {
                Object reply = null;
                if (parts.length > 1 && parts[0].equalsIgnoreCase("appsarapost.svc")) {
                    boolean list = parts[1].equalsIgnoreCase("GetPostList") && parts.length > 3;
                    String name = list ? "GetPostList/" + parts[2] + "/" + parts[3] : parts[1];
                    Route route = routes.get(name.toLowerCase());
                    Route pages = routes.get("getpostlist/*");
                    synchronized (this) {
                        if (route != null) {
                            reply = route.reply(this, Arrays.copyOfRange(parts, list ? 4 : 2, parts.length), body.toString("UTF-8"));
                        }
                        // A GetPostList call no route answers is a page: "GetPostList/*" gets every segment after GetPostList/.
                        if (reply == null && list && pages != null) {
                            reply = pages.reply(this, Arrays.copyOfRange(parts, 2, parts.length), body.toString("UTF-8"));
                        }
                    }
                }
                if (reply == null) {
                    status = 404;
                    reply = new JSONObject().put("success", "false");
                }
                out = (reply instanceof byte[]) ? (byte[]) reply : reply.toString().getBytes("UTF-8");
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
            exchange.close();
        }
    }

    /** Starts the replacement alone: mvn -q test-compile exec:java (port 8080, or the first argument). */
    public static void main(String[] args) throws Exception {
        BackendServer server = serve(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend replacement at " + server.url());
    }
}
