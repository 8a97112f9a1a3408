/**
 * Receives a repeat count and a key code through onEvent.
 */
public interface IntEventListener {
    void onEvent(int repeatCount, int keyCode);
}
