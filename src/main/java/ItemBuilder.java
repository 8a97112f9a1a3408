/**
 * Styles a component when it gains the focus (populate) and when it loses it (onLeave).
 */
public interface ItemBuilder {
    void populate(Form form);

    void onLeave(Form form);
}
