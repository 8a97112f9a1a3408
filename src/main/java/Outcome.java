/**
 * Carries a result value and a done flag that starts false and can be set but never cleared.
 * getWidget returns the value only when it is a Widget, otherwise null. The kind argument is not
 * stored.
 */
public final class Outcome {
    private boolean done;
    private Object value;

    public Outcome(Object value) {
        this.value = value;
    }

    public Outcome(Object value, int kind) {
        this.value = value;
    }

    public final Object getValue() {
        return this.value;
    }

    public final Widget getWidget() {
        return this.value instanceof Widget?(Widget)this.value:null;
    }

    public final void setDone() {
        this.done = true;
    }

    public final boolean isDone() {
        return this.done;
    }
}
