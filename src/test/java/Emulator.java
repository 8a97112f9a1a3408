/*
 * Drives the running Midlet for the tests as a user would. start boots it headless in
 * MicroEmulator, with an in-memory record store. The input helpers push key, pointer or command
 * events into Scheduler.phone, then call onMain with an empty task, so they return only after the
 * main thread has run everything queued before. The query helpers walk the current screen's form
 * tree through labels, and record reads the Configuration record store directly.
 */
import static org.junit.Assert.assertTrue;

import java.util.Enumeration;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.microedition.rms.RecordStore;

/**
 * Starts the Midlet in MicroEmulator, once in each test JVM, and drives its canvas as a person would.
 */
final class Emulator {

    static void start() throws Exception {
        // Boots only while Midlet.instance is null, so later tests in the same JVM reuse the
        // running Midlet; the empty onMain then waits until the main thread is serving tasks.
        if (Midlet.instance == null)
            org.microemu.app.Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "Midlet" });
        onMain(() -> { });
    }

    /** Runs the task on the main thread, after all that was handed to it before, and waits for it. */
    static void onMain(Runnable task) throws InterruptedException {
        // If the main thread does not reach the task within 10 seconds, the assert fails the test,
        // and a task that throws never counts down.
        CountDownLatch done = new CountDownLatch(1);
        Scheduler.getInstance().enqueue(() -> {
            task.run();
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    static Scheduler2 screen() {
        return Scheduler2.current();
    }

    static void keys(int... keyCodes) throws InterruptedException {
        for (int keyCode : keyCodes)
            Scheduler.phone.keyPressed(keyCode);
        onMain(() -> { });
    }

    static void type(String text) throws InterruptedException {
        // The meter field is focused first so the keys reach it; a '.' is sent as the '*' key
        // code.
        tap(((AppModel) screen()).meterField);
        for (char c : text.toCharArray())
            keys(c == '.' ? '*' : c);
    }

    static void tap(String text) throws InterruptedException {
        tap(find(text));
    }

    static void tap(Form form) throws InterruptedException {
        // Presses up (-1) while the form's top is above the visible area and down (-2) while it
        // sits within 4 pixels of the bottom or below, at most 9 presses each. The pointer then
        // lands 2 pixels inside the form's top-left, made screen-relative by subtracting scroll: a
        // form at y 300 with scroll 200 is pressed at y 102.
        for (int i = 0; i < 9 && form.bounds.getY() < screen().scroll + screen().top; i++)
            keys(-1);
        for (int i = 0; i < 9 && form.bounds.getY() + 4 > screen().scroll + Scheduler.phone.getHeight(); i++)
            keys(-2);
        Scheduler.phone.pointerPressed(form.bounds.getX() + 2, form.bounds.getY() + 2 - screen().scroll);
        onMain(() -> { });
    }

    static void pick(String command) throws InterruptedException {
        // Fires every phone command whose label matches, so a duplicated label fires each copy.
        for (Enumeration e = Scheduler.phone.widgets.keys(); e.hasMoreElements();) {
            javax.microedition.lcdui.Command c = (javax.microedition.lcdui.Command) e.nextElement();
            if (c.getLabel().equals(command))
                Scheduler.phone.commandAction(c, Scheduler.phone);
        }
        onMain(() -> { });
    }

    /** The screen's labels, buttons and radios in the order they are drawn. */
    static Vector labels(Form form, Vector into) {
        if (form instanceof Label)
            into.addElement(form);
        if (form instanceof TaskRegistry)
            for (int i = 0; i < ((TaskRegistry) form).children.size(); i++)
                labels((Form) ((TaskRegistry) form).children.elementAt(i), into);
        return into;
    }

    /**
     * Returns the first label in drawn order whose text matches, or null when none does.
     */
    static Label find(String text) {
        Vector labels = labels(screen(), new Vector());
        for (int i = 0; i < labels.size(); i++)
            if (((Label) labels.elementAt(i)).getText().equals(text))
                return (Label) labels.elementAt(i);
        return null;
    }

    /** The amount, drawn after the caption and the rupee icon. */
    static String fare() {
        Vector labels = labels(screen(), new Vector());
        // The caption's index plus 2 skips the caption and the icon.
        return ((Label) labels.elementAt(labels.indexOf(find("Fare payable: ")) + 2)).getText();
    }

    static String field() {
        return ((AppModel) screen()).meterField.getText();
    }

    static boolean selected(String radio) {
        return ((Preference) find(radio)).isSelected();
    }

    static String record(int id) throws Exception {
        // Opens with create set to false, so it throws rather than creating a store that the
        // Midlet has not written.
        RecordStore store = RecordStore.openRecordStore("Configuration", false);
        String value = new String(store.getRecord(id));
        store.closeRecordStore();
        return value;
    }
}
