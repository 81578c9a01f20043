// A stand-in for the school's server, which can't be had here: it keeps users, banners, comments and
// study materials in memory from stubs/seed.txt, answers the app's calls from that state and serves
// stubs/files. `java stubs/SchoolServer.java [port]` starts it (8080 by default), the tests in-process.
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Function;
import static java.nio.charset.StandardCharsets.UTF_8;

public class SchoolServer {
    private static final String OK = "{\"success\":1}", FAILED = "{\"success\":0}";
    // The seed's lines split at |, each its kind first
    private final List<String[]> rows = new ArrayList<>();
    // The paths asked for, oldest first
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer http;

    public SchoolServer(int port) throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("School server on port " + new SchoolServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).port());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public synchronized void reset() throws IOException {
        rows.clear();
        requests.clear();
        for (String line : Files.readAllLines(Paths.get("stubs/seed.txt")))
            if (!line.startsWith("#")) rows.add(line.split("\\|"));
    }

    public synchronized List<String[]> where(String kind, int index, String value) {
        List<String[]> found = new ArrayList<>();
        for (String[] row : rows)
            if (row[0].equals(kind) && row[index].equals(value)) found.add(row);
        return found;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        requests.add(path);
        Path file = Paths.get("stubs", path);
        byte[] body = null;
        if (path.startsWith("files/") && Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
        } else {
            String answer = answer(path, params(exchange), "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/");
            if (answer != null) body = answer.getBytes(UTF_8);
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }

    // The reply to a call, null for one it doesn't know
    private String answer(String call, Map<String, String> p, String files) {
        List<String[]> material = where("material", 1, p.getOrDefault("studyMaterialId", ""));
        switch (call) {
            case "changePassword":
                // With authId (a reset) the id and token must be the user's own
                for (String[] user : where("user", 2, p.getOrDefault("contactNumber", "")))
                    if (user[1].equals(p.get("userType")) && (!p.containsKey("authId")
                            || user[4].equals(p.get("authId")) && user[5].equals(p.get("authToken")))) {
                        user[3] = p.get("newPassword");
                        return OK;
                    }
                return FAILED;
            case "bannerList":
                return list(where("banner", 0, "banner"), b -> json("bannerId", b[1], "bannerImage", files + b[2]));
            case "batchComments":
                return list(where("comment", 2, p.getOrDefault("bannerId", "")),
                        c -> json("mCommentId", c[1], "comment", c[3], "studentName", c[4]));
            case "studyMaterials":
                return list(where("material", 2, p.getOrDefault("folderId", "")), m -> json("studyMaterialId", m[1],
                        "studyMaterialName", m[3], "studyMaterialFile", (m[4].contains("://") ? "" : files) + m[4], // a link stays as it is
                        "studyMaterialFileType", m[5], "studyMaterialAttempts", m[6], "mRemainingAttempts", m[7],
                        "mStudyMaterialFileThumbnail", files + m[8]));
            case "viewStudyMaterial":
                // A limit of 0 is unlimited; otherwise each view takes one remaining attempt
                if (material.isEmpty()) return FAILED;
                String[] viewed = material.get(0);
                if (viewed[6].equals("0")) return OK;
                if (viewed[7].equals("0")) return FAILED;
                viewed[7] = String.valueOf(Integer.parseInt(viewed[7]) - 1);
                return OK;
            case "deleteStudyMaterial":
                return rows.removeAll(material) ? OK : FAILED;
            case "editStudyMaterial":
                // A new limit moves the remaining attempts by as much as it moves
                String limit = p.getOrDefault("studyMaterialAttempts", "");
                if (material.isEmpty() || !limit.matches("\\d{1,9}")) return FAILED;
                String[] m = material.get(0);
                m[7] = String.valueOf(Math.max(0, Integer.parseInt(m[7]) + Integer.parseInt(limit) - Integer.parseInt(m[6])));
                m[6] = String.valueOf(Integer.parseInt(limit));
                m[3] = p.getOrDefault("studyMaterialName", m[3]);
                return OK;
            default:
                return null;
        }
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String form = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
        Map<String, String> p = new HashMap<>();
        for (String pair : (query == null ? form : query + "&" + form).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) p.put(URLDecoder.decode(kv[0], UTF_8), URLDecoder.decode(kv[1], UTF_8));
        }
        return p;
    }

    private static String list(List<String[]> rows, Function<String[], String> each) {
        StringJoiner data = new StringJoiner(",", "{\"success\":1,\"data\":[", "]}");
        for (String[] row : rows) data.add(each.apply(row));
        return data.toString();
    }

    private static String json(String... keysAndValues) {
        StringJoiner object = new StringJoiner(",", "{", "}");
        for (int i = 0; i < keysAndValues.length; i += 2)
            object.add("\"" + keysAndValues[i] + "\":\"" + keysAndValues[i + 1].replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
        return object.toString();
    }
}
