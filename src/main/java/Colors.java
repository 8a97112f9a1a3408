/**
 * Packs three 0–255 channels into 0xRRGGBB; for example, rgb(64, 0, 0) gives 0x400000.
 */
public final class Colors {
    public static int rgb(int red, int green, int blue) {
        return (red << 16) | (green << 8) | blue;
    }
}
