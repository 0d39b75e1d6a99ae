/* The backend replacement's login: a user found by mobile number, with the app's settings. */
package backend;

import org.json.JSONObject;

class LoginRoutes {

    static void register(BackendServer server) {
        // GetUserRegDetail/<mobile>/<db_name>
        server.register("GetUserRegDetail", (s, args, body) -> {
            JSONObject app = BackendServer.find(s.state.getJSONArray("apps"), "db_name", args[1]);
            JSONObject user = BackendServer.find(s.state.getJSONArray("users"), "user_mobile", args[0]);
            JSONObject reply = new JSONObject().put("success", user != null ? "true" : "false");
            if (app != null) {
                reply.put("Appsetting", app.getJSONArray("Appsetting")).put("HomePageDesign", app.optString("HomePageDesign", "1"));
            }
            if (user != null) {
                reply.put("User", user);
            }
            return reply;
        });
    }
}
