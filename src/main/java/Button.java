/**
 * A label that FIRE or a tap fires: its listener is told new Outcome(this).
 */
public class Button extends Label {
    private final EventDispatcher listeners = new EventDispatcher();

    public Button(String text) {
        super(text);
        setFocusable(true);
    }

    public void setListener(Command listener) {
        listeners.addListener(listener);
    }

    void fire() {
        listeners.dispatchStatus(new Outcome(this));
    }
}
