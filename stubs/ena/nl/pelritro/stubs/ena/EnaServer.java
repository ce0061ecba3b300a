// Stand-in for ENA (the European Nucleotide Archive at www.ebi.ac.uk): the browser API record XML
// (/ena/browser/api/xml/<accessions>) and the portal API file report (/ena/portal/api/filereport)
// that nl.pelritro.backend.bioprojects.ebi.EBI reads. It answers on localhost from the records
// in a data folder: <data>/xml/<accession>.xml holds one record element each, and
// <data>/<result>.tsv holds the portal rows of a result (read_run, read_experiment).
package nl.pelritro.stubs.ena;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

public class EnaServer {
    private static final Pattern ACCESSION = Pattern.compile("[A-Za-z0-9_.]+");
    private static final Pattern FIRST_ELEMENT = Pattern.compile("<([A-Za-z_]+)");
    private static final Map<String, String> RESULT_ACCESSION = Map.of(
            "read_run", "run_accession",
            "read_experiment", "experiment_accession");

    private final HttpServer server;
    private final Path dataDir;

    private EnaServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ena/browser/api/xml/", this::browserXml);
        server.createContext("/ena/portal/api/filereport", this::fileReport);
        server.start();
    }

    /**
     * Starts serving; port 0 takes a free port.
     */
    public static EnaServer start(int port, Path dataDir) throws IOException {
        return new EnaServer(port, dataDir);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * The address to give the program as its ENA address.
     */
    public String getAddress() {
        return "http://localhost:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        EnaServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("ENA stand-in serving " + args[1] + " at " + server.getAddress());
    }

    /**
     * The records of a comma-separated accession list, in one SET element named after the first
     * record (PROJECT_SET, SAMPLE_SET). Unknown accessions are left out; when none is known the
     * answer is 404.
     */
    private void browserXml(HttpExchange exchange) throws IOException {
        String list = exchange.getRequestURI().getPath().substring("/ena/browser/api/xml/".length());
        Map<String, String> query = query(exchange);
        StringBuilder records = new StringBuilder();
        String setName = null;
        for (String accession : list.split(",")) {
            Path record = dataDir.resolve("xml").resolve(accession + ".xml");
            if (!ACCESSION.matcher(accession).matches() || !Files.exists(record)) {
                continue;
            }
            String xml = Files.readString(record).strip();
            if (setName == null) {
                Matcher matcher = FIRST_ELEMENT.matcher(xml);
                setName = (matcher.find() ? matcher.group(1) : "RECORD") + "_SET";
            }
            records.append(xml).append("\n");
        }
        if (setName == null) {
            send(exchange, 404, "text/plain", ("No entries found for " + list).getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + setName + ">\n" + records + "</" + setName + ">\n")
                .getBytes(StandardCharsets.UTF_8);
        String fileName = list.replace(',', '_') + ".xml";
        if ("true".equals(query.get("gzip"))) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write(body);
            }
            body = zipped.toByteArray();
            fileName += ".gz";
        }
        if ("true".equals(query.get("download"))) {
            exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
        }
        send(exchange, 200, fileName.endsWith(".gz") ? "application/gzip" : "application/xml", body);
    }

    /**
     * The rows of a result whose accession columns hold the asked accession, with the result's own
     * accession column first and then the asked fields. TSV unless format=json; limit (0 = all)
     * caps the rows. An accession without rows gets a 400 answer, as the portal gives it.
     */
    private void fileReport(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String accession = query.getOrDefault("accession", "");
        String result = query.getOrDefault("result", "");
        Path table = dataDir.resolve(result + ".tsv");
        // Only read_run and read_experiment are known results here, and any other result gets the
        // 400 "Invalid result" answer, while the ENA portal also serves other result types such as
        // sample and study.
        if (!RESULT_ACCESSION.containsKey(result) || !Files.exists(table)) {
            error(exchange, "Invalid result: " + result);
            return;
        }
        List<String> lines = Files.readAllLines(table);
        String[] header = lines.get(0).split("\t", -1);
        List<String> fields = new ArrayList<>();
        fields.add(RESULT_ACCESSION.get(result));
        for (String field : query.getOrDefault("fields", "").split(",")) {
            if (!field.isEmpty() && !fields.contains(field)) {
                fields.add(field);
            }
        }
        int limit = Integer.parseInt(query.getOrDefault("limit", "0"));
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            if (line.isBlank() || (limit > 0 && rows.size() == limit)) {
                continue;
            }
            String[] values = line.split("\t", -1);
            Map<String, String> record = new LinkedHashMap<>();
            boolean matches = false;
            for (int i = 0; i < header.length; i++) {
                record.put(header[i], values[i]);
                matches |= header[i].endsWith("_accession") && values[i].equals(accession);
            }
            if (matches) {
                Map<String, String> row = new LinkedHashMap<>();
                fields.forEach(field -> row.put(field, record.getOrDefault(field, "")));
                rows.add(row);
            }
        }
        if (rows.isEmpty()) {
            error(exchange, "Invalid accession: " + accession);
            return;
        }
        if ("json".equals(query.get("format"))) {
            send(exchange, 200, "application/json", new ObjectMapper().writeValueAsBytes(rows));
            return;
        }
        StringBuilder tsv = new StringBuilder(String.join("\t", fields)).append("\n");
        rows.forEach(row -> tsv.append(String.join("\t", row.values())).append("\n"));
        send(exchange, 200, "text/plain", tsv.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void error(HttpExchange exchange, String message) throws IOException {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("message", message);
        error.put("status", 400);
        send(exchange, 400, "application/json", new ObjectMapper().writeValueAsBytes(error));
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
