/**
 * Callback that renders for an event within the area a Box gives.
 */
public interface Placer {
    void render(Event event, Box box);
}
