import javax.microedition.lcdui.Graphics;

/**
 * Paints the title bar: the screen's title on a dark red band.
 */
public final class Header implements Placer {
    public void render(Event event, Box box) {
        Graphics g = event.graphics;
        g.setColor(Colors.rgb(64, 0, 0));
        g.fillRect(box.getX(), box.getY(), box.getSize().getWidth(), box.getSize().getHeight());
        g.setColor(0xffffff);
        g.setFont(Navigator.getInstance().getFont());
        g.drawString(event.screen.title, box.getX() + box.getSize().getWidth() / 2, box.getY() + 2,
                Graphics.HCENTER | Graphics.TOP);
    }
}
