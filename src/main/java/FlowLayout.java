/*
 * Places children one after another and returns their total size: axis 1 puts them in a row, each
 * offered the width still unused, and any other axis stacks them in a column at full width.
 */
import java.util.Vector;

/**
 * Axis 1 lays the children in a row, axis 2 in a column.
 */
public final class FlowLayout implements Layout {
    private final int axis;

    public FlowLayout(int axis) {
        this.axis = axis;
    }

    public Dimension place(Vector children, int x, int y, int width) {
        int used = 0, across = 0;
        for (int i = 0; i < children.size(); i++) {
            Form child = (Form) children.elementAt(i);
            Dimension size = axis == 1 ? child.layout(x + used, y, width - used) : child.layout(x, y + used, width);
            used += axis == 1 ? size.getWidth() : size.getHeight();
            across = Math.max(across, axis == 1 ? size.getHeight() : size.getWidth());
        }
        // A row of 40x10 and 30x14 gives 70x14.
        return axis == 1 ? new Dimension(used, across) : new Dimension(across, used);
    }
}
