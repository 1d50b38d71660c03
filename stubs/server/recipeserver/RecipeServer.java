// Stand-in for the recipe and media servers (recipes-host.example, media.example), which can't be
// reached here. Clients reach it as an HTTP proxy on 127.0.0.1; it answers their paths from
// recipes.txt and the images under www/, and 404 to any other path.
package recipeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.StringJoiner;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RecipeServer {

    private static final Pattern FOOD_LIST = Pattern.compile("/www/food_recipes/get_food_(\\w+)\\.php");

    private final List<String[]> recipes = new ArrayList<>();
    private final List<String[]> ads = new ArrayList<>();
    private final List<String[]> videos = new ArrayList<>();
    private final HttpServer server;

    /** Loads recipes.txt and starts serving on an ephemeral port of 127.0.0.1. */
    public RecipeServer() throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                RecipeServer.class.getResourceAsStream("/recipes.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] fields = line.replace("\\n", "\n").split("\\|");
                (fields[0].equals("recipe") ? recipes : fields[0].equals("ad") ? ads : videos).add(fields);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = answer(path);
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".jpg") ? "image/jpeg" : "application/json");
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    private byte[] answer(String path) throws IOException {
        if (path.endsWith(".jpg")) {
            try (InputStream image = RecipeServer.class.getResourceAsStream(path)) {
                return image == null ? null : image.readAllBytes();
            }
        }
        if (path.equals("/www/ad_img/get_nams.php")) {
            return json("a_list", ads, ad -> "{\"a_img\":\"" + ad[1] + "\",\"a_link\":\"" + ad[2] + "\"}");
        }
        if (path.equals("/www/ad_img/get_recipes_video.php")) {
            StringJoiner lines = new StringJoiner("\\n");
            videos.forEach(video -> lines.add(base64(video[1]) + "@@@@" + video[2]));
            String list = videos.isEmpty() ? "" : "{\"v_data\":\"" + lines + "\"}";
            return ("{\"v_list\":[" + list + "]}").getBytes(StandardCharsets.UTF_8);
        }
        Matcher matcher = FOOD_LIST.matcher(path);
        if (!matcher.matches()) {
            return null;
        }
        String category = matcher.group(1);
        List<String[]> found = new ArrayList<>();
        for (String[] recipe : recipes) {
            if (category.equals("hindi") || category.equals(recipe[2]) || category.equals("new") && recipe[5].equals("1")) {
                found.add(recipe);
            }
        }
        return found.isEmpty() ? null : json("food_list", found, recipe -> "{\"f_id\":\"" + recipe[1]
                + "\",\"title\":\"" + base64(recipe[6]) + "\",\"image\":\"" + recipe[4] + "\",\"desc\":\"" + base64(recipe[7])
                + "\",\"type_id\":\"" + recipe[3] + "\",\"samgri\":\"" + base64(recipe[8]) + "\",\"vidhi\":\"" + base64(recipe[9])
                + "\",\"new\":\"" + recipe[5] + "\"}");
    }

    private static byte[] json(String name, List<String[]> rows, Function<String[], String> row) {
        StringJoiner list = new StringJoiner(",", "{\"" + name + "\":[", "]}");
        rows.forEach(fields -> list.add(row.apply(fields)));
        return list.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
