/**
 * A phone command: the screen it is added to shows it in the soft keys or the menu.
 */
public final class Widget {
    private final String name;

    public Widget(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }
}
