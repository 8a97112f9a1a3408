import java.util.Vector;

/**
 * Fills equal cells row by row: the width is shared by the columns, and each row is as high as the
 * highest child.
 */
public final class GridLayout implements Layout {
    private final int rows;
    private final int columns;

    public GridLayout(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    public Dimension place(Vector children, int x, int y, int width) {
        int cellWidth = width / columns, cellHeight = 0;
        for (int i = 0; i < children.size(); i++)
            cellHeight = Math.max(cellHeight, ((Form) children.elementAt(i)).layout(x, y, cellWidth).getHeight());
        for (int i = 0; i < children.size(); i++)
            ((Form) children.elementAt(i)).bounds = new Box(x + i % columns * cellWidth, y + i / columns * cellHeight,
                    cellWidth, cellHeight);
        return new Dimension(width, rows * cellHeight);
    }
}
