/*
 * Stand-in server endpoints of the sub-libraries part: the Weex page bundles the app opens by path
 * (GET weex/<page>.js, one per row of the weexPages seed). The app's Weex stand-in has no JS engine, so a
 * bundle only has to name its page; it carries the page's title and the time it was built.
 */
package server.parts;

import com.google.gson.JsonObject;
import server.Server;

import java.nio.charset.StandardCharsets;

public class LibsEndpoints implements Server.Part {

    static final String PAGES = "weexPages";

    @Override
    public void register(Server s) {
        for (JsonObject row : s.store().table(PAGES)) {
            final String page = row.get("page").getAsString();
            s.route("weex/" + page + ".js", c -> {
                JsonObject p = c.store.first(PAGES, r -> page.equals(r.get("page").getAsString()));
                if (p == null) {
                    throw new Server.Reply(-404, "no page " + page);
                }
                return new Server.RawAnswer("application/javascript;charset=utf-8", bundle(p).getBytes(StandardCharsets.UTF_8));
            });
        }
    }

    static String bundle(JsonObject page) {
        JsonObject meta = new JsonObject();
        meta.addProperty("page", page.get("page").getAsString());
        meta.addProperty("title", page.has("title") ? page.get("title").getAsString() : "");
        return "// { \"framework\": \"Vue\" }\n"
                + "module.exports = " + Server.GSON.toJson(meta) + ";\n";
    }
}
