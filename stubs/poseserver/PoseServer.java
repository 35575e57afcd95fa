/*
 * Stand-in for the pose server (http://poses.example), which can't be had. It answers the pose
 * list from poses.json beside it, with the image URLs pointing back at the host that was asked,
 * and serves the PNG files under images/, scaled to the w and h query parameters when given.
 * The app reaches it through the JVM's HTTP proxy setting: http.proxyHost=127.0.0.1 and
 * http.proxyPort=its port. Run from the project folder: java stubs/poseserver/PoseServer.java PORT
 */
package poseserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class PoseServer implements HttpHandler {

    private final File dir;

    public PoseServer(File dir) {
        this.dir = dir;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("pose server on 127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Starts the server on 127.0.0.1 at port, or at a free port when port is 0.
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new PoseServer(new File("stubs/poseserver")));
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File image = new File(dir, path);
        byte[] body;
        if (path.equals("/api/v2/app/pose/list")) {
            String data = new String(Files.readAllBytes(new File(dir, "poses.json").toPath()), StandardCharsets.UTF_8)
                    .replace("{host}", exchange.getRequestHeaders().getFirst("Host"));
            body = ("{\"ret\":0,\"msg\":\"ok\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else if (path.startsWith("/images/") && !path.contains("..") && image.isFile()) {
            body = scaled(image, query(exchange.getRequestURI().getRawQuery()));
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Map<String, String> query(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] parts = pair.split("=", 2);
                params.put(parts[0], parts.length > 1 ? parts[1] : "");
            }
        }
        return params;
    }

    private static byte[] scaled(File file, Map<String, String> params) throws IOException {
        if (!params.containsKey("w") || !params.containsKey("h")) {
            return Files.readAllBytes(file.toPath());
        }
        int width = Integer.parseInt(params.get("w"));
        int height = Integer.parseInt(params.get("h"));
        BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        scaled.createGraphics().drawImage(ImageIO.read(file), 0, 0, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(scaled, "png", out);
        return out.toByteArray();
    }
}
