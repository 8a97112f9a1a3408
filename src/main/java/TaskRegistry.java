import java.util.Vector;
import javax.microedition.lcdui.Font;

/**
 * A container: its layout places its children, and it paints them over its own appearance. The
 * Pollers running a change of this container's child are listed in pollers.
 */
public class TaskRegistry extends Form {
    final Vector children = new Vector();
    private Layout layout = new FlowLayout(2);
    private Vector pollers;

    public TaskRegistry() {
    }

    public TaskRegistry(Layout layout) {
        this.layout = layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    public void setScrollable(boolean scrollable) {
        // Every screen scrolls to keep its focus in view.
    }

    public void addChild(Form child) {
        children.addElement(child);
        child.setRegistry(this);
    }

    /**
     * Puts next in current's place, or adds it when current is not a child.
     */
    public void setForms(Form current, Form next) {
        int index = children.indexOf(current);
        if (index < 0)
            children.addElement(next);
        else
            children.setElementAt(next, index);
        next.setRegistry(this);
    }

    static Vector getPollers(TaskRegistry registry) {
        return registry.pollers;
    }

    static void setPollers(TaskRegistry registry, Vector pollers) {
        registry.pollers = pollers;
    }

    Dimension layout(int x, int y, int width) {
        bounds = new Box(x, y, layout.place(children, x, y, width));
        return bounds.getSize();
    }

    void collectFocusable(Vector into) {
        for (int i = 0; i < children.size(); i++)
            ((Form) children.elementAt(i)).collectFocusable(into);
    }

    void paintContent(Event event, Font font, int x, int y, int width, int height) {
        for (int i = 0; i < children.size(); i++)
            ((Form) children.elementAt(i)).paint(event);
    }
}
