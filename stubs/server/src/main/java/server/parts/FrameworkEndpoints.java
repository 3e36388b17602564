/*
 * Endpoints of the framework part: app version, splash images, H5 settings, clipboard share codes,
 * red packets by code, push reports and unread counts, shares, uploads, city/area lists, ads, comments,
 * the IM store card and the user's upgrade hint. Answers come from the request, the seed tables and
 * what earlier requests stored.
 */
package server.parts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import server.Server;
import server.Store;

import java.util.Base64;
import java.util.List;

public class FrameworkEndpoints implements Server.Part {
    @Override
    public void register(Server s) {
        // ---- app ----
        s.route("app/version", call -> {
            JsonObject latest = call.store.first("fw_appVersions", r -> true);
            JsonObject out = new JsonObject();
            if (latest == null) {
                out.addProperty("code", 0);
                return out;
            }
            String client = first(call.param("version"), call.header("appversion"), "0");
            boolean older = compareVersions(client, str(latest, "versionName")) < 0;
            out.addProperty("code", !older ? 0 : (latest.has("force") && latest.get("force").getAsBoolean() ? -114 : -115));
            out.addProperty("version", str(latest, "versionName"));
            out.addProperty("versionName", str(latest, "versionName"));
            out.addProperty("desc", str(latest, "desc"));
            out.addProperty("url", s.baseUrl() + "file/get?id=apk");
            return out;
        });
        s.route("app/splashImages", call -> {
            JsonArray out = new JsonArray();
            for (JsonObject row : call.store.table("fw_splashImages")) {
                JsonObject img = row.deepCopy();
                img.addProperty("url", s.baseUrl() + "file/get?id=" + str(row, "file"));
                out.add(img);
            }
            return out;
        });
        // the HTTP layer's clock: the offset of the server's time from the phone's
        s.route("superapi/ps/getSystemTimestamp", call -> System.currentTimeMillis());
        s.route("app/h5Set", call -> {
            JsonObject set = call.store.first("fw_h5Set", r -> true);
            return set == null ? new JsonObject() : set;
        });
        s.route("app/clipInfo", call -> {
            String code = call.require("encode");
            // an unknown code answers no info (the dialog stays hidden)
            return call.store.first("fw_clipCodes", r -> code.equals(str(r, "code")));
        });
        s.route("app/operationType", call -> {
            int type = call.intParam("operationType", 0);
            JsonObject row = new JsonObject();
            row.addProperty("operationType", type);
            call.store.add("fw_operations", row);
            return true;
        });
        s.route("app/channelToken", call -> {
            String token = call.require("channelToken");
            return call.store.first("fw_channelTokens", r -> token.equals(str(r, "token"))) != null;
        });
        s.route("app/miniProgramCode", call -> {
            // the poster's mini-program code: a picture made for the scene, served by file/get
            String scene = call.require("scene");
            String id = "mp-" + Integer.toHexString(scene.hashCode());
            JsonObject file = new JsonObject();
            file.addProperty("id", id);
            file.addProperty("scene", scene);
            file.addProperty("page", call.param("page"));
            call.store.remove("fw_files", r -> id.equals(str(r, "id")));
            call.store.add("fw_files", file);
            return s.baseUrl() + "file/get?id=" + id;
        });
        // ---- files ----
        s.route("file/uploadImage", call -> {
            String bytes = call.param("file.bytes");
            if (bytes == null) {
                throw new Server.Reply(-1, "没有图片");
            }
            String id = "img-" + call.store.nextId();
            JsonObject file = new JsonObject();
            file.addProperty("id", id);
            file.addProperty("name", call.param("file"));
            file.addProperty("bytes", bytes);
            call.store.add("fw_files", file);
            return s.baseUrl() + "file/get?id=" + id;
        });
        s.route("file/get", call -> {
            String id = call.require("id");
            JsonObject file = call.store.first("fw_files", r -> id.equals(str(r, "id")));
            if (file == null) {
                throw new Server.Reply(-404, "no file " + id);
            }
            byte[] bytes = file.has("bytes") ? Base64.getDecoder().decode(str(file, "bytes")) : new byte[0];
            return new Server.RawAnswer("application/octet-stream", bytes);
        });
        // ---- red packet by code ----
        s.route("redbag/command", call -> {
            String code = call.require("commandCode").trim();
            JsonObject bag = call.store.first("fw_redbagCommands", r -> code.equalsIgnoreCase(str(r, "code")));
            if (bag == null) {
                throw new Server.Reply(-2000329, "口令不存在，无法领取红包！");
            }
            JsonObject user = UserEndpoints.signedIn(call);
            String userId = str(user, "id");
            if (call.store.first("fw_redbagClaims", r -> code.equalsIgnoreCase(str(r, "code")) && userId.equals(str(r, "userId"))) != null) {
                throw new Server.Reply(-2000327, "您已领取过该红包");
            }
            int remain = bag.get("remain").getAsInt();
            if (remain <= 0) {
                throw new Server.Reply(-2000328, "红包已被领完");
            }
            bag.addProperty("remain", remain - 1);
            JsonObject claim = new JsonObject();
            claim.addProperty("code", code);
            claim.addProperty("userId", userId);
            claim.addProperty("amount", bag.get("amount").getAsLong());
            call.store.add("fw_redbagClaims", claim);
            return true;
        });
        // ---- push ----
        s.route("push/report", call -> {
            JsonObject row = new JsonObject();
            row.addProperty("msgId", call.require("msgId"));
            row.addProperty("arrive", call.intParam("arrive", 0));
            row.addProperty("click", call.intParam("click", 0));
            row.addProperty("bizType", call.param("bizType"));
            call.store.add("fw_pushReports", row);
            return true;
        });
        s.route("message/unreadCount", call -> {
            // messages pushed to this install that were reported arrived/popped but never clicked
            List<JsonObject> reports = call.store.table("fw_pushReports");
            int unread = 0;
            for (JsonObject r : reports) {
                String id = str(r, "msgId");
                boolean clicked = call.store.first("fw_pushReports", c -> id.equals(str(c, "msgId")) && c.get("click").getAsInt() == 1) != null;
                if (r.get("click").getAsInt() == 0 && !clicked) {
                    unread++;
                }
            }
            return unread;
        });
        // ---- share ----
        s.route("share/record", call -> {
            JsonObject row = new JsonObject();
            row.addProperty("title", call.param("title"));
            row.addProperty("link", call.param("link"));
            row.addProperty("sharePlatform", call.param("sharePlatform"));
            row.addProperty("scenario", call.param("scenario"));
            row.addProperty("succeeded", false);
            JsonObject saved = call.store.add("fw_shares", row);
            return str(saved, "id");
        });
        s.route("share/success", call -> {
            String id = call.require("recordId");
            JsonObject row = call.store.byId("fw_shares", id);
            if (row == null) {
                throw new Server.Reply(-1, "no share " + id);
            }
            row.addProperty("succeeded", true);
            return true;
        });
        // ---- places ----
        s.route("city/list", call -> {
            JsonObject out = new JsonObject();
            out.add("citys", array(call.store.table("fw_cities")));
            return out;
        });
        s.route("area/grouped", call -> {
            JsonObject out = new JsonObject();
            out.addProperty("timestamp", 1);
            // the client sends the timestamp it holds: an up-to-date client gets no areas
            out.add("areas", "1".equals(call.param("timestamp")) ? new JsonArray() : array(call.store.table("fw_areas")));
            return out;
        });
        s.route("ad/list", call -> {
            String wanted = first(call.param("adEnumList"), "", "");
            JsonArray out = new JsonArray();
            for (JsonObject ad : call.store.table("fw_ads")) {
                if (wanted.contains("\"" + str(ad, "adTypeEnum") + "\"")) {
                    out.add(ad);
                }
            }
            return out;
        });
        // ---- IM and user ----
        s.route("im/storeInfo", call -> {
            String to = call.require("to");
            JsonObject store = call.store.first("fw_imStores", r -> to.equals(str(r, "imAccount")));
            // a store's staff account (the store detail's customer-service list) stands for its store
            JsonObject staff = call.store.first("storeStaff", r -> to.equals(str(r, "accid")));
            JsonObject shop = staff == null ? null : call.store.byId("stores", str(staff, "storeId"));
            if (store == null && shop != null) {
                store = new JsonObject();
                store.addProperty("imAccount", to);
                store.addProperty("storeId", shop.get("id").getAsLong());
                store.addProperty("storeName", str(shop, "storeName"));
                store.addProperty("storeAddress", str(shop, "address"));
            }
            if (store == null) {
                throw new Server.Reply(-1, "门店不存在");
            }
            return store;
        });
        s.route("user/upgradeInfo", call -> {
            JsonObject user = UserEndpoints.signedIn(call);
            JsonObject out = new JsonObject();
            out.addProperty("userId", str(user, "id"));
            out.addProperty("upgrade", false);
            return out;
        });
        // ---- comments ----
        // comment/list is the goods part's (it answers the V2CommentSummeryViewRO the comment list parses)
        s.route("comment/labels", call -> {
            // the filter labels above an item's comment list: good/bad counts and each label with the
            // number of the item's reviews that carry it
            String bizId = call.require("bizId");
            List<JsonObject> reviews = call.store.find("reviews", r -> bizId.equals(str(r, "bizId")));
            long good = 0, bad = 0;
            for (JsonObject r : reviews) {
                double score = r.has("score") ? r.get("score").getAsDouble() : 0;
                if (score >= 4) {
                    good++;
                } else if (score < 3) {
                    bad++;
                }
            }
            JsonArray labels = new JsonArray();
            for (JsonObject l : call.store.table("fw_commentLabels")) {
                long n = 0;
                for (JsonObject r : reviews) {
                    if (r.has("labels") && r.getAsJsonArray("labels").contains(l.get("id"))) {
                        n++;
                    }
                }
                JsonObject label = new JsonObject();
                label.addProperty("labelId", l.get("id").getAsLong());
                label.addProperty("labelName", str(l, "name"));
                label.addProperty("num", n);
                labels.add(label);
            }
            JsonObject out = new JsonObject();
            out.addProperty("goodCommentCount", good);
            out.addProperty("badCommentCount", bad);
            out.add("commentBaseLabelROList", labels);
            return out;
        });
        // the labels a review may pick: those of a satisfied review and those of an unsatisfied one
        s.route("comment/evaluationLabels", call -> {
            JsonArray good = new JsonArray(), bad = new JsonArray();
            for (JsonObject l : call.store.table("fw_commentLabels")) {
                JsonObject label = new JsonObject();
                label.addProperty("labelId", l.get("id").getAsLong());
                label.addProperty("labelName", str(l, "name"));
                (l.get("good").getAsInt() == 1 ? good : bad).add(label);
            }
            JsonObject out = new JsonObject();
            out.add("goodLabels", good);
            out.add("badLabels", bad);
            return out;
        });
        // ---- car catalog (the car part's category tree) ----
        s.route("car/catalog/children", call -> {
            String parent = call.require("parentId");
            return array(call.store.find("car_categories", r -> parent.equals(str(r, "parentId"))));
        });
        s.route("car/catalog/attrs", call -> {
            int type = call.intParam("type", 1);
            JsonObject attr = call.store.first("fw_carAttrs", r -> r.get("type").getAsInt() == type);
            if (attr == null) {
                throw new Server.Reply(-1, "没有该车型属性");
            }
            return attr;
        });
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject r : rows) {
            out.add(r);
        }
        return out;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String first(String a, String b, String c) {
        if (a != null && !a.isEmpty()) {
            return a;
        }
        if (b != null && !b.isEmpty()) {
            return b;
        }
        return c;
    }

    /** Compares dotted versions ("5.0.0" < "5.1.0"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
