/*
 * Endpoints of the container homes and the explorer: a container user's businesses (18/1), the categories and the
 * adding of a business (18/20, 18/21), connecting to a business by its mobile number (18/15), the explorer's second
 * dropdown (18/29; the first is 18/28 in PagesRoutes), its grid (18/6, 18/9 for a group app) and search (18/30).
 * Businesses are the seed's "businesses" (keyed by owner "uid", "connected" user uids, "group_id" the category);
 * sectors and categories are under "store".
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;

class StoreRoutes {

    static void register(BackendServer server) {
        // 18/1/<db>/<user>/123/: the businesses the user owns or is connected to, as carousels; a user who is not a
        // container user gets the dynamic pages' answer.
        server.register("GetPostList/18/1", (s, args, body) -> {
            JSONObject user = BackendServer.find(s.state.getJSONArray("users"), "uid", args[1]);
            if (user == null || !user.optString("is_container_c").matches("yes|edu")) {
                return null;
            }
            JSONArray own = new JSONArray(), connected = new JSONArray();
            for (JSONObject business : businesses(s, args[0])) {
                if (business.getString("uid").equals(args[1])) {
                    own.put(item(business));
                } else if (has(business.getJSONArray("connected"), args[1])) {
                    connected.put(item(business));
                }
            }
            JSONArray first = own.length() > 0 ? own : connected;
            JSONObject count = new JSONObject().put("count", "" + (own.length() + connected.length()))
                    .put("userid", first.length() > 0 ? first.getJSONObject(0).getString("APPCFIELD1") : "null");
            JSONArray form = new JSONArray().put(new JSONObject().put("component_name", "INTERNAL").put("qt", new JSONArray().put(count)));
            if (own.length() > 0) {
                form.put(slider("My business", own));
            }
            return reply(form.put(slider("Connected businesses", connected)));
        });
        // 18/20/<db>/<user>/123/: the categories a new business can be in.
        server.register("GetPostList/18/20", (s, args, body) -> reply(new JSONArray().put(new JSONObject().put("qt", names(s, "categories", null)))));
        // 18/21/<db>/<user>/123/<owner>/<category>: the user's own business, named after them; they become an owner (type 3).
        server.register("GetPostList/18/21", (s, args, body) -> {
            JSONObject user = BackendServer.find(s.state.getJSONArray("users"), "uid", args[3]);
            if (user == null || owned(s, args[0], args[3]) != null
                    || BackendServer.find(s.state.getJSONObject("store").getJSONArray("categories"), "id", args[4]) == null) {
                return new JSONObject().put("success", "false");
            }
            JSONObject meta = new JSONObject().put("facebook", "").put("website", "").put("linkedin", "").put("whatsapp", "");
            s.state.getJSONArray("businesses").put(new JSONObject().put("uid", args[3]).put("db_name", args[0]).put("group_id", args[4])
                    .put("user_business_name", user.getString("user_full_name")).put("user_full_address", "").put("user_short_intro", "")
                    .put("user_full_intro", "").put("user_mobile", user.getString("user_mobile")).put("Latitude", "").put("Longitude", "")
                    .put("banner", "").put("logo", "").put("gallery", new JSONArray()).put("meta", meta).put("connected", new JSONArray()));
            user.put("user_type_id", "3");
            return new JSONObject().put("success", "true");
        });
        // 18/15/<db>/<user>/123/<mobile>: connects the user to the business with that mobile number.
        server.register("GetPostList/18/15", (s, args, body) -> {
            for (JSONObject business : businesses(s, args[0])) {
                if (!args[3].isEmpty() && business.getString("user_mobile").equals(args[3]) && !business.getString("uid").equals(args[1])
                        && !has(business.getJSONArray("connected"), args[1])) {
                    business.getJSONArray("connected").put(args[1]);
                    return new JSONObject().put("success", "true");
                }
            }
            return new JSONObject().put("success", "false");
        });
        // 18/29/<db>/<user>/123/<sector>: the explorer's second dropdown, the categories of a sector ("0": all).
        server.register("GetPostList/18/29", (s, args, body) -> reply(new JSONArray().put(new JSONObject()
                .put("component_name", "drd2").put("qt", names(s, "categories", args[3])))));
        // 18/6/<db>/<user>/123: the explorer's grid, every business of the app.
        server.register("GetPostList/18/6", (s, args, body) -> grid(s, args[0], "0", "0", ""));
        // 18/9/<db>/<user>/123/<group user>: a group app's grid, the businesses of its group user.
        server.register("GetPostList/18/9", (s, args, body) -> {
            JSONArray items = new JSONArray();
            for (JSONObject business : businesses(s, args[0])) {
                if (business.getString("uid").equals(args[3]) || has(business.getJSONArray("connected"), args[3])) {
                    items.put(item(business));
                }
            }
            return reply(new JSONArray().put(grid(items)));
        });
        // 18/30/<db>/<user>/123/<sector>/<category>/<text>: the explorer's search ("0": any).
        server.register("GetPostList/18/30", (s, args, body) ->
                grid(s, args[0], args[3], args[4], String.join("/", Arrays.copyOfRange(args, 5, args.length))));
    }

    static JSONObject reply(JSONArray form) throws Exception {
        return new JSONObject().put("success", "true").put("Form", form);
    }

    static java.util.List<JSONObject> businesses(BackendServer s, String db) throws Exception {
        java.util.List<JSONObject> list = new java.util.ArrayList<>();
        JSONArray all = s.state.getJSONArray("businesses");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("db_name").equals(db)) list.add(all.getJSONObject(i));
        }
        return list;
    }

    static boolean has(JSONArray array, String value) throws Exception {
        for (int i = 0; i < array.length(); i++) {
            if (array.getString(i).equals(value)) return true;
        }
        return false;
    }

    static JSONObject owned(BackendServer s, String db, String uid) throws Exception {
        for (JSONObject business : businesses(s, db)) {
            if (business.getString("uid").equals(uid)) return business;
        }
        return null;
    }

    /** {id, name} of the seed's store list (sectors or categories), "All" first; categories of one sector when given. */
    static JSONArray names(BackendServer s, String list, String sector) throws Exception {
        JSONArray all = s.state.getJSONObject("store").getJSONArray(list), names = new JSONArray();
        if (sector != null) names.put(new JSONObject().put("id", "0").put("name", "All"));
        for (int i = 0; i < all.length(); i++) {
            JSONObject entry = all.getJSONObject(i);
            if (sector == null || sector.equals("0") || sector.equals(entry.optString("sector"))) {
                names.put(new JSONObject().put("id", entry.getString("id")).put("name", entry.getString("name")));
            }
        }
        return names;
    }

    /** A carousel or grid tile that opens the business page (content 18/5, design 52, the owner's uid as app field). */
    static JSONObject item(JSONObject business) throws Exception {
        JSONObject item = new JSONObject().put("post_title", business.getString("user_business_name")).put("image_url", business.getString("logo"))
                .put("content_type_id", "18").put("content_type_value", "5").put("design_layout_id", "52").put("APPCFIELD1", business.getString("uid"));
        for (int i = 2; i <= 10; i++) item.put("APPCFIELD" + i, "null");
        return item;
    }

    static JSONObject slider(String header, JSONArray items) throws Exception {
        return new JSONObject().put("component_name", "SLIDERIMAGE").put("qt", items).put("Meta", new JSONArray()
                .put(meta("height", "1")).put(meta("padding", "4")).put(meta("showtext", "yes")).put(meta("header", header)));
    }

    static JSONObject grid(JSONArray items) throws Exception {
        return new JSONObject().put("component_name", "SLIDERIMAGE").put("qt", items).put("Meta", new JSONArray()
                .put(meta("height", "1")).put(meta("padding", "4")).put(meta("showtext", "yes")).put(meta("parts", "3")));
    }

    static JSONObject meta(String key, String value) throws Exception {
        return new JSONObject().put("meta_key", key).put("meta_value", value);
    }

    /** The businesses of the sector and category ("0": any) whose name holds the text, as one grid. */
    static JSONObject grid(BackendServer s, String db, String sector, String category, String text) throws Exception {
        JSONArray items = new JSONArray();
        for (JSONObject business : businesses(s, db)) {
            JSONObject cat = BackendServer.find(s.state.getJSONObject("store").getJSONArray("categories"), "id", business.getString("group_id"));
            if ((sector.equals("0") || (cat != null && cat.getString("sector").equals(sector)))
                    && (category.equals("0") || business.getString("group_id").equals(category))
                    && business.getString("user_business_name").toLowerCase().contains(text.toLowerCase())) {
                items.put(item(business));
            }
        }
        return reply(new JSONArray().put(grid(items)));
    }
}
