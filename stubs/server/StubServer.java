/*
 * STAND-IN for the app's server, which can't be had here. A small HTTP server on the JDK's own
 * com.sun.net.httpserver, run as one source file with no build, from the repository's root:
 *
 *     java stubs/server/StubServer.java [port]        (port 8765 by default: the app's base_url)
 *
 * It serves the catalogue (categories, prompts, styles, packages, sample avatars) from the files in
 * stubs/server/data/ with solid placeholder images it draws itself; stores each upload (avatar
 * persons with their photos, hairstyle requests, push tokens) in memory with the files in a temp
 * folder; gives ids; and moves each job's status one step forward each time it is polled.
 * The image model that generates hairstyles and avatars can't be had either: the "generated"
 * images are the uploaded photos with a tint drawn over them. A hairstyle photo that is not a
 * readable picture ends as failed with no output (the app's "no face detected" case).
 * Unknown id/uid: 404; a missing part: 400, or status 0 for an avatar upload (the app's refusal).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StubServer {
    static final String[] HAIRSTYLE_STATES = {"0", "1", "2"};     // in queue, processing, completed
    static final String[] AVATAR_STATES = {"0", "1", "2", "3", "4"}; // "3" first avatars, "4" all done
    static final Color[] AVATAR_TINTS = {new Color(0xFF8A65), new Color(0x4FC3F7)};

    static class Job {
        int id;
        String uid;
        int step;
        Map<String, String> fields = new LinkedHashMap<>();
        List<Path> photos = new ArrayList<>();
        String pushToken;
        String output;                                   // hairstyle: the generated image's name
        List<List<String>> avatars;                      // avatar: generated image names per group
    }

    static Path data = Path.of("stubs/server/data");
    static Path store;
    static final Map<String, Job> hairstyles = new LinkedHashMap<>();
    static final Map<String, Job> persons = new LinkedHashMap<>();
    static int nextId = 1;

    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        store = Files.createTempDirectory("stub-server");
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        System.out.println("Stand-in server on http://localhost:" + port + "/ (files in " + store + ")");
    }

    static synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            String host = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            if (path.startsWith("images/")) {
                send(ex, 200, "image/png", solid(path.substring(7).replace(".png", "")));
                return;
            }
            if (path.startsWith("files/")) {
                Path file = store.resolve(path.substring(6).replace("/", ""));
                if (Files.exists(file)) send(ex, 200, "image/png", Files.readAllBytes(file));
                else answer(ex, 404, Map.of("message", "no such file"));
                return;
            }
            Map<String, List<Part>> form = ex.getRequestMethod().equals("POST") ? parts(ex) : Map.of();
            switch (path) {
                case "categories" -> answer(ex, 200, Map.of("categories", catalogue("categories", host)));
                case "prompts" -> answer(ex, 200, Map.of("prompt_list", catalogue("prompts", host)));
                case "styles" -> answer(ex, 200, Map.of("style_list", catalogue("styles", host)));
                case "packages" -> answer(ex, 200, Map.of("packages", catalogue("packages", host)));
                case "sample-avatars" -> answer(ex, 200, Map.of("sample_avatar", catalogue("sample-avatars", host)));
                case "hairstyles" -> addHairstyle(ex, form);
                case "hairstyle-status" -> hairstyleStatus(ex, form, host);
                case "persons" -> addPerson(ex, form);
                case "person-status", "person-avatars" -> personStatus(ex, form, host, path.equals("person-avatars"));
                case "hairstyle-token", "person-token" -> {
                    Job job = find(ex, path.startsWith("hairstyle") ? hairstyles : persons, form);
                    if (job == null) return;
                    if (text(form, "push_token") == null) {
                        answer(ex, 400, Map.of("message", "missing part push_token"));
                        return;
                    }
                    job.pushToken = text(form, "push_token");
                    answer(ex, 200, Map.of("status", 1, "message", "token saved"));
                }
                default -> answer(ex, 404, Map.of("message", "unknown path " + path));
            }
        } catch (Exception e) {
            e.printStackTrace();
            answer(ex, 500, Map.of("message", String.valueOf(e)));
        }
    }

    static void addHairstyle(HttpExchange ex, Map<String, List<Part>> form) throws IOException {
        for (String name : List.of("prompt_id", "style_id", "input_image")) {
            if (!form.containsKey(name)) {
                answer(ex, 400, Map.of("message", "missing part " + name));
                return;
            }
        }
        Job job = newJob(hairstyles);
        job.fields.put("prompt_id", text(form, "prompt_id"));
        job.fields.put("style_id", text(form, "style_id"));
        job.photos.add(save(job, form.get("input_image").get(0), 0));
        answer(ex, 200, Map.of("id", job.id, "uid", job.uid));
    }

    static void hairstyleStatus(HttpExchange ex, Map<String, List<Part>> form, String host) throws IOException {
        Job job = find(ex, hairstyles, form);
        if (job == null) return;
        String state = HAIRSTYLE_STATES[job.step];
        if (job.step < HAIRSTYLE_STATES.length - 1) job.step++;
        String output = "";
        if (state.equals("2")) {
            if (job.output == null) {
                Color tint = colour("prompts", job.fields.get("prompt_id"));
                job.output = derive(job, job.photos.get(0), tint, 0.4, "out");
            }
            if (job.output == null) state = "-1";
            else output = host + "files/" + job.output;
        }
        answer(ex, 200, Map.of("process_status", state, "output", output));
    }

    static void addPerson(HttpExchange ex, Map<String, List<Part>> form) throws IOException {
        if (text(form, "name") == null || !form.containsKey("images[]")) {
            answer(ex, 200, Map.of("status", 0, "id", 0, "uid", "", "message", "name and images[] are needed"));
            return;
        }
        Job job = newJob(persons);
        form.forEach((name, list) -> {
            if (list.get(0).filename == null) job.fields.put(name, text(form, name));
        });
        List<Part> images = form.get("images[]");
        for (int i = 0; i < images.size(); i++) job.photos.add(save(job, images.get(i), i));
        job.pushToken = job.fields.get("push_token");
        answer(ex, 200, Map.of("status", 1, "id", job.id, "uid", job.uid, "message", "uploaded"));
    }

    /** Answers the avatar job's status, or with details its generated avatars; either moves it on. */
    static void personStatus(HttpExchange ex, Map<String, List<Part>> form, String host, boolean details)
            throws IOException {
        Job job = find(ex, persons, form);
        if (job == null) return;
        int step = job.step;
        if (job.step < AVATAR_STATES.length - 1) job.step++;
        String state = AVATAR_STATES[step];
        if (!details) {
            answer(ex, 200, Map.of("process_status", state, "time_remaining", (AVATAR_STATES.length - 1 - step) * 5 + " min"));
            return;
        }
        if (job.avatars == null && step >= 3) {
            job.avatars = new ArrayList<>();
            for (int g = 0; g < AVATAR_TINTS.length; g++) {
                List<String> names = new ArrayList<>();
                for (Path photo : job.photos) {
                    String name = derive(job, photo, AVATAR_TINTS[g], 1.0, "a" + g + "-" + names.size());
                    if (name != null) names.add(name);
                }
                job.avatars.add(names);
            }
        }
        List<Object> avatars = new ArrayList<>();
        int groups = step < 3 ? 0 : step == 3 ? 1 : AVATAR_TINTS.length;
        for (int g = 0; g < groups; g++) {
            List<Object> images = new ArrayList<>();
            for (String name : job.avatars.get(g)) images.add(Map.of("image_id", name, "image", host + "files/" + name));
            avatars.add(Map.of("display_name", job.fields.getOrDefault("name", "Avatar") + " " + (g + 1), "images", images));
        }
        String message = step < 3 ? "Your avatars are being generated" : step == 3 ? "The first avatars are ready" : "All avatars are ready";
        answer(ex, 200, Map.of("message", message, "process_status", state, "person_avatar", avatars));
    }

    static Job newJob(Map<String, Job> jobs) {
        Job job = new Job();
        job.id = nextId++;
        job.uid = UUID.randomUUID().toString();
        jobs.put(job.id + "/" + job.uid, job);
        return job;
    }

    static Job find(HttpExchange ex, Map<String, Job> jobs, Map<String, List<Part>> form) throws IOException {
        Job job = jobs.get(text(form, "id") + "/" + text(form, "uid"));
        if (job == null) answer(ex, 404, Map.of("message", "unknown id/uid"));
        return job;
    }

    static Path save(Job job, Part part, int index) throws IOException {
        return Files.write(store.resolve(job.uid + "-in" + index), part.body);
    }

    /** The photo with `tint` over its top `fraction`, as a PNG in the store; null if it is no picture. */
    static String derive(Job job, Path photo, Color tint, double fraction, String tag) throws IOException {
        BufferedImage in = ImageIO.read(photo.toFile());
        if (in == null) return null;
        double scale = Math.min(1.0, 512.0 / Math.max(in.getWidth(), in.getHeight()));
        int w = Math.max(1, (int) (in.getWidth() * scale)), h = Math.max(1, (int) (in.getHeight() * scale));
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.drawImage(in, 0, 0, w, h, null);
        g.setColor(new Color(tint.getRed(), tint.getGreen(), tint.getBlue(), 120));
        g.fillRect(0, 0, w, (int) Math.ceil(h * fraction));
        g.dispose();
        String name = job.uid + "-" + tag + ".png";
        ImageIO.write(out, "png", store.resolve(name).toFile());
        return name;
    }

    static byte[] solid(String hex) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Integer.parseInt(hex, 16)));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }

    /** The rows of data/<name>.tsv, keyed by the header's words; a colour becomes its image's URL. */
    static List<Object> catalogue(String name, String host) throws IOException {
        List<String> lines = Files.readAllLines(data.resolve(name + ".tsv"));
        String[] keys = lines.get(0).substring(2).split("\t");
        List<Object> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            String[] cells = line.split("\t", -1);
            Map<String, Object> row = new LinkedHashMap<>();
            for (int i = 0; i < keys.length; i++) {
                String key = keys[i].split(" ")[0];
                if (key.equals("colour")) row.put("image", host + "images/" + cells[i] + ".png");
                else row.put(key, cells[i]);
            }
            rows.add(row);
        }
        return rows;
    }

    static Color colour(String name, String id) throws IOException {
        for (String line : Files.readAllLines(data.resolve(name + ".tsv"))) {
            String[] cells = line.split("\t");
            if (cells[0].equals(id)) return new Color(Integer.parseInt(cells[cells.length - 1], 16));
        }
        return Color.GRAY;
    }

    record Part(String filename, byte[] body) {}

    static String text(Map<String, List<Part>> form, String name) {
        List<Part> list = form.get(name);
        return list == null ? null : new String(list.get(0).body, StandardCharsets.UTF_8);
    }

    /** The parts of a multipart/form-data body by name (a name may repeat, as images[] does). */
    static Map<String, List<Part>> parts(HttpExchange ex) throws IOException {
        Map<String, List<Part>> form = new LinkedHashMap<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (!type.contains("boundary=")) return form;
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] delimiter = ("\r\n--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""))
                .getBytes(StandardCharsets.ISO_8859_1);
        // The first delimiter has no CRLF before it.
        int start = indexOf(body, java.util.Arrays.copyOfRange(delimiter, 2, delimiter.length), 0) - 2;
        while (start >= -2) {
            int headersFrom = start + delimiter.length + 2;  // after the delimiter's CRLF
            int next = indexOf(body, delimiter, headersFrom);
            if (next < 0) break;
            int headersTo = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersFrom);
            String headers = new String(body, headersFrom, headersTo - headersFrom, StandardCharsets.UTF_8);
            String name = attribute(headers, "name");
            if (name != null) {
                byte[] content = java.util.Arrays.copyOfRange(body, headersTo + 4, next);
                form.computeIfAbsent(name, k -> new ArrayList<>()).add(new Part(attribute(headers, "filename"), content));
            }
            start = next;
        }
        return form;
    }

    static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) at = headers.indexOf(";" + key + "=\"");
        if (at < 0) return null;
        int from = at + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static void answer(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json", json(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    static String json(Object value) {
        if (value instanceof Map<?, ?> map) {
            List<String> fields = new ArrayList<>();
            map.forEach((k, v) -> fields.add(json(k) + ":" + json(v)));
            return "{" + String.join(",", fields) + "}";
        }
        if (value instanceof List<?> list) return "[" + String.join(",", list.stream().map(StubServer::json).toList()) + "]";
        if (value instanceof Number) return value.toString();
        return "\"" + String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }
}
