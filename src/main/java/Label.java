/*
 * Sizes and draws one line of text after an optional icon. contentSize adds the indent, the icon's
 * width plus a 2-pixel gap, and the text width, and takes the height of the taller of the font and
 * the icon. paintContent follows the same order, so a subclass that changes indent shifts both the
 * size and the drawing.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * One line of text after an optional icon; alignment 4 centres them.
 */
public class Label extends Form {
    private String text;
    private Image icon;
    private int alignment;

    public Label() {
        this("");
    }

    public Label(String text) {
        this.text = text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setIcon(Image icon) {
        this.icon = icon;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    /**
     * Room left before the icon and text, for a Preference's radio mark.
     */
    int indent(Font font) {
        return 0;
    }

    Dimension contentSize(Font font) {
        int iconWidth = icon == null ? 0 : icon.image.getWidth() + 2;
        return new Dimension(indent(font) + iconWidth + font.stringWidth(text),
                Math.max(font.getHeight(), icon == null ? 0 : icon.image.getHeight()));
    }

    void paintContent(Event event, Font font, int x, int y, int width, int height) {
        if (alignment == 4)
            x += (width - contentSize(font).getWidth()) / 2;
        x += indent(font);
        if (icon != null) {
            event.graphics.drawImage(icon.image, x, y + height / 2, Graphics.LEFT | Graphics.VCENTER);
            x += icon.image.getWidth() + 2;
        }
        // The text is centred vertically: in an area 16 high, a font 12 high starts 2 lower.
        event.graphics.drawString(text, x, y + (height - font.getHeight()) / 2, Graphics.LEFT | Graphics.TOP);
    }
}
