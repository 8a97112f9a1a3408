/*
 * Base component: layout sizes the content from contentSize, which subclasses override, pads it by
 * the normal appearance's style and stores the bounds. paint draws the current appearance's
 * background, image and border, then hands the padded area to paintContent. setFocus switches
 * appearances and tells the ItemBuilders through the dispatcher, and collectFocusable lets
 * containers gather focusable components.
 */
import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The base of every component: its bounds on the screen, its two appearances (normal and focused)
 * and the focus listeners that style it.
 */
public class Form {
    TaskRegistry registry;
    Box bounds = new Box();
    boolean focusable;
    private boolean focused;
    private int preferredWidth;
    private final MessageData appearance = new MessageData();
    private MessageData selectedAppearance = new MessageData();
    private final EventDispatcher focusListeners = new EventDispatcher();

    public Form() {
        // The focused look gets a grey 0x808080 style by default, until setSelectedAppearance
        // replaces it.
        selectedAppearance.setStyle(Style.create(7, 7, 0x808080));
    }

    /**
     * The focused appearance while this has the focus, else the normal one.
     */
    public MessageData getAppearance() {
        return focused ? selectedAppearance : appearance;
    }

    /**
     * True while this has the focus.
     */
    public boolean hasFocus() {
        return focused;
    }

    void setFocus(boolean focused) {
        this.focused = focused;
        // Listeners are told after the flag changes, so they already see the new hasFocus().
        focusListeners.dispatchUpdate(this);
    }

    public void setRegistry(TaskRegistry registry) {
        this.registry = registry;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public void setPreferredWidth(int preferredWidth) {
        this.preferredWidth = preferredWidth;
    }

    public void setItemBuilder(ItemBuilder builder) {
        focusListeners.addListener(builder);
    }

    public void setSelectedAppearance(MessageData selectedAppearance) {
        this.selectedAppearance = selectedAppearance;
    }

    static Font font(MessageData look) {
        return look.font != null ? look.font : Navigator.getInstance().getFont();
    }

    private Style padding() {
        // Stands in when the normal appearance has no style, so layout and paint need no null
        // checks.
        return appearance.style != null ? appearance.style : Style.create(0, 0, -1);
    }

    /**
     * Places this at x, y within the given width and returns its size: the content's, padded by the
     * normal appearance, and at least the preferred width.
     */
    Dimension layout(int x, int y, int width) {
        Dimension content = contentSize(font(appearance));
        // Padding counts on both sides. Content of 50x12 with padding 3 and 2 and a preferred
        // width of 0 gives 56x16. A preferred width of 80 widens this to 80 but never narrows it.
        bounds = new Box(x, y, Math.max(preferredWidth, content.getWidth() + 2 * padding().horizontal),
                content.getHeight() + 2 * padding().vertical);
        return bounds.getSize();
    }

    Dimension contentSize(Font font) {
        return new Dimension();
    }

    void collectFocusable(Vector into) {
        if (focusable)
            into.addElement(this);
    }

    void paint(Event event) {
        Graphics g = event.graphics;
        MessageData look = getAppearance();
        // The border may come from the focused style, but the content inset below always uses the
        // normal padding, so gaining the focus never shifts the content.
        Style style = look.style != null ? look.style : padding();
        int x = bounds.getX(), y = bounds.getY();
        int width = bounds.getSize().getWidth(), height = bounds.getSize().getHeight();

        // Any transparency below 255 fills the background with look.color.
        if (look.transparency < 255) {
            g.setColor(look.color);
            g.fillRoundRect(x, y, width, height, style.arcWidth, style.arcHeight);
        }
        if (look.backgroundImage != null)
            g.drawImage(look.backgroundImage.image, x + width / 2, y + height / 2, Graphics.HCENTER | Graphics.VCENTER);
        // A negative style colour draws no border.
        if (style.color >= 0) {
            g.setColor(style.color);
            // The width - 1 and height - 1 keep the outline inside the bounds.
            g.drawRoundRect(x, y, width - 1, height - 1, style.arcWidth, style.arcHeight);
        }
        g.setColor(look.foregroundColor);
        g.setFont(font(look));
        paintContent(event, font(look), x + padding().horizontal, y + padding().vertical,
                width - 2 * padding().horizontal, height - 2 * padding().vertical);
    }

    void paintContent(Event event, Font font, int x, int y, int width, int height) {
    }
}
