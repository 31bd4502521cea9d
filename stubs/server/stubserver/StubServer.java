// Stand-in for the app's two servers, which can't be had here: the emoji API
// (http://emoji-api.example/imogee/...) and the push-registration server
// (http://push.example/gcm/apps/gcm/data/register.php). One HTTP server on 127.0.0.1:80 answers
// both; stubs/hosts points their host names at it. Every answer is computed per request from
// stubs/emoji-data.json; the images are plain placeholders, one solid shape in each entry's colour.
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * start() reads stubs/emoji-data.json once into the static data and binds loopback port 80, and
 * later calls do nothing until stop() clears the server. handle() routes each request by path. A
 * POST to register.php appends its decoded form body to registrations and answers OK. get_main_cat
 * lists every category with an image URL built from the request's Host header. get_sub_cat and
 * get_emoji_by_cat list one URL per emoji of the category whose cat_id matches the form field id;
 * an unknown id gives an empty list. An image path yields a square in the category colour or a
 * circle in that emoji's colour string. A path matching none of these, an unknown category or an
 * out-of-range index yields 404.
 */
public final class StubServer {

    static final String API = "/imogee/index.php/c_emoji/";
    static final String IMAGES = "/imogee/images/";
    static final Pattern IMAGE = Pattern.compile(IMAGES + "(\\w+)(?:/(\\d+))?\\.png");

    /** Every registration the push server has received, oldest first. */
    public static final List<Map<String, String>> registrations =
            Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private static HttpServer server;
    private static Data data;

    static class Category {
        String cat_id;
        String cat_name;
        String color;
        List<String> emojis;
    }

    static class Data {
        List<Category> categories;
    }

    private StubServer() {
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        System.setProperty("java.awt.headless", "true");
        data = new Gson().fromJson(new String(
                Files.readAllBytes(Paths.get("stubs", "emoji-data.json")), StandardCharsets.UTF_8), Data.class);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String host = exchange.getRequestHeaders().getFirst("Host");
            Map<String, String> form = parseForm(exchange.getRequestBody());
            Matcher image = IMAGE.matcher(path);
            if (path.equals("/gcm/apps/gcm/data/register.php")) {
                registrations.add(form);
                System.out.println("push server: registered " + form);
                send(exchange, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals(API + "get_main_cat")) {
                List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                for (Category c : data.categories) {
                    Map<String, String> item = new LinkedHashMap<String, String>();
                    item.put("cat_id", c.cat_id);
                    item.put("cat_name", c.cat_name);
                    item.put("path", "http://" + host + IMAGES + c.cat_id + ".png");
                    list.add(item);
                }
                sendJson(exchange, list);
            } else if (path.equals(API + "get_sub_cat") || path.equals(API + "get_emoji_by_cat")) {
                List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                Category c = find(form.get("id"));
                for (int i = 0; c != null && i < c.emojis.size(); i++) {
                    list.add(Collections.singletonMap("path", "http://" + host + IMAGES + c.cat_id + "/" + i + ".png"));
                }
                sendJson(exchange, list);
            } else if (image.matches() && find(image.group(1)) != null) {
                Category c = find(image.group(1));
                int index = image.group(2) == null ? -1 : Integer.parseInt(image.group(2));
                if (index >= c.emojis.size()) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "image/png", png(index < 0 ? c.color : c.emojis.get(index), index < 0));
                }
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } finally {
            exchange.close();
        }
    }

    private static Category find(String id) {
        for (Category c : data.categories) {
            if (c.cat_id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** A 64 px picture: a square for a category, a circle for an emoji. */
    private static byte[] png(String color, boolean square) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(color));
        if (square) {
            g.fillRect(4, 4, 56, 56);
        } else {
            g.fillOval(4, 4, 56, 56);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : new String(buffer.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void sendJson(HttpExchange exchange, Object list) throws IOException {
        String json = new Gson().toJson(Collections.singletonMap("data", list));
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
