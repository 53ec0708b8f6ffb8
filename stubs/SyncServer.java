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
 *   /beverage/v01/ticket/save   the same, into stubs/data/tickets.txt (app.crm.tickets.Tickets posts
 *                            COMPANY_ID, COMPANY_NAME, FISCAL_YEAR, USERNAME, TICKET_TYPE, SUBJECT,
 *                            MESSAGE, CREATE_ON).
 *   /beverage/v01/update/latest   GET (sync.softupdate.ui.DownloadUpdate): answers the newest file
 *                            held in stubs/data/update/, named in Content-Disposition; 404 when the
 *                            folder holds none. Put the update file there.
 *   /share/   (the document-share server, pos.entr.utils.POS_DocShare, which posts to
 *                            http://api.docshare.example/share/?url=home/save, port 80) the same as
 *                            req/save, into stubs/data/docshare.txt (form DOC_ID, DOC_DETAIL = JSON of
 *                            company, voucher master and items, VALID_TILL); served on a second port,
 *                            java stubs/SyncServer.java [port] [docshare port] (default 80).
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
        server.createContext("/beverage/v01/ticket/save", new Store("tickets.txt"));
        server.createContext("/beverage/v01/update/latest", new Update());
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("Sync stand-in listening on port " + port + ", data in " + DATA.toAbsolutePath());

        int sharePort = args.length > 1 ? Integer.parseInt(args[1]) : 80;
        HttpServer share = HttpServer.create(new InetSocketAddress(sharePort), 0);
        share.createContext("/share/", new Store("docshare.txt"));
        share.setExecutor(Executors.newFixedThreadPool(2));
        share.start();
        System.out.println("Document-share stand-in listening on port " + sharePort);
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

    /** GET answers the newest file of stubs/data/update as a download. */
    static class Update implements HttpHandler {

        @Override
        public void handle(HttpExchange ex) throws IOException {
            try {
                Path dir = DATA.resolve("update");
                Path newest = null;
                if (Files.isDirectory(dir)) {
                    try (java.util.stream.Stream<Path> files = Files.list(dir)) {
                        newest = files.filter(Files::isRegularFile)
                                .max(java.util.Comparator.comparingLong(f -> f.toFile().lastModified())).orElse(null);
                    }
                }
                if (!ex.getRequestMethod().equals("GET")) {
                    send(ex, 405, "{\"error\":\"method not allowed\"}");
                } else if (newest == null) {
                    send(ex, 404, "{\"error\":\"no update\"}");
                } else {
                    byte[] bytes = Files.readAllBytes(newest);
                    ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
                    ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + newest.getFileName() + "\"");
                    ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
                    if (bytes.length > 0) {
                        try (OutputStream os = ex.getResponseBody()) {
                            os.write(bytes);
                        }
                    }
                    System.out.println("Served update " + newest);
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
