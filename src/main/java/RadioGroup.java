/*
 * Keeps Preferences exclusive: add links each one to this group, and select sets only the chosen
 * one, clearing all the others, or clearing all of them if the chosen one is not a member.
 */
import java.util.Vector;

public final class RadioGroup {
    private final Vector members = new Vector();

    public void add(Preference preference) {
        members.addElement(preference);
        preference.group = this;
    }

    public void setDefault(Preference preference) {
        select(preference);
    }

    void select(Preference chosen) {
        for (int i = 0; i < members.size(); i++)
            ((Preference) members.elementAt(i)).setSelected(members.elementAt(i) == chosen);
    }
}
