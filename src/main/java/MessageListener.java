/**
 * Receives a string and a MessageData appearance through onMessage.
 */
public interface MessageListener {
    void onMessage(String data, MessageData sender);
}
