/*
 * The dynamic pages (Dynamic_New and its twins): every GetPostList call that no other route answers. A page is found
 * by its content ids in the seed's "dynamic_pages"; the reply follows the app's cache rules (DtTime, Reftime, save,
 * "ok" when the page has not changed since the DtTime the app sends).
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

class DynamicRoutes {

    static void register(BackendServer server) {
        // <ctid>/<ctv>/<db>/<user>: the post of Imageview_Fragment, {"data":{"Post":[...]}}.
        // <ctid>/<ctv>/<db>/<user>/<DtTime>[/<device id> on a home page]/<app fields...>: the page.
        server.register("GetPostList/*", (s, args, body) -> {
            JSONObject dynamic = s.state.getJSONObject("dynamic_pages");
            if (args.length == 4) {
                JSONObject post = find(dynamic.getJSONArray("posts"), args[0], args[1]);
                return post == null ? new JSONObject().put("success", "false")
                        : new JSONObject().put("success", "true").put("data", new JSONObject().put("Post", new JSONArray().put(files(s, post))));
            }
            JSONObject page = find(dynamic.getJSONArray("pages"), args[0], args[1]);
            if (page == null || args.length < 5) {
                return new JSONObject().put("success", "false");
            }
            // A home page (value 1, or the user's type for a user-type app) sends the device id before the app fields.
            JSONObject user = BackendServer.find(s.state.getJSONArray("users"), "uid", args[3]);
            JSONObject app = BackendServer.find(s.state.getJSONArray("apps"), "db_name", args[2]);
            boolean typeHome = app != null && user != null && "1".equals(BackendServer.find(app.getJSONArray("Appsetting"), "app_key", "4").optString("app_value"))
                    && args[1].equals(user.optString("user_type_id"));
            int first = args[1].equals("1") || typeHome ? 6 : 5;
            int last = args.length;
            while (last > first && args[last - 1].isEmpty()) last--;
            // App fields beyond the page's own are the search query of page 23; the page's own (a dropdown's choice and
            // its APPCFIELD1) pick the items tagged with them as "app_fields", joined by "/".
            String query = last - first > page.optInt("app_fields", 0) ? args[last - 1].toLowerCase() : null;
            String chosen = query == null && last > first ? String.join("/", Arrays.copyOfRange(args, first, last)) : null;
            String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            if (query == null && args[4].compareTo(page.getString("modified")) >= 0) {
                return new JSONObject().put("success", "ok").put("DtTime", now);
            }
            JSONArray form = new JSONArray();
            for (int i = 0; i < page.getJSONArray("Form").length(); i++) {
                // "{user}" is the requesting user's own id (the chat's firebase_id).
                JSONObject component = new JSONObject(files(s, page.getJSONArray("Form").getJSONObject(i)).toString().replace("{user}", args[3]));
                if (component.getString("component_name").equals("EXAMLIST")) {
                    component.put("qt", new JSONArray(s.state.getJSONObject("exams").getJSONArray("papers").toString()));
                }
                JSONArray qt = new JSONArray();
                for (int j = 0; j < component.getJSONArray("qt").length(); j++) {
                    JSONObject item = component.getJSONArray("qt").getJSONObject(j);
                    if ((query == null || item.optString("post_title").toLowerCase().contains(query))
                            && (chosen == null || item.optString("app_fields", chosen).equalsIgnoreCase(chosen))) qt.put(item);
                }
                form.put(component.put("qt", qt));
            }
            return new JSONObject().put("success", "true").put("save", page.optString("save", "yes")).put("DtTime", now)
                    .put("Reftime", page.getString("Reftime")).put("Form", form);
        });
    }

    static JSONObject find(JSONArray list, String contentTypeId, String contentTypeValue) throws Exception {
        for (int i = 0; i < list.length(); i++) {
            JSONObject one = list.getJSONObject(i);
            if (one.getString("content_type_id").equals(contentTypeId) && one.getString("content_type_value").equals(contentTypeValue)) return one;
        }
        return null;
    }

    /** A copy whose "{files}" links point at this server's files/. */
    static JSONObject files(BackendServer s, JSONObject one) throws Exception {
        return new JSONObject(one.toString().replace("{files}", s.url() + "files/"));
    }
}
