import java.io.IOException;

public final class Image {
    final javax.microedition.lcdui.Image image;

    private Image(javax.microedition.lcdui.Image image) {
        this.image = image;
    }

    /**
     * Throws IOException when the resource is absent.
     */
    public static Image load(String path) throws IOException {
        return new Image(javax.microedition.lcdui.Image.createImage(path));
    }

    /**
     * A copy resized to width x height, each pixel taken from the nearest one of this image.
     */
    public Image scaled(int width, int height) {
        int sourceWidth = image.getWidth();
        int sourceHeight = image.getHeight();
        int[] source = new int[sourceWidth * sourceHeight];
        int[] pixels = new int[width * height];
        image.getRGB(source, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++)
                pixels[y * width + x] = source[(y * sourceHeight / height) * sourceWidth + x * sourceWidth / width];
        return new Image(javax.microedition.lcdui.Image.createRGBImage(pixels, width, height, true));
    }
}
