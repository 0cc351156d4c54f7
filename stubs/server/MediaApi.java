/* Part of the stand-in for the app's server (see StubServer): the photos the lots' URLs point at
   (https://localhost/media/...). An uploaded file is served back as sent; any other name gets a plain PNG in a
   colour of its own, drawn here. */
package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public final class MediaApi {
    private MediaApi() {
    }

    public static void register(StubServer server) {
        server.route("GET", "media/(.+)", MediaApi::file);
    }

    static Reply file(Call call) throws IOException {
        String name = call.group(1);
        byte[] uploaded = call.store.files.get(name);
        if (uploaded != null) {
            return Reply.bytes(name.endsWith(".png") ? "image/png" : "image/jpeg", uploaded);
        }
        return Reply.bytes("image/png", placeholder(name, name.contains("thumb") ? 100 : 320, name.contains("thumb") ? 100 : 200));
    }

    static byte[] placeholder(String name, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.8f));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
