import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A one-line text field. While it has the focus and is editable, the phone's keys type into it
 * (input mode "123" takes digits only) and CLEAR deletes; its listener is told after each edit.
 */
public final class MeterField extends Form {
    private static final int CLEAR = -8;
    private static int maxSize;
    private String text = "";
    private boolean editable = true;
    private boolean digitsOnly;
    private final EventDispatcher listeners = new EventDispatcher();

    public MeterField() {
        setFocusable(true);
    }

    /**
     * Sets the most characters that fields take.
     */
    public static void setDefault(int size) {
        maxSize = size;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setInputMode(String mode) {
        digitsOnly = "123".equals(mode);
    }

    public void setSingleLine(boolean singleLine) {
        // The field only ever draws one line.
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setListener(IntEventListener listener) {
        listeners.addListener(listener);
    }

    /**
     * Returns false when the key is not an edit of this field.
     */
    boolean type(int keyCode) {
        if (!editable)
            return false;
        if (keyCode == CLEAR && text.length() > 0)
            text = text.substring(0, text.length() - 1);
        else if (keyCode >= '0' && keyCode <= '9' || !digitsOnly && keyCode >= ' ') {
            if (text.length() < maxSize)
                text += (char) keyCode;
        } else
            return false;
        listeners.dispatchEvent(keyCode, 1);
        return true;
    }

    Dimension contentSize(Font font) {
        return new Dimension(font.stringWidth(text), font.getHeight());
    }

    void paintContent(Event event, Font font, int x, int y, int width, int height) {
        Graphics g = event.graphics;
        int color = g.getColor();
        g.setColor(0xffffff);
        g.fillRect(x, y, width, height);
        g.setColor(0x808080);
        g.drawRect(x, y, width - 1, height - 1);
        g.setColor(color);
        g.drawString(hasFocus() && editable ? text + "|" : text, x + 2, y, Graphics.LEFT | Graphics.TOP);
    }
}
