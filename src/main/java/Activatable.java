/**
 * Run by a Ticker: activate is called every few milliseconds and returns false once finished.
 */
public interface Activatable {
    boolean activate();

    void deactivate();

    void handle(Event event);
}
