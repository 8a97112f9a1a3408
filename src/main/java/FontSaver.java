/*
 * Writes a short tag for the chosen font into the Configuration record store and applies the
 * loaded font to the navigator. Each of the three branches repeats the same open, write and load
 * steps, with only the tag, the font name and the alert code differing.
 */
import javax.microedition.rms.RecordStore;

/**
 * Saves the chosen font, reloads it and restarts the midlet. System wins over Segoe; otherwise Comic
 * is used.
 */
final class FontSaver implements Command {
    private final Preference systemChoice;
    private final Preference segoeChoice;
    private final Screen screen;

    FontSaver(Preference systemChoice, Preference segoeChoice, Screen screen) {
        this.systemChoice = systemChoice;
        this.segoeChoice = segoeChoice;
        this.screen = screen;
    }

    // Record 2 of the configuration store holds the chosen font.
    public final void execute(Outcome outcome) {
        if(this.systemChoice.isSelected()) {
            try {
                // The opened store replaces whatever the shared static field held before.
                Midlet.recordStore = RecordStore.openRecordStore("Configuration", true);
                byte[] bytes = "sy".getBytes();
                // With one record or fewer, record 2 is not there to overwrite, so the bytes are
                // appended instead.
                if(Midlet.recordStore.getNumRecords() <= 1) {
                    Midlet.recordStore.addRecord(bytes, 0, bytes.length);
                } else {
                    Midlet.recordStore.setRecord(2, bytes, 0, bytes.length);
                }
                Navigator.getInstance().setFont(Midlet.fontManager.loadFont("System"));
            } catch (Exception e) {
                // A failure only shows an alert; the method still goes on to dismiss the screen
                // and reload.
                Screen.showAlert("Note", e + " code:0248", "Ok", "");
            }
        } else if(this.segoeChoice.isSelected()) {
            try {
                Midlet.recordStore = RecordStore.openRecordStore("Configuration", true);
                byte[] bytes = "se".getBytes();
                if(Midlet.recordStore.getNumRecords() <= 1) {
                    Midlet.recordStore.addRecord(bytes, 0, bytes.length);
                } else {
                    Midlet.recordStore.setRecord(2, bytes, 0, bytes.length);
                }
                Navigator.getInstance().setFont(Midlet.fontManager.loadFont("Segoe"));
            } catch (Exception e) {
                Screen.showAlert("Note", e + " code:0261", "Ok", "");
            }
        } else {
            try {
                Midlet.recordStore = RecordStore.openRecordStore("Configuration", true);
                byte[] bytes = "c".getBytes();
                if(Midlet.recordStore.getNumRecords() <= 1) {
                    Midlet.recordStore.addRecord(bytes, 0, bytes.length);
                } else {
                    Midlet.recordStore.setRecord(2, bytes, 0, bytes.length);
                }
                Navigator.getInstance().setFont(Midlet.fontManager.loadFont("Comic"));
            } catch (Exception e) {
                Screen.showAlert("Note", e + " code:0274", "Ok", "");
            }
        }

        // This runs after every branch, whether or not saving succeeded.
        this.screen.dismiss();
        Midlet.reload();
    }
}
