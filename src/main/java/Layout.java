import java.util.Vector;

/**
 * Places a TaskRegistry's children from x, y within the given width and returns the size they take.
 */
public interface Layout {
    Dimension place(Vector children, int x, int y, int width);
}
