import javax.microedition.lcdui.Font;

/**
 * A component's appearance. Transparency runs from 0 (the background colour is painted) to 255
 * (no background); a null font draws in Navigator's.
 */
public final class MessageData {
    Style style;
    int transparency = 255;
    int color;
    int foregroundColor;
    Font font;
    Image backgroundImage;

    public void setStyle(Style style) {
        this.style = style;
    }

    public void setTransparency(int transparency) {
        this.transparency = transparency;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setForegroundColor(int foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public void setBackgroundImage(Image backgroundImage) {
        this.backgroundImage = backgroundImage;
    }
}
