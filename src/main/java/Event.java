import javax.microedition.lcdui.Graphics;

/**
 * What drawing paints on: the phone's Graphics, and the screen being painted, whose title the
 * Placers draw.
 */
public final class Event {
    final Graphics graphics;
    Scheduler2 screen;

    Event(Graphics graphics) {
        this.graphics = graphics;
    }
}
