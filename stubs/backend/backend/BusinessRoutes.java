/*
 * Endpoints of the business page: the page (18/5), connect and disconnect (18/8, 18/22) and the owner's edits (18/4500
 * name and address, 4501 details, 4502 location, 4504 number, 4505 links, dnyupdate the full intro). A banner, logo or
 * gallery upload (dnyimage, in PagesRoutes) reaches its business through attach(). Businesses are the seed's
 * "businesses", keyed by their owner's "uid"; one an owner has not filled yet is blank until the owner's first edit.
 * An image is a file name of stubs/backend/business/ (served under /files/) or the URL an upload returned.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class BusinessRoutes {

    /** The page's details (Form[1]), every one always sent: the app reads each with getString. */
    static final String[] DETAILS = {"user_business_name", "user_full_address", "user_short_intro", "user_full_intro", "user_mobile",
            "orderurl", "orderid", "shopcount", "updaturl", "updateid", "updatecount", "teamurl", "teamid", "teamid1url", "teamid1",
            "teamid2url", "teamid2", "teamid3url", "teamid3", "Latitude", "Longitude"};

    static void register(BackendServer server) throws Exception {
        for (File file : new File("stubs/backend/business").listFiles()) {
            server.files.put(file.getName(), Files.readAllBytes(file.toPath()));
        }
        // 18/5/<db>/<viewer uid>/123/<owner uid>: Form[0] images (1 banner, 3 logo, 11 gallery), Form[1] details, Form[2] links.
        server.register("GetPostList/18/5", (s, args, body) -> {
            JSONObject business = business(s, args[3], null);
            JSONArray images = new JSONArray();
            image(s, images, "1", business.optString("banner"));
            image(s, images, "3", business.optString("logo"));
            JSONArray gallery = business.optJSONArray("gallery");
            for (int i = 0; gallery != null && i < gallery.length(); i++) {
                image(s, images, "11", gallery.getString(i));
            }
            JSONObject details = new JSONObject();
            for (String key : DETAILS) {
                details.put(key, key.endsWith("url") ? url(s, business.optString(key)) : business.optString(key));
            }
            boolean connected = connected(business, args[1]) >= 0;
            details.put("connect_title", connected ? "Disconnect" : "Connect").put("connect_id", connected ? "22" : "8");
            JSONArray links = new JSONArray();
            JSONObject meta = business.optJSONObject("meta");
            for (Iterator<String> keys = meta == null ? null : meta.keys(); keys != null && keys.hasNext(); ) {
                String key = keys.next();
                links.put(new JSONObject().put("meta_key", key).put("meta_value", meta.getString(key)));
            }
            return new JSONObject().put("success", "true").put("Form", new JSONArray().put(new JSONObject().put("qt", images))
                    .put(new JSONObject().put("qt", new JSONArray().put(details))).put(new JSONObject().put("qt", links)));
        });
        // 18/8/<db>/<viewer uid>/123/<owner uid> connects the viewer to the business; 18/22 disconnects.
        server.register("GetPostList/18/8", (s, args, body) -> connect(s, args, true));
        server.register("GetPostList/18/22", (s, args, body) -> connect(s, args, false));
        // 18/45xx/<db>/<viewer uid>/123/<owner uid>/<values>: the owner's edits. The last value takes the rest of the
        // path, so a value holding "/" (a website) comes back whole.
        server.register("GetPostList/18/4500", (s, args, body) -> edit(s, args, "user_business_name", args[4], "user_full_address", rest(args, 5)));
        server.register("GetPostList/18/4501", (s, args, body) -> edit(s, args, "user_short_intro", rest(args, 4), null, null));
        server.register("GetPostList/18/4502", (s, args, body) -> edit(s, args, "Latitude", args[4], "Longitude", rest(args, 5)));
        server.register("GetPostList/18/4504", (s, args, body) -> edit(s, args, "user_mobile", rest(args, 4), null, null));
        server.register("GetPostList/18/4505", (s, args, body) -> {
            if (!args[1].equals(args[3])) {
                return result(false);
            }
            JSONObject business = business(s, args[3], args[0]);
            if (!business.has("meta")) {
                business.put("meta", new JSONObject());
            }
            business.getJSONObject("meta").put(args[4], rest(args, 5));
            return result(true);
        });
        // {"user_id","set","setvalues","tbname":"user_profile","where":"user_id='<owner uid>'","DbName"}: one detail
        // of the owner's own business (the full intro).
        server.register("dnyupdate", (s, args, body) -> {
            JSONObject update = new JSONObject(body);
            Matcher where = Pattern.compile("user_id='([^']*)'").matcher(update.getString("where"));
            if (!update.getString("tbname").equals("user_profile") || !where.matches() || !where.group(1).equals(update.getString("user_id"))
                    || !Arrays.asList(DETAILS).contains(update.getString("set"))) {
                return result(false);
            }
            business(s, where.group(1), update.getString("DbName")).put(update.getString("set"), update.getString("setvalues"));
            return result(true);
        });
    }

    /** A dnyimage upload for content type 3 by the business's owner: its banner (image type 1), logo (3) or a gallery image (11). */
    static void attach(BackendServer s, JSONObject upload, String url) throws Exception {
        String owner = upload.optString("content_value");
        if (!upload.optString("content_type_id").equals("3") || !owner.equals(upload.optString("user_id"))) {
            return;
        }
        JSONObject business = business(s, owner, upload.optString("DbName"));
        String type = upload.optString("image_type_id");
        if (type.equals("1")) {
            business.put("banner", url);
        } else if (type.equals("3")) {
            business.put("logo", url);
        } else if (type.equals("11")) {
            if (!business.has("gallery")) {
                business.put("gallery", new JSONArray());
            }
            business.getJSONArray("gallery").put(url);
        }
    }

    /**
     * The business of owner uid; a blank one (with every field the store lists read) when there is none, kept from now on
     * when db (the caller's db_name) is given.
     */
    static JSONObject business(BackendServer s, String uid, String db) throws Exception {
        JSONObject business = BackendServer.find(s.state.getJSONArray("businesses"), "uid", uid);
        if (business == null) {
            business = new JSONObject().put("uid", uid).put("db_name", db == null ? "" : db).put("group_id", "").put("banner", "")
                    .put("logo", "").put("gallery", new JSONArray()).put("meta", new JSONObject()).put("connected", new JSONArray());
            for (String key : DETAILS) {
                business.put(key, "");
            }
            if (db != null) {
                s.state.getJSONArray("businesses").put(business);
            }
        }
        return business;
    }

    /** A stored image's URL: a seeded file name is served under /files/, an uploaded image's URL is kept as it came. */
    static String url(BackendServer s, String image) {
        return image.isEmpty() || image.startsWith("http") ? image : s.url() + "files/" + image;
    }

    private static void image(BackendServer s, JSONArray images, String type, String image) throws Exception {
        if (!image.isEmpty()) {
            images.put(new JSONObject().put("image_type_id", type).put("image_url", url(s, image)));
        }
    }

    /** Where uid is in the business's "connected" list, or -1. */
    private static int connected(JSONObject business, String uid) throws Exception {
        if (!business.has("connected")) {
            business.put("connected", new JSONArray());
        }
        for (int i = 0; i < business.getJSONArray("connected").length(); i++) {
            if (business.getJSONArray("connected").getString(i).equals(uid)) {
                return i;
            }
        }
        return -1;
    }

    private static Object connect(BackendServer s, String[] args, boolean connect) throws Exception {
        JSONObject business = business(s, args[3], args[0]);
        int at = connected(business, args[1]);
        if (connect && at < 0) {
            business.getJSONArray("connected").put(args[1]);
        } else if (!connect && at >= 0) {
            business.getJSONArray("connected").remove(at);
        }
        return result(true);
    }

    /** Sets one or two details of the business, when the viewer is its owner. */
    private static Object edit(BackendServer s, String[] args, String key1, String value1, String key2, String value2) throws Exception {
        if (!args[1].equals(args[3])) {
            return result(false);
        }
        JSONObject business = business(s, args[3], args[0]);
        business.put(key1, value1);
        if (key2 != null) {
            business.put(key2, value2);
        }
        return result(true);
    }

    private static String rest(String[] args, int from) {
        return from >= args.length ? "" : String.join("/", Arrays.copyOfRange(args, from, args.length));
    }

    private static JSONObject result(boolean success) throws Exception {
        return new JSONObject().put("success", success ? "true" : "false");
    }
}
