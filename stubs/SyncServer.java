/*
 * Stand-in for the sync server the program talks to (sync.utils.Sync_Urls.SYNC_SERVER,
 * http://sync-host.example:8080/beverage/v01), for use where that server cannot be had.
 *
 * Run from the project root:  java stubs/SyncServer.java [port]      (default port 8080)
 * and start the program with  -Djdk.net.hosts.file=stubs/hosts  so sync-host.example is 127.0.0.1.
 *
 * Routes (each one does the real work, nothing is canned):
 *   /beverage/v01/req/save   POST: stores the posted body (sync.push.LoginHistory posts a form:
 *                            COMPANY_ID, COMPANY_NAME, FISCAL_YEAR, TABLE_NAME, DATA = JSON array of
 *                            rows) as one line of stubs/data/req_save.txt and answers 200 with the
 *                            number of the stored record;
 *                            GET: answers every stored record, one per line, oldest first.
 * A new route is one more line in main(): server.createContext(path, handler).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.concurrent.Executors;

public class SyncServer {

    static final Path DATA = Paths.get("stubs", "data");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Files.createDirectories(DATA);

        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/beverage/v01/req/save", new Store("req_save.txt"));
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("Sync stand-in listening on port " + port + ", data in " + DATA.toAbsolutePath());
    }

    /** POST appends the body as one record of a file under stubs/data; GET returns all records. */
    static class Store implements HttpHandler {

        private final Path file;

        Store(String fileName) {
            this.file = DATA.resolve(fileName);
        }

        @Override
        public void handle(HttpExchange ex) throws IOException {
            try {
                if (!ex.getRequestURI().getPath().equals(ex.getHttpContext().getPath())) {
                    send(ex, 404, "{\"error\":\"not found\"}");
                } else if (ex.getRequestMethod().equals("POST")) {
                    String body;
                    try (InputStream in = ex.getRequestBody()) {
                        body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    }
                    // Form and JSON bodies carry no raw line breaks; any that come are escaped so
                    // one record stays one line.
                    String record = body.replace("\\", "\\\\").replace("\r", "\\r").replace("\n", "\\n");
                    long number;
                    synchronized (this) {
                        Files.writeString(file, record + "\n", StandardCharsets.UTF_8,
                                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                        number = Files.readAllLines(file, StandardCharsets.UTF_8).size();
                    }
                    System.out.println("Stored record " + number + " in " + file);
                    send(ex, 200, "{\"status\":\"saved\",\"record\":" + number + "}");
                } else if (ex.getRequestMethod().equals("GET")) {
                    List<String> records;
                    synchronized (this) {
                        records = Files.exists(file) ? Files.readAllLines(file, StandardCharsets.UTF_8) : List.of();
                    }
                    StringBuilder out = new StringBuilder();
                    for (String r : records) {
                        out.append(r).append('\n');
                    }
                    send(ex, 200, out.toString());
                } else {
                    send(ex, 405, "{\"error\":\"method not allowed\"}");
                }
            } finally {
                ex.close();
            }
        }
    }

    static void send(HttpExchange ex, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type",
                text.startsWith("{") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

}
