import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * The start: shows the phone's canvas and builds the fare screen from the "Configuration" store,
 * whose record 1 holds the animations ("on" or "off"), 2 the font ("sy", "se" or "c") and 3 the
 * interface ("touch" or "normal").
 */
public final class Midlet extends MIDlet {
    static Midlet instance;
    static RecordStore recordStore;
    static final FontManager fontManager = new FontManager();
    static Font defaultFont;

    protected void startApp() {
        instance = this;
        Scheduler.phone = new Scheduler.Phone();
        Display.getDisplay(this).setCurrent(Scheduler.phone);
        reload();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    /**
     * Reads the settings, writing the defaults into a new store, and builds the fare screen again.
     */
    static void reload() {
        String[] settings = { "on", "sy", "normal" };
        try {
            recordStore = RecordStore.openRecordStore("Configuration", true);
            for (int id = 1; id <= settings.length; id++) {
                if (recordStore.getNumRecords() < id)
                    recordStore.addRecord(settings[id - 1].getBytes(), 0, settings[id - 1].length());
                settings[id - 1] = new String(recordStore.getRecord(id));
            }
            recordStore.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppModel.animating = "on".equals(settings[0]);
        defaultFont = fontManager.loadFont("se".equals(settings[1]) ? "Segoe" : "c".equals(settings[1]) ? "Comic" : "System");
        Navigator.getInstance().setFont(defaultFont);
        new AppModel("touch".equals(settings[2]) ? 1 : 0).buildScreen();
    }
}
