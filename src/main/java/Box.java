/**
 * Holds a mutable rectangle as a top-left corner plus a Dimension and tests points and rectangles
 * against it. The Dimension constructor and getSize share the given object rather than copying it,
 * while the copy constructor builds a fresh Dimension from the other box's width and height.
 */
public final class Box {
    private int x;
    private int y;
    private Dimension size;

    public Box() {
        this.size = new Dimension();
    }

    public Box(int x, int y, Dimension size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }

    public Box(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.size = new Dimension(width, height);
    }

    public Box(Box other) {
        this(other.x, other.y, other.size.getWidth(), other.size.getHeight());
    }

    public final Dimension getSize() {
        return this.size;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    public final String toString() {
        return "x = " + this.x + " y = " + this.y + " size = " + this.size;
    }

    public final void setX(int x) {
        this.x = x;
    }

    public final void setY(int y) {
        this.y = y;
    }

    public final boolean containsRect(int x, int y, int width, int height) {
        // Edges are inclusive, so a rectangle exactly the size of this box at the same corner
        // counts as contained.
        return this.x <= x && this.y <= y && this.x + this.size.getWidth() >= x + width && this.y + this.size.getHeight() >= y + height;
    }

    public final boolean containsPoint(int x, int y) {
        // A point on the right or bottom edge counts as inside; for a box at (0,0) sized 10x10,
        // (10,10) returns true.
        return this.x <= x && this.y <= y && this.x + this.size.getWidth() >= x && this.y + this.size.getHeight() >= y;
    }

    public final boolean overlaps(int x, int y, int width, int height) {
        int ownWidth = this.size.getWidth();
        int ownHeight = this.size.getHeight();
        return overlaps(this.x, this.y, ownWidth, ownHeight, x, y, width, height);
    }

    // Returns true when both rectangles have a positive size and overlap.
    public static boolean overlaps(int x1, int y1, int width1, int height1, int x2, int y2, int width2, int height2) {
        // A zero or negative width or height on either side always yields false.
        if(width2 > 0 && height2 > 0 && width1 > 0 && height1 > 0) {
            int right2 = width2 + x2;
            int bottom2 = height2 + y2;
            int right1 = width1 + x1;
            int bottom1 = height1 + y1;
            // Edge comparisons are strict, so boxes that only touch do not overlap: (0,0,10,10)
            // against (10,0,5,5) gives right1 = 10, not greater than x2 = 10, so the result is
            // false. A test such as right2 < x2 can only hold if the sum wraps past
            // Integer.MAX_VALUE.
            return (right2 < x2 || right2 > x1) && (bottom2 < y2 || bottom2 > y1) && (right1 < x1 || right1 > x2) && (bottom1 < y1 || bottom1 > y2);
        } else {
            return false;
        }
    }
}
