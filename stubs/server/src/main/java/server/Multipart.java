/*
 * Part of the stand-in server (see Server): reads a multipart/form-data body into plain fields;
 * a file field is kept as its file name and its size, and its bytes are kept under "<field>.bytes" in Base64.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

final class Multipart {
    private Multipart() {
    }

    static void parse(byte[] body, String contentType, Map<String, String> into) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String name = attr(headers, "name");
            if (name == null) {
                continue;
            }
            String file = attr(headers, "filename");
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (file != null) {
                into.put(name, file);
                into.put(name + ".size", String.valueOf(bytes.length));
                into.put(name + ".bytes", Base64.getEncoder().encodeToString(bytes));
            } else {
                into.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int start = i + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }
}
