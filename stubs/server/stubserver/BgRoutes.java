package stubserver;

import com.google.gson.JsonObject;

/**
 * Background services' paths: the in-app update's version check and the release download, and
 * the text-to-speech sheet's translation, and the deleted-data list that the app clears locally. The
 * latest release is data.json's "appRelease"; a caller on an older version gets it with the URL of
 * its download on this server, a caller on the same or a newer version is told it is up to date.
 */
public final class BgRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
        server.add("GET", "/api/version/check/android/{version}/{sdk}", call -> {
            JsonObject release = server.data.getAsJsonObject("appRelease");
            boolean newer = compare(release.get("Version").getAsString(), call.params.get("version")) > 0;
            JsonObject data = release.deepCopy();
            data.addProperty("download_url", "http://" + call.headers.getFirst("Host") + "/api/app/android/" + release.get("Version").getAsString());
            JsonObject reply = StubServer.ok(newer ? "Update available" : "Up to date", newer ? data : new JsonObject());
            reply.addProperty("statusCode", newer ? "200" : "204");
            return reply;
        });
        // A plain stand-in for the translation service, which can't be had: the text comes back as
        // it was sent, tagged with the language asked for; an empty text is refused.
        server.add("POST", "/api/translate", call -> {
            String text = call.bodyString("Text");
            if (text == null || text.trim().isEmpty()) return StubServer.fail(400, "No text");
            JsonObject data = new JsonObject();
            data.addProperty("TranslatedText", text);
            data.addProperty("Language", call.bodyString("TargetLanguage"));
            return StubServer.ok("Translated", data);
        });
        // What was deleted or cancelled on the server since the app last asked, for a known user.
        server.add("GET", "/api/deleted-data/{userCode}", call -> {
            if (StartRoutes.findUser(server, call.params.get("userCode")) == null) return StubServer.fail(401, "Unknown user");
            return StubServer.ok("Deleted data", server.data.getAsJsonObject("deletedData"));
        });
        server.add("GET", "/api/app/android/{version}", call -> {
            JsonObject release = server.data.getAsJsonObject("appRelease");
            if (!release.get("Version").getAsString().equals(call.params.get("version"))) {
                return StubServer.fail(404, "No release " + call.params.get("version"));
            }
            return StubServer.ok("Release " + call.params.get("version"), release);
        });
    }

    /** Compares dotted version names number by number: 3.10.0 is newer than 3.9.2. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
