/*
 * Endpoints of the router's pages: the image upload (dnyimage, stored and served back), the user types (18/28, which
 * also holds the explorer's first dropdown) and the files the PDF and RSS pages open (stubs/backend/pages/, served
 * under /files/).
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

class PagesRoutes {

    static void register(BackendServer server) throws Exception {
        for (File file : new File("stubs/backend/pages").listFiles()) {
            server.files.put(file.getName(), Files.readAllBytes(file.toPath()));
        }
        // An uploaded Base64 JPEG: kept with the item it was sent for and served back at the URL returned.
        server.register("dnyimage", (s, args, body) -> {
            JSONObject upload = new JSONObject(body);
            JSONArray images = s.state.getJSONObject("pages").getJSONArray("images");
            String name = "image" + (images.length() + 1) + ".jpg";
            String url = s.putFile(name, Base64.getMimeDecoder().decode(upload.getString("image")));
            upload.remove("image");
            images.put(upload.put("image_url", url));
            return new JSONObject().put("success", "true").put("image_url", url);
        });
        // 18/28/<db>/<user>/123 lists the user types; with a type id after that, it is saved as the user's type.
        server.register("GetPostList/18/28", (s, args, body) -> {
            if (args.length > 3) {
                JSONObject user = BackendServer.find(s.state.getJSONArray("users"), "uid", args[1]);
                if (user == null || BackendServer.find(s.state.getJSONObject("pages").getJSONArray("user_types"), "id", args[3]) == null) {
                    return new JSONObject().put("success", "false");
                }
                user.put("user_type_id", args[3]);
                return new JSONObject().put("success", "true");
            }
            // The same call gives the explorer its first dropdown (drd1, the sectors), after the user types (Form[0]).
            return new JSONObject().put("success", "true").put("Form", new JSONArray()
                    .put(new JSONObject().put("component_name", "usertype").put("qt", s.state.getJSONObject("pages").getJSONArray("user_types")))
                    .put(new JSONObject().put("component_name", "drd1").put("qt", StoreRoutes.names(s, "sectors", null))));
        });
    }
}
