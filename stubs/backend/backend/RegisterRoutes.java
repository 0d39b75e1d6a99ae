/*
 * The registration's endpoints: the states (18/332) and a state's districts (18/333) from the seed's "register", and
 * PostUserRegDetail, which stores the user in "users" so that a later login (GetUserRegDetail) finds it.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Base64;

class RegisterRoutes {

    static void register(BackendServer server) {
        // 18/332/<db>/<user>/123: every state's name.
        server.register("GetPostList/18/332", (s, args, body) -> {
            JSONArray states = s.state.getJSONObject("register").getJSONArray("states");
            JSONArray qt = new JSONArray();
            for (int i = 0; i < states.length(); i++) {
                qt.put(new JSONObject().put("name", states.getJSONObject(i).getString("name")));
            }
            return list(qt);
        });
        // 18/333/<db>/<user>/123/<state>: that state's districts.
        server.register("GetPostList/18/333", (s, args, body) -> {
            JSONObject state = args.length > 3 ? BackendServer.find(s.state.getJSONObject("register").getJSONArray("states"), "name", args[3]) : null;
            if (state == null) {
                return new JSONObject().put("success", "false");
            }
            JSONArray qt = new JSONArray();
            for (int i = 0; i < state.getJSONArray("districts").length(); i++) {
                qt.put(new JSONObject().put("name", state.getJSONArray("districts").getString(i)));
            }
            return list(qt);
        });
        // The form's JSON (id, FullName = date of birth, UserName, Email, Password = "district#state", Phone, Image =
        // Base64 JPEG or "", dbName, Emi = "device#token"): a new user, or the one with that id or mobile updated. With
        // the app's login mode (setting 5) "1" a new user waits inactive for the admin's approval.
        server.register("PostUserRegDetail", (s, args, body) -> {
            JSONObject form = new JSONObject(body);
            JSONObject app = BackendServer.find(s.state.getJSONArray("apps"), "db_name", form.optString("dbName"));
            if (app == null || form.optString("Phone").isEmpty()) {
                return new JSONObject().put("success", "false");
            }
            JSONArray users = s.state.getJSONArray("users");
            JSONObject user = form.optString("id").isEmpty() ? null : BackendServer.find(users, "uid", form.getString("id"));
            if (user == null) {
                user = BackendServer.find(users, "user_mobile", form.getString("Phone"));
            }
            if (user == null) {
                int uid = 100;
                for (int i = 0; i < users.length(); i++) {
                    uid = Math.max(uid, Integer.parseInt(users.getJSONObject(i).getString("uid")));
                }
                String defaultType = setting(app, "19");
                user = new JSONObject().put("uid", String.valueOf(uid + 1)).put("UserImage", "null").put("is_container_c", "no")
                        .put("user_type_id", defaultType.equals("null") ? "0" : defaultType)
                        .put("is_active", setting(app, "5").equals("1") ? "false" : "true");
                users.put(user);
            }
            user.put("user_mobile", form.getString("Phone")).put("user_full_name", form.optString("FullName"))
                    .put("user_name", form.optString("UserName")).put("user_email", form.optString("Email"))
                    .put("user_pass", form.optString("Password")).put("user_device_id", form.optString("Emi"));
            if (!form.optString("Image").isEmpty()) {
                user.put("UserImage", s.putFile("user" + user.getString("uid") + ".jpg", Base64.getMimeDecoder().decode(form.getString("Image"))));
            }
            return new JSONObject().put("success", "true").put("uid", user.getString("uid"))
                    .put("UserImage", user.getString("UserImage").equals("null") ? "" : user.getString("UserImage"))
                    .put("HomePageDesign", app.optString("HomePageDesign", "1")).put("user_type_id", user.getString("user_type_id"));
        });
    }

    private static JSONObject list(JSONArray qt) throws Exception {
        return new JSONObject().put("success", "true").put("Form", new JSONArray().put(new JSONObject().put("qt", qt)));
    }

    /** The app's setting app_key, or "null" when it has none. */
    private static String setting(JSONObject app, String key) throws Exception {
        JSONObject setting = BackendServer.find(app.getJSONArray("Appsetting"), "app_key", key);
        return setting == null ? "null" : setting.getString("app_value");
    }
}
