// Stand-in for Google's Cloud Vision service (an outside image-labelling service that can't be
// called here), only what the app's CloudVisionApi calls: POST /v1/images:annotate?key=.. answers,
// for each posted image (requests[].image.content, Base64), its objects (localizedObjectAnnotations)
// computed from the image itself: the names of its dominant colours, each with its share of the
// image's pixels as the score, largest first. The key must be the one the instance's
// image_recognition_api_key property holds. The app reaches it at its fixed host through the JVM's
// https proxy settings: tunnel() answers CONNECT for that host on a plain port and tunnels to the
// stand-in's https listener, whose certificate also names that host (InstanceServer.keyStore).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

final class VisionEndpoints {

    /** The host the app's createVisionApi names. */
    static final String HOST = "vision.googleapis.com";

    /** The colours an image's pixels are named by (the nearest one), as RGB. */
    private static final Map<String, int[]> COLOURS = new LinkedHashMap<>();

    static {
        COLOURS.put("black", new int[]{0, 0, 0});
        COLOURS.put("white", new int[]{255, 255, 255});
        COLOURS.put("gray", new int[]{128, 128, 128});
        COLOURS.put("red", new int[]{220, 30, 30});
        COLOURS.put("orange", new int[]{255, 150, 0});
        COLOURS.put("yellow", new int[]{240, 230, 40});
        COLOURS.put("green", new int[]{40, 170, 60});
        COLOURS.put("blue", new int[]{30, 70, 220});
        COLOURS.put("purple", new int[]{130, 50, 160});
        COLOURS.put("pink", new int[]{250, 150, 190});
        COLOURS.put("brown", new int[]{130, 80, 40});
    }

    private final InstanceServer server;

    VisionEndpoints(InstanceServer server) {
        this.server = server;
    }

    void register() {
        server.route("POST", "/v1/images:annotate", true, this::annotate);
    }

    private void annotate(Call call) throws IOException {
        String key = server.property("image_recognition_api_key");
        if (key == null || !key.equals(call.param("key"))) {
            call.error(403, "The request is missing a valid API key.", "PERMISSION_DENIED");
            return;
        }
        JsonArray responses = new JsonArray();
        for (JsonElement request : call.jsonObject().getAsJsonArray("requests")) {
            String content = request.getAsJsonObject().getAsJsonObject("image").get("content").getAsString();
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(content)));
            if (image == null) {
                call.error(400, "Bad image data.", "INVALID_ARGUMENT");
                return;
            }
            JsonObject response = new JsonObject();
            response.add("localizedObjectAnnotations", colours(image));
            responses.add(response);
        }
        JsonObject json = new JsonObject();
        json.add("responses", responses);
        call.json(200, json);
    }

    /** The image's colours by their share of its pixels, largest first. */
    private static JsonArray colours(BufferedImage image) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                counts.merge(nearest((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF), 1, Integer::sum);
            }
        }
        float pixels = image.getWidth() * image.getHeight();
        JsonArray objects = new JsonArray();
        counts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).forEach(e -> {
            JsonObject object = new JsonObject();
            object.addProperty("name", e.getKey());
            object.addProperty("score", e.getValue() / pixels);
            objects.add(object);
        });
        return objects;
    }

    private static String nearest(int r, int g, int b) {
        String name = null;
        int best = Integer.MAX_VALUE;
        for (Map.Entry<String, int[]> colour : COLOURS.entrySet()) {
            int[] c = colour.getValue();
            int distance = (r - c[0]) * (r - c[0]) + (g - c[1]) * (g - c[1]) + (b - c[2]) * (b - c[2]);
            if (distance < best) {
                best = distance;
                name = colour.getKey();
            }
        }
        return name;
    }

    /**
     * Listens on a free plain port of the host and answers "CONNECT HOST:443" by tunnelling to the
     * stand-in's listener (any other request is refused); returns the listening socket.
     */
    static ServerSocket tunnel(String host, InetSocketAddress target) throws IOException {
        ServerSocket listener = new ServerSocket(0, 50, InetAddress.getByName(host));
        daemon(() -> {
            while (!listener.isClosed()) {
                try {
                    Socket client = listener.accept();
                    daemon(() -> connect(client, target));
                } catch (IOException e) {
                    return;
                }
            }
        });
        return listener;
    }

    private static void connect(Socket client, InetSocketAddress target) {
        try (client) {
            InputStream in = client.getInputStream();
            String request = head(in);
            OutputStream out = client.getOutputStream();
            if (!request.startsWith("CONNECT " + HOST + ":443 ")) {
                out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            try (Socket upstream = new Socket(target.getAddress(), target.getPort())) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                Thread back = daemon(() -> {
                    try {
                        upstream.getInputStream().transferTo(out);
                        client.shutdownOutput();
                    } catch (IOException ignored) {
                        // the other side closed
                    }
                });
                in.transferTo(upstream.getOutputStream());
                upstream.shutdownOutput();
                back.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } catch (IOException ignored) {
            // the app closed the connection
        }
    }

    /** The request's head (request line and headers), read up to its blank line and no further. */
    private static String head(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            head.write(c);
            String text = head.toString(StandardCharsets.US_ASCII);
            if (text.endsWith("\r\n\r\n")) {
                break;
            }
        }
        return head.toString(StandardCharsets.US_ASCII);
    }

    private static Thread daemon(Runnable task) {
        Thread thread = new Thread(task, "vision-tunnel");
        thread.setDaemon(true);
        thread.start();
        return thread;
    }
}
