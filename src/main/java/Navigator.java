import javax.microedition.lcdui.Font;

/**
 * Holds the font that components draw with unless their appearance names one.
 */
public final class Navigator {
    private static final Navigator instance = new Navigator();
    private Font font;

    public static Navigator getInstance() {
        return instance;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    Font getFont() {
        return font != null ? font : Font.getDefaultFont();
    }
}
