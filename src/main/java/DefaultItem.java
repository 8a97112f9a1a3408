/**
 * Gives a form a fixed style and the midlet's default font; leaving the form does nothing.
 */
final class DefaultItem implements ItemBuilder {
    public final void onLeave(Form form) {
    }

    public final void populate(Form form) {
        form.getAppearance().setStyle(Style.create(7, 7, 10092288));
        form.getAppearance().setFont(Midlet.defaultFont);
    }
}
