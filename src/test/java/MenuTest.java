/*
 * Tests the fare screen's menu commands and the settings they write to the Configuration record
 * store. Before each test the store is deleted and the Midlet reloaded on the main thread, so
 * every test begins from the records a fresh start writes. The interface, font and animation tests
 * change a setting, check its record, reload the Midlet and check that the setting survived.
 * Whether the keypad's "C" key is present tells touch mode from normal.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;
import org.junit.Before;
import org.junit.Test;

/** The fare screen's menu, and the settings it keeps in the record store across a restart. */
public class MenuTest {

    @Before
    public void freshStore() throws Exception {
        Emulator.start();
        Emulator.onMain(() -> {
            try {
                // An exception here ends the task before onMain's latch counts down, so the
                // 10-second wait fails the test.
                RecordStore.deleteRecordStore("Configuration");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            Midlet.reload();
        });
    }

    @Test
    public void helpAndAboutOpenADialogThatOkDismisses() throws Exception {
        for (String command : new String[] { "Help", "About" }) {
            // Ok must bring back the very screen that was current when the dialog was made, since
            // Screen.dismiss changes back to it.
            Scheduler2 fareScreen = Emulator.screen();
            Emulator.pick(command);
            assertTrue(Emulator.screen() instanceof Screen);
            assertEquals(command, Emulator.screen().title);
            assertTrue(Emulator.labels(Emulator.screen(), new java.util.Vector()).size() > 1);
            Emulator.pick("Ok");
            assertSame(fareScreen, Emulator.screen());
        }
    }

    @Test
    public void selectInterfaceIsSavedAndKept() throws Exception {
        Emulator.pick("Select Interface");
        assertEquals("Select Interface", Emulator.screen().title);
        // Tapping a mode saves it as record 3 and returns straight to a fare screen built in that
        // mode.
        Emulator.tap("Touch");
        assertEquals("touch", Emulator.record(3));
        assertTrue(Emulator.screen() instanceof AppModel);
        assertNotNull(Emulator.find("C"));
        Emulator.onMain(Midlet::reload);
        assertNotNull(Emulator.find("C"));

        Emulator.pick("Select Interface");
        Emulator.tap("Normal");
        assertEquals("normal", Emulator.record(3));
        assertNull(Emulator.find("C"));
        Emulator.onMain(Midlet::reload);
        assertNull(Emulator.find("C"));

        // The store is cut down to a single "on" record, so records 2 and 3 are gone. Each pick of
        // a mode then shows a "Note" dialog before the fare screen, and after Ok the chosen mode
        // still applies.
        Emulator.onMain(() -> {
            try {
                RecordStore.deleteRecordStore("Configuration");
                RecordStore.openRecordStore("Configuration", true).addRecord("on".getBytes(), 0, 2);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        for (String mode : new String[] { "Touch", "Normal" }) {
            Emulator.pick("Select Interface");
            Emulator.tap(mode);
            assertEquals("Note", Emulator.screen().title);
            Emulator.pick("Ok");
            assertEquals(mode.equals("Touch"), Emulator.find("C") != null);
        }
    }

    @Test
    public void selectFontIsSavedAppliedAndKept() throws Exception {
        // A radio tap only changes the selection. Tapping Ok saves record 2 and makes the Comic
        // font both Midlet.defaultFont and Navigator's font.
        Emulator.pick("Select Font");
        assertTrue(Emulator.selected("System"));
        Emulator.tap("Comic");
        assertFalse(Emulator.selected("System"));
        Emulator.tap("Ok");
        assertEquals("c", Emulator.record(2));
        assertTrue(Emulator.screen() instanceof AppModel);
        assertSame(Midlet.fontManager.getFont("Comic"), Midlet.defaultFont);
        assertSame(Midlet.defaultFont, Navigator.getInstance().getFont());
        Emulator.onMain(Midlet::reload);
        Emulator.pick("Select Font");
        assertTrue(Emulator.selected("Comic"));
        Emulator.tap("Segoe");
        Emulator.tap("Ok");
        assertEquals("se", Emulator.record(2));
        assertSame(Midlet.fontManager.getFont("Segoe"), Navigator.getInstance().getFont());
    }

    @Test
    public void animationsSwitchIsSavedAndKept() throws Exception {
        // Each pick flips the switch and shows its new state: from a fresh store the first pick
        // writes "off", which after a reload leaves AppModel.animating false, and the next pick
        // writes "on".
        Emulator.pick("Animations");
        assertNotNull(Emulator.find("Animations are off."));
        assertEquals("off", Emulator.record(1));
        Emulator.pick("Ok");
        Emulator.onMain(Midlet::reload);
        assertFalse(AppModel.animating);
        Emulator.pick("Animations");
        assertNotNull(Emulator.find("Animations are on."));
        assertEquals("on", Emulator.record(1));
    }
}
