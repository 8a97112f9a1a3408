/*
 * Checks both ways a change of screen runs, clearing root's poller list before each test so that
 * its state reflects only that test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** A change of screen runs AppModel.nextAnimation() through a Poller on a Ticker, or swaps at once. */
public class TransitionTest {

    @Before
    public void start() throws Exception {
        Emulator.start();
        // The list is set to null so that a test can tell whether any Poller was ever set up: it
        // stays null when none was, and is empty once those that ran have finished.
        TaskRegistry.setPollers(Scheduler2.root, null);
    }

    @Test
    public void changeOfScreenRunsThroughAPoller() throws Exception {
        // With animations on, opening Help takes at least 400 ms. Afterwards no Poller is left,
        // and Help has replaced the fare screen as root's one child, with root as its registry.
        AppModel.animating = true;
        long started = System.currentTimeMillis();
        Emulator.pick("Help");
        assertTrue(System.currentTimeMillis() - started >= 400);
        assertEquals(0, TaskRegistry.getPollers(Scheduler2.root).size());
        assertEquals("Help", Emulator.screen().title);
        assertEquals(1, Scheduler2.root.children.size());
        assertSame(Scheduler2.root, Emulator.screen().registry);
        Emulator.pick("Ok");
        assertTrue(Emulator.screen() instanceof AppModel);
    }

    @Test
    public void animationsOffSwapAtOnce() throws Exception {
        AppModel.animating = false;
        Emulator.pick("About");
        // With animations off, the list stays null because no Poller was set up, and the dialog is
        // current at once.
        assertNull(TaskRegistry.getPollers(Scheduler2.root));
        assertEquals("About", Emulator.screen().title);
        Emulator.pick("Ok");
        assertTrue(Emulator.screen() instanceof AppModel);
        assertEquals(1, Scheduler2.root.children.size());
    }
}
