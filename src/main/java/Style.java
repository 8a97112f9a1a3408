/**
 * A component's border (rounded, in a colour; -1 draws none) and its padding.
 */
public final class Style {
    /**
     * arcWidth and arcHeight round the border's corners, color is the border colour (-1 for none),
     * and horizontal and vertical are the padding on each axis.
     */
    final int arcWidth, arcHeight, color, horizontal, vertical;

    private Style(int arcWidth, int arcHeight, int color, int horizontal, int vertical) {
        this.arcWidth = arcWidth;
        this.arcHeight = arcHeight;
        this.color = color;
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    /**
     * A bordered style whose padding is fixed at 2 on each axis.
     */
    public static Style create(int arcWidth, int arcHeight, int color) {
        return new Style(arcWidth, arcHeight, color, 2, 2);
    }

    /**
     * Padding only: color is -1, so no border is drawn.
     */
    public static Style padding(int horizontal, int vertical) {
        return new Style(0, 0, -1, horizontal, vertical);
    }
}
