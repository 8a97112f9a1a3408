/*
 * Saves "normal" in the "Configuration" record store, then closes the store and swaps the owner
 * screen for a new AppModel(0) screen.
 */
import javax.microedition.rms.RecordStore;

final class ConfigStoreWriter implements Command {

   private final Screen owner;

   ConfigStoreWriter(Screen owner) {
      this.owner = owner;
   }

   public final void execute(Outcome result) {
      try {
         Midlet.recordStore = RecordStore.openRecordStore("Configuration", true);
         byte[] data = "normal".getBytes();
         // With exactly two records the bytes are appended as a new record; any other count
         // overwrites record 3.
         if (Midlet.recordStore.getNumRecords() == 2) {
        	 Midlet.recordStore.addRecord(data, 0, data.length);
         } else {
        	 Midlet.recordStore.setRecord(3, data, 0, data.length);
         }
      } catch (Exception error) {
         Screen.showAlert("Note", error.toString(), "Ok", "");
         return;
      } finally {
         try {
        	 Midlet.recordStore.closeRecordStore();
         } catch (Exception ignoredErr) { }

         // The finally block runs even after the catch returns, so the screen is replaced on
         // failure too.
         this.owner.dismiss();
         new AppModel(0).buildScreen();
      }
   }
}
