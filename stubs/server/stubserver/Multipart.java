package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * A multipart/form-data body (an upload) read as JSON: each text part under its name, each file
 * part as an object with its FileName and Size in bytes (its bytes go in files, under its name).
 */
final class Multipart {

    private Multipart() {
    }

    static JsonObject parse(byte[] body, String contentType, java.util.Map<String, byte[]> files) {
        JsonObject parts = new JsonObject();
        String boundary = contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        // ISO-8859-1 keeps one char a byte, so a file part's length is its size.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = headers.replaceFirst("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=\"")) {
                JsonObject file = new JsonObject();
                file.addProperty("FileName", headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1"));
                file.addProperty("Size", content.length());
                parts.add(name, file);
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                parts.addProperty(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return parts;
    }
}
