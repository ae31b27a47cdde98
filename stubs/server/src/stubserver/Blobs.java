/*
 * A stand-in for the app's blob storage, part of the stand-in server: the few REST operations of
 * the storage service that azure-storage-android and plain URL downloads use (container create,
 * put block blob, put block / block list, append blob create / append block, properties, get,
 * delete, list), kept in memory and served at the root of the store's own address as
 * <container>/<blob name>, as a storage account's blob endpoint serves them. Signatures are not checked.
 */
package stubserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Blobs {

    private static class Blob {
        String type;
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        int blocks;
        String contentType = "application/octet-stream";
        long modified = System.currentTimeMillis();
        Map<String, byte[]> staged = new HashMap<>();

        String etag() {
            return "\"0x" + Long.toHexString(modified) + Integer.toHexString(content.size()) + "\"";
        }
    }

    private final Map<String, TreeMap<String, Blob>> containers = new HashMap<>();

    /** A block blob from the server's data (path = container/name). */
    synchronized void seed(String path, byte[] content) {
        int slash = path.indexOf('/');
        Blob b = new Blob();
        b.type = "BlockBlob";
        b.content.write(content, 0, content.length);
        if (path.endsWith(".png")) b.contentType = "image/png";
        containers.computeIfAbsent(path.substring(0, slash), k -> new TreeMap<>()).put(path.substring(slash + 1), b);
    }

    synchronized boolean has(String path) {
        int slash = path.indexOf('/');
        TreeMap<String, Blob> blobs = slash < 0 ? null : containers.get(path.substring(0, slash));
        return blobs != null && blobs.containsKey(path.substring(slash + 1)) && blobs.get(path.substring(slash + 1)).type != null;
    }

    /**
     * Conditional headers such as If-Match and If-None-Match are not checked here, so no request
     * gets the 304 or 412 that the service gives.
     */
    synchronized void handle(HttpExchange ex, String path, byte[] body) throws IOException {
        String query = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
        Map<String, String> q = new HashMap<>();
        for (String kv : query.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(kv.substring(0, i), java.net.URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        int slash = path.indexOf('/');
        String container = slash < 0 ? path : path.substring(0, slash), name = slash < 0 ? "" : path.substring(slash + 1);
        String method = ex.getRequestMethod();
        Headers in = ex.getRequestHeaders(), out = ex.getResponseHeaders();
        out.set("x-ms-request-id", UUID.randomUUID().toString());
        out.set("x-ms-version", in.getFirst("x-ms-version") == null ? "2017-04-17" : in.getFirst("x-ms-version"));
        // Any request makes a container that is not there, so nothing answers 404
        // ContainerNotFound as the service does.
        TreeMap<String, Blob> blobs = containers.computeIfAbsent(container, k -> new TreeMap<>());

        if (name.isEmpty()) {
            if ("list".equals(q.get("comp"))) {
                reply(ex, 200, "application/xml", list(ex, container, blobs, q.getOrDefault("prefix", ""), q.get("delimiter")));
            } else {
                out.set("ETag", "\"0x1\"");
                out.set("Last-Modified", http(System.currentTimeMillis()));
                // Create always gives 201, where the service gives 409 ContainerAlreadyExists for
                // a container that exists; delete gives 202 but keeps the container and its blobs.
                reply(ex, method.equals("PUT") ? 201 : method.equals("DELETE") ? 202 : 200, null, null);
            }
            return;
        }
        Blob blob = blobs.get(name);
        String comp = q.getOrDefault("comp", "");
        if (method.equals("PUT")) {
            if (comp.equals("block")) {
                if (blob == null) blobs.put(name, blob = new Blob());
                blob.staged.put(q.get("blockid"), body);
                reply(ex, 201, null, null);
                return;
            }
            if (comp.equals("blocklist")) {
                if (blob == null) blobs.put(name, blob = new Blob());
                ByteArrayOutputStream joined = new ByteArrayOutputStream();
                Matcher m = Pattern.compile("<(?:Latest|Uncommitted|Committed)>([^<]*)<").matcher(new String(body, StandardCharsets.UTF_8));
                int n = 0;
                while (m.find()) {
                    byte[] part = blob.staged.get(m.group(1));
                    // Ids that were never staged are skipped, where the service refuses the list
                    // with 400 InvalidBlockList; since staged blocks are cleared on commit, a
                    // Committed id finds nothing and its bytes drop out.
                    if (part != null) joined.write(part);
                    n++;
                }
                blob.type = "BlockBlob";
                blob.content = joined;
                blob.blocks = n;
                blob.staged.clear();
                contentType(blob, in.getFirst("x-ms-blob-content-type"));
                touched(ex, blob, 201);
                return;
            }
            if (comp.equals("appendblock")) {
                // A blob of another type gets 404 BlobNotFound, where the service gives 409
                // InvalidBlobType; the append-position and max-size conditions are not checked.
                if (blob == null || !"AppendBlob".equals(blob.type)) {
                    error(ex, 404, "BlobNotFound");
                    return;
                }
                out.set("x-ms-blob-append-offset", String.valueOf(blob.content.size()));
                blob.content.write(body);
                blob.blocks++;
                out.set("x-ms-blob-committed-block-count", String.valueOf(blob.blocks));
                touched(ex, blob, 201);
                return;
            }
            if (!comp.isEmpty()) {
                if (blob == null) {
                    error(ex, 404, "BlobNotFound");
                    return;
                }
                // Metadata, properties, lease and other such requests only refresh the ETag and
                // time here; the headers they carry are not applied.
                touched(ex, blob, 200);
                return;
            }
            blob = new Blob();
            blob.type = in.getFirst("x-ms-blob-type") == null ? "BlockBlob" : in.getFirst("x-ms-blob-type");
            // A page blob is made empty, whatever size x-ms-blob-content-length asks for.
            if (blob.type.equals("BlockBlob")) blob.content.write(body);
            contentType(blob, in.getFirst("x-ms-blob-content-type") != null ? in.getFirst("x-ms-blob-content-type") : in.getFirst("Content-Type"));
            blobs.put(name, blob);
            touched(ex, blob, 201);
            return;
        }
        if (blob == null || blob.type == null) {
            error(ex, 404, "BlobNotFound");
            return;
        }
        if (method.equals("DELETE")) {
            blobs.remove(name);
            reply(ex, 202, null, null);
            return;
        }
        byte[] content = blob.content.toByteArray();
        int from = 0, to = content.length - 1, code = 200;
        String range = in.getFirst("x-ms-range") != null ? in.getFirst("x-ms-range") : in.getFirst("Range");
        if (range != null && range.startsWith("bytes=") && content.length > 0) {
            String[] r = range.substring(6).split("-", -1);
            from = Integer.parseInt(r[0]);
            if (!r[1].isEmpty()) to = Math.min(to, Integer.parseInt(r[1]));
            code = 206;
            out.set("Content-Range", "bytes " + from + "-" + to + "/" + content.length);
        }
        out.set("x-ms-blob-type", blob.type);
        out.set("x-ms-lease-status", "unlocked");
        out.set("x-ms-lease-state", "available");
        out.set("Accept-Ranges", "bytes");
        if (blob.type.equals("AppendBlob")) out.set("x-ms-blob-committed-block-count", String.valueOf(blob.blocks));
        out.set("ETag", blob.etag());
        out.set("Last-Modified", http(blob.modified));
        out.set("Content-Type", blob.contentType);
        if (method.equals("HEAD")) {
            out.set("Content-Length", String.valueOf(content.length));
            ex.sendResponseHeaders(200, -1);
            ex.getResponseBody().close();
            return;
        }
        byte[] part = java.util.Arrays.copyOfRange(content, from, Math.max(from, to + 1));
        ex.sendResponseHeaders(code, part.length == 0 ? -1 : part.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(part);
        }
    }

    private static void contentType(Blob blob, String type) {
        if (type != null && !type.isEmpty()) blob.contentType = type;
    }

    private static void touched(HttpExchange ex, Blob blob, int code) throws IOException {
        blob.modified = System.currentTimeMillis();
        ex.getResponseHeaders().set("ETag", blob.etag());
        ex.getResponseHeaders().set("Last-Modified", http(blob.modified));
        ex.getResponseHeaders().set("x-ms-request-server-encrypted", "false");
        reply(ex, code, null, null);
    }

    private static void error(HttpExchange ex, int code, String what) throws IOException {
        ex.getResponseHeaders().set("x-ms-error-code", what);
        reply(ex, code, "application/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><Error><Code>" + what + "</Code><Message>" + what + "</Message></Error>");
    }

    private static void reply(HttpExchange ex, int code, String type, String text) throws IOException {
        // A HEAD answer carries no body.
        byte[] b = text == null || ex.getRequestMethod().equals("HEAD") ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static String http(long time) {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(time));
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The container listing: blobs under the prefix, and with a delimiter the "folders" below it as BlobPrefix. */
    private static String list(HttpExchange ex, String container, TreeMap<String, Blob> blobs, String prefix, String delimiter) {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><EnumerationResults ServiceEndpoint=\"http://")
                .append(ex.getRequestHeaders().getFirst("Host")).append("/\" ContainerName=\"").append(xml(container)).append("\"><Prefix>")
                .append(xml(prefix)).append("</Prefix>");
        if (delimiter != null) x.append("<Delimiter>").append(xml(delimiter)).append("</Delimiter>");
        x.append("<Blobs>");
        TreeSet<String> folders = new TreeSet<>();
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, Blob> e : blobs.entrySet()) {
            if (e.getValue().type == null || !e.getKey().startsWith(prefix)) continue;
            int d = delimiter == null || delimiter.isEmpty() ? -1 : e.getKey().indexOf(delimiter, prefix.length());
            if (d >= 0) folders.add(e.getKey().substring(0, d + delimiter.length()));
            else names.add(e.getKey());
        }
        for (String n : names) {
            Blob b = blobs.get(n);
            x.append("<Blob><Name>").append(xml(n)).append("</Name><Properties><Last-Modified>").append(http(b.modified))
                    .append("</Last-Modified><Etag>").append(xml(b.etag())).append("</Etag><Content-Length>").append(b.content.size())
                    .append("</Content-Length><Content-Type>").append(xml(b.contentType)).append("</Content-Type><BlobType>").append(b.type)
                    .append("</BlobType><LeaseStatus>unlocked</LeaseStatus><LeaseState>available</LeaseState></Properties></Blob>");
        }
        for (String f : folders) x.append("<BlobPrefix><Name>").append(xml(f)).append("</Name></BlobPrefix>");
        // Every listing is one page: maxresults and marker are not read and NextMarker stays
        // empty, where the service pages long listings.
        return x.append("</Blobs><NextMarker /></EnumerationResults>").toString();
    }
}
