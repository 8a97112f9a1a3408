/**
 * An immutable width and height, zero by default, returned by the layouts; toString gives, for
 * example, "176x208".
 */
public final class Dimension {
    private final int width;
    private final int height;

    public Dimension() {
        this(0, 0);
    }

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final String toString() {
        return this.width + "x" + this.height;
    }
}
