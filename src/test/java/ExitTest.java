/*
 * Checks that picking the Exit command leaves MicroEmulator's current MIDlet no longer the same
 * object as Midlet.instance.
 */
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitEndsTheMidlet() throws Exception {
        Emulator.start();
        assertSame(Midlet.instance, MIDletBridge.getCurrentMIDlet());
        Emulator.pick("Exit");
        assertNotSame(Midlet.instance, MIDletBridge.getCurrentMIDlet());
    }
}
