/*
 * Runs the menu item whose widget name matches. Exit ends the MIDlet, and Help and About show
 * alerts. Select Interface and Select Font each build a new screen of choices and show it.
 * Animations toggles AppModel.animating, saves the new value and reports it. Names that match none
 * of these do nothing.
 */
import javax.microedition.rms.RecordStore;

/**
 * The fare screen's menu, by the picked widget's name.
 */
final class MenuCommand implements Command {

    /**
     * The constructor argument is not kept.
     */
    MenuCommand(AppModel meter) {
    }

    public final void execute(Outcome outcome) {
        String name = outcome.getWidget().getName();

        if (name.equals("Exit")) {
            Midlet.instance.notifyDestroyed();
        } else if (name.equals("Help")) {
            Screen.showAlert("Help", "Type the reading on the meter; * puts the point. Pick Autorickshaw or Taxi, "
                    + "and Regular or Midnight (from midnight to 5 am). The fare payable shows at once.", "Ok", "");
        } else if (name.equals("About")) {
            Screen.showAlert("About", "Fare meter for Mumbai autorickshaws and taxis: turns the meter reading "
                    + "into the fare payable, by the regular and the midnight tariff.", "Ok", "");
        } else if (name.equals("Select Interface")) {
            Screen screen = new Screen();
            screen.setTitle(name);
            Button touch = new Button("Touch");
            touch.setListener(new TouchSaver(screen));
            Button normal = new Button("Normal");
            normal.setListener(new ConfigStoreWriter(screen));
            TaskRegistry choices = new TaskRegistry();
            choices.addChild(touch);
            choices.addChild(normal);
            screen.addRegion("North", choices);
            // layoutAll shows this screen in place of the current one.
            screen.layoutAll();
        } else if (name.equals("Select Font")) {
            Screen screen = new Screen();
            screen.setTitle(name);
            RadioGroup fonts = new RadioGroup();
            TaskRegistry choices = new TaskRegistry();
            String[] faces = { "System", "Segoe", "Comic" };
            Preference[] choice = new Preference[faces.length];
            for (int i = 0; i < faces.length; i++) {
                choice[i] = new Preference(faces[i]);
                fonts.add(choice[i]);
                choices.addChild(choice[i]);
                // Preselects the face whose Font is the one in use, comparing by reference.
                if (Midlet.defaultFont == Midlet.fontManager.getFont(faces[i]))
                    fonts.setDefault(choice[i]);
            }
            Button ok = new Button("Ok");
            // Only the System and Segoe choices are passed to FontSaver, along with the screen.
            ok.setListener(new FontSaver(choice[0], choice[1], screen));
            choices.addChild(ok);
            screen.addRegion("North", choices);
            screen.layoutAll();
        } else if (name.equals("Animations")) {
            AppModel.animating = !AppModel.animating;
            try {
                // Record 1 holds the animation setting. A failure at any step shows its message in
                // a Note alert, and the toggled value stays in memory.
                Midlet.recordStore = RecordStore.openRecordStore("Configuration", true);
                byte[] bytes = (AppModel.animating ? "on" : "off").getBytes();
                Midlet.recordStore.setRecord(1, bytes, 0, bytes.length);
                Midlet.recordStore.closeRecordStore();
            } catch (Exception e) {
                Screen.showAlert("Note", e.toString(), "Ok", "");
            }
            // This alert follows whether or not the save succeeded.
            Screen.showAlert("Animations", AppModel.animating ? "Animations are on." : "Animations are off.", "Ok", "");
        }
    }
}
