/**
 * Gives a form the same fixed style as the default item, but with the Segoe font from the font
 * manager.
 */
final class SegeoItem implements ItemBuilder {
    public final void onLeave(Form form) {
    }

    public final void populate(Form form) {
        form.getAppearance().setStyle(Style.create(7, 7, 10092288));
        form.getAppearance().setFont(Midlet.fontManager.getFont("Segoe"));
    }
}
