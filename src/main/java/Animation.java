import javax.microedition.lcdui.Graphics;

/**
 * A delay shows the source for its time; a slide moves the source out and the destination in,
 * across (axis 0) or up and down (axis 1), backwards when reversed, eased by a Tween.
 */
public final class Animation extends Task {
    private static final int HOLD = -1;
    private final int axis;
    private final boolean reverse;
    private final int duration;
    private Tween tween;

    private Animation(int axis, boolean reverse, int duration) {
        this.axis = axis;
        this.reverse = reverse;
        this.duration = duration;
    }

    public static Animation delay(int duration) {
        return new Animation(HOLD, false, duration);
    }

    public static Animation slide(int axis, boolean reverse, int duration) {
        return new Animation(axis, reverse, duration);
    }

    private int size() {
        return axis == 1 ? Scheduler.phone.getHeight() : Scheduler.phone.getWidth();
    }

    void start() {
        tween = Tween.eased(0, size(), duration);
        tween.start();
    }

    boolean update() {
        return !tween.isFinished();
    }

    void stop() {
        // A finished tween holds nothing to release.
    }

    void handle(Event event) {
        if (axis == HOLD) {
            source.paint(event);
            return;
        }
        Graphics g = event.graphics;
        int offset = tween.currentValue(), size = size(), sign = reverse ? -1 : 1;
        int dx = axis == 0 ? sign : 0, dy = axis == 1 ? sign : 0;
        g.translate(-dx * offset, -dy * offset);
        source.paint(event);
        g.translate(dx * size, dy * size);
        destination.paint(event);
        g.translate(dx * (offset - size), dy * (offset - size));
    }
}
