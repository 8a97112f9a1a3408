import javax.microedition.lcdui.Font;

/**
 * Gives the phone font for each face that Select Font offers: "System", "Segoe" (the small
 * proportional face) and "Comic" (italic). Any other name gives the system face.
 */
final class FontManager {
    Font loadFont(String name) {
        if ("Segoe".equals(name))
            return Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        return Font.getFont(Font.FACE_SYSTEM, "Comic".equals(name) ? Font.STYLE_ITALIC : Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    }

    Font getFont(String name) {
        return loadFont(name);
    }
}
