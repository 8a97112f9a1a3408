import javax.microedition.rms.RecordStore;

final class TouchSaver implements Command {
    private final Screen screen;

    TouchSaver(Screen screen) {
        this.screen = screen;
    }

    // Record 3 of the configuration store holds the input mode.
    public final void execute(Outcome outcome) {
        try {
            Midlet.recordStore = RecordStore.openRecordStore("Configuration", true);
            byte[] bytes = "touch".getBytes();
            // Appends only when exactly two records exist, so the new one gets ID 3. Otherwise
            // record 3 must already exist or setRecord throws.
            if(Midlet.recordStore.getNumRecords() == 2) {
                Midlet.recordStore.addRecord(bytes, 0, bytes.length);
            } else {
                Midlet.recordStore.setRecord(3, bytes, 0, bytes.length);
            }
        } catch (Exception e) {
            // A failure shows an alert; the finally block still runs, so the store is closed and
            // the screen rebuilt even on failure.
            Screen.showAlert("Note", e + " code:0370", "Ok", "");
            return;
        } finally {
            try {
                Midlet.recordStore.closeRecordStore();
            } catch (Exception e) {
                Screen.showAlert("Note", e + " code:0370", "Ok", "");
            }

            this.screen.dismiss();
            new AppModel(1).buildScreen();
        }

    }
}
