/**
 * A transition from a source screen to a destination, which a Poller runs frame by frame.
 */
public abstract class Task {
    Form source, destination;

    void init(Form source, Form destination) {
        this.source = source;
        this.destination = destination;
    }

    abstract void start();

    /**
     * Returns false once finished.
     */
    abstract boolean update();

    abstract void stop();

    /**
     * Paints the current frame.
     */
    abstract void handle(Event event);
}
