import javax.microedition.lcdui.Font;

/**
 * A radio button: firing it selects it and unselects the rest of its RadioGroup before its listener
 * is told.
 */
public class Preference extends Button {
    RadioGroup group;
    private boolean selected;

    public Preference(String text) {
        super(text);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    void fire() {
        group.select(this);
        super.fire();
    }

    int indent(Font font) {
        return font.getHeight();
    }

    void paintContent(Event event, Font font, int x, int y, int width, int height) {
        super.paintContent(event, font, x, y, width, height);
        int size = font.getHeight() - 4;
        y += (height - size) / 2;
        event.graphics.drawArc(x, y, size, size, 0, 360);
        if (selected)
            event.graphics.fillArc(x + 3, y + 3, size - 5, size - 5, 0, 360);
    }
}
