/* Part of the stand-in for the app's server (see StubServer): POST /asset on plain http, a photo of a lot or a meter
   (multipart: lot_image and the text fields). The file is kept and served back under media/assets/. */
package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AssetApi {
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("\\bfilename=\"([^\"]*)\"");

    private AssetApi() {
    }

    public static void register(StubServer server) {
        server.route("POST", "asset", AssetApi::upload);
    }

    /** POST asset: lot_image, pub_id, device_id, desc, user, f_lat, f_lon, optional pk_data_issue; a lot adds f_id and
     lot_asset_type, a meter pk_meter, lot_asset_type and pk_segment. */
    static Reply upload(Call call) {
        Matcher boundary = BOUNDARY.matcher(String.valueOf(call.header("Content-Type")));
        if (!boundary.find()) {
            return Reply.status(400, "multipart/form-data expected");
        }
        Map<String, String> fields = new LinkedHashMap<>();
        String fileName = null;
        byte[] file = null;
        byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(call.body, delimiter, 0);
        while (at >= 0) {
            int partStart = at + delimiter.length + 2;
            int next = indexOf(call.body, delimiter, partStart);
            if (next < 0 || partStart > call.body.length) {
                break;
            }
            int headersEnd = indexOf(call.body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(call.body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(call.body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            Matcher name = NAME.matcher(headers);
            Matcher filename = FILENAME.matcher(headers);
            if (name.find()) {
                if (filename.find()) {
                    if (name.group(1).equals("lot_image")) {
                        fileName = filename.group(1);
                        file = content;
                    }
                } else {
                    fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
        if (file == null || file.length == 0) {
            return Reply.status(400, "lot_image is missing");
        }
        if (!fields.containsKey("pub_id")) {
            return Reply.status(400, "pub_id is missing");
        }
        String issue = fields.get("pk_data_issue");
        if (issue != null && !issue.isEmpty() && call.store.find("issues", "id", issue) == null) {
            return Reply.status(400, "no issue " + issue);
        }
        String id = call.store.nextId("assets", "id");
        String stored = "assets/" + id + "-" + (fileName == null || fileName.isEmpty() ? "photo.jpg" : fileName.replaceAll("[^A-Za-z0-9._-]", "_"));
        call.store.files.put(stored, file);
        JsonObject asset = new JsonObject();
        fields.forEach(asset::addProperty);
        asset.addProperty("id", id);
        asset.addProperty("size", file.length);
        asset.addProperty("url", "https://" + call.host + "/media/" + stored);
        asset.addProperty("created", Store.format(Store.INSTANT, new Date(), Store.UTC));
        call.store.list("assets").add(asset);
        JsonObject json = new JsonObject();
        json.addProperty("id", Integer.parseInt(id));
        return Reply.ok(json);
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
