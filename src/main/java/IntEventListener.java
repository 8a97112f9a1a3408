public interface IntEventListener {
    void onEvent(int keyCode, int repeatCount);
}
