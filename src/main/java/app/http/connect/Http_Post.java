/*
 * Posts a URL-encoded form through chained setters: setData and setUrl fill the fields that
 * getResponse reads. getResponse encodes the map with encode, writes it, and reads the reply with
 * read. A null url or map raises an exception inside the try, so it too comes back as an "Error: "
 * text.
 */
package app.http.connect;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Posts a form (application/x-www-form-urlencoded, UTF-8) to a URL and returns what the server
 * answers. Nothing is thrown: a failure gives a text starting with "Error: ".
 */
public class Http_Post {

    /**
     * The map is raw, so keys and values of any type are turned into text with String.valueOf, and
     * a null value is sent as the text null.
     */
    private Map data;
    private String url;

    public Http_Post setData(Map data) {
        this.data = data;
        return this;
    }

    public Http_Post setUrl(String url) {
        this.url = url;
        return this;
    }

    /** The response body; for an HTTP error status "Error: <status> <body>". */
    public String getResponse() {
        try {
            byte[] form = encode().getBytes(StandardCharsets.UTF_8);
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setConnectTimeout(15000);
            con.setReadTimeout(30000);
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The length is the byte count of the encoded form, so the request is sent with a
            // Content-Length instead of chunked.
            con.setFixedLengthStreamingMode(form.length);
            try (OutputStream out = con.getOutputStream()) {
                out.write(form);
            }
            int status = con.getResponseCode();
            // From status 400 upward the body is read from the error stream. That stream can be
            // null when the server sends no body, which gives an empty body.
            InputStream in = status < 400 ? con.getInputStream() : con.getErrorStream();
            String body = in == null ? "" : read(in);
            con.disconnect();
            // Example: status 404 with body "missing" returns "Error: 404 missing".
            return status < 400 ? body : "Error: " + status + " " + body;
        } catch (IOException | RuntimeException ex) {
            return "Error: " + ex;
        }
    }

    private String encode() {
        StringBuilder form = new StringBuilder();
        // Pairs follow the map's iteration order, and every pair except the first is preceded by
        // &. Example: {a=1, b=x y} gives a=1&b=x+y.
        for (Object o : data.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(String.valueOf(e.getKey()), StandardCharsets.UTF_8))
                    .append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), StandardCharsets.UTF_8));
        }
        return form.toString();
    }

    private String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            stream.transferTo(buf);
            // The body is always decoded as UTF-8, whatever charset the server declares.
            return buf.toString(StandardCharsets.UTF_8);
        }
    }

}
