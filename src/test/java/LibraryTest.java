/*
 * Exercises toolkit calls without a screen: EventDispatcher, the Scheduler queue, ItemList, Box
 * geometry and Tween. Recorder logs each listener callback together with whether it ran on the
 * main thread. holdMain parks a task on the main thread, so calls made meanwhile pile up in the
 * queue and their order can be checked once the latch is released. Results are read after an empty
 * Emulator.onMain, which returns only once the main thread has run everything queued before it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import org.junit.Test;

/** The toolkit's library calls, without a screen. */
public class LibraryTest {

    /** Records each call a listener of any kind gets, and whether it came on the main thread. */
    static final class Recorder implements IntEventListener, MessageListener, ChangeListener, Command, ItemBuilder {
        /**
         * Each entry is the call's text followed by " on main" or " elsewhere", and the tests
         * compare these strings.
         */
        final Vector calls = new Vector();

        private void record(String call) {
            calls.addElement(call + (Scheduler.getInstance().isRunningOnMain() ? " on main" : " elsewhere"));
        }

        public void onEvent(int repeatCount, int keyCode) { record("event " + repeatCount + " " + keyCode); }
        public void onMessage(String data, MessageData sender) { record("message " + data); }
        public void onChange(int oldIndex, int newIndex) { record("change " + oldIndex + " " + newIndex); }
        public void execute(Outcome outcome) { record("status " + outcome.getValue()); }
        public void populate(Form form) { record("populate"); }
        public void onLeave(Form form) { record("leave"); }
    }

    private static void dispatchAll(Recorder recorder) {
        // One dispatcher for each kind of dispatch, all sharing the recorder, so each kind reaches
        // it once; the update dispatch is expected to arrive as onLeave, recorded as "leave".
        EventDispatcher[] dispatchers = new EventDispatcher[5];
        for (int i = 0; i < dispatchers.length; i++) {
            dispatchers[i] = new EventDispatcher();
            dispatchers[i].addListener(recorder);
        }
        // Recorded as "event 7 5": the first argument of dispatchEvent arrives as onEvent's
        // keyCode and the second as its repeatCount.
        dispatchers[0].dispatchEvent(5, 7);
        dispatchers[1].dispatchMessage("hello", new MessageData());
        dispatchers[2].dispatchChange(2, 3);
        dispatchers[3].dispatchStatus(new Outcome("picked"));
        dispatchers[4].dispatchUpdate(new Form());
    }

    /** Keeps the main thread busy until the returned latch is counted down. */
    private static CountDownLatch holdMain() {
        // The parked task holds the main thread until countDown, so anything enqueued meanwhile
        // waits behind it.
        CountDownLatch release = new CountDownLatch(1);
        Scheduler.getInstance().enqueue(() -> {
            try {
                release.await();
            } catch (InterruptedException e) {
            }
        });
        return release;
    }

    @Test
    public void dispatchReachesEachKindOnTheMainThread() throws Exception {
        Recorder onMain = new Recorder();
        Emulator.onMain(() -> {
            // Dispatched on the main thread, all five calls arrive before dispatchAll returns, so
            // they are counted inside the task.
            dispatchAll(onMain);
            assertEquals(5, onMain.calls.size());
        });
        Recorder offMain = new Recorder();
        // Dispatched from the test thread, the calls still arrive on the main thread, but only
        // later, hence the empty onMain before checking.
        dispatchAll(offMain);
        Emulator.onMain(() -> { });
        for (Recorder recorder : new Recorder[] { onMain, offMain }) {
            assertTrue(recorder.calls.contains("event 7 5 on main"));
            assertTrue(recorder.calls.contains("message hello on main"));
            assertTrue(recorder.calls.contains("change 2 3 on main"));
            assertTrue(recorder.calls.contains("status picked on main"));
            assertTrue(recorder.calls.contains("leave on main"));
        }
        // While the main thread is held, the two changes dispatched from here queue up and arrive
        // in dispatch order once it is released.
        CountDownLatch release = holdMain();
        Recorder twice = new Recorder();
        EventDispatcher dispatcher = new EventDispatcher();
        dispatcher.addListener(twice);
        dispatcher.dispatchChange(1, 2);
        dispatcher.dispatchChange(3, 4);
        release.countDown();
        Emulator.onMain(() -> { });
        assertEquals("[change 1 2 on main, change 3 4 on main]", twice.calls.toString());
    }

    @Test
    public void doneStatusReachesNoFurtherListener() throws Exception {
        // finisher marks each outcome done; registered first, it keeps the recorder behind it from
        // being called.
        Command finisher = Outcome::setDone;
        Recorder recorder = new Recorder();
        EventDispatcher dispatcher = new EventDispatcher();
        dispatcher.addListener(finisher);
        dispatcher.addListener(recorder);
        Widget widget = new Widget("Ok");
        Emulator.onMain(() -> dispatcher.dispatchStatus(new Outcome(widget)));
        assertEquals(0, recorder.calls.size());
        dispatcher.removeListener(finisher);
        Outcome done = new Outcome(widget);
        done.setDone();
        // An outcome already done reaches no listener, so of the two dispatches after finisher is
        // removed only the fresh one is recorded, giving exactly 1 call.
        dispatcher.dispatchStatus(done);
        Emulator.onMain(() -> dispatcher.dispatchStatus(new Outcome(widget)));
        assertEquals(1, recorder.calls.size());
        assertSame(widget, done.getWidget());
        // An outcome made from text carries no widget.
        assertNull(new Outcome("text").getWidget());
    }

    @Test
    public void schedulerQueuesAtTheBackAndTheFront() throws Exception {
        CountDownLatch release = holdMain();
        Vector order = new Vector();
        // enqueueFront puts its task ahead of those already waiting, so "front" runs first though
        // enqueued second.
        Scheduler.getInstance().enqueue(() -> order.addElement("back"));
        Scheduler.getInstance().enqueueFront(() -> order.addElement("front"));
        assertFalse(Scheduler.getInstance().isRunningOnMain());
        release.countDown();
        Emulator.onMain(() -> { });
        assertEquals("[front, back]", order.toString());
    }

    @Test
    public void itemListTellsOldAndNewIndex() throws Exception {
        Vector items = new Vector();
        items.addElement("a");
        ItemList list = new ItemList(items);
        Recorder recorder = new Recorder();
        list.addChangeListener(recorder);
        // setIndex(4) on a one-item list is accepted and reported as a change from 0 to 4.
        Emulator.onMain(() -> list.setIndex(4));
        assertEquals("[change 0 4 on main]", recorder.calls.toString());
        assertEquals("a", list.getItem(0));
        // getItem returns null for an index outside the list instead of throwing.
        assertNull(list.getItem(1));
        assertNull(list.getItem(-1));
    }

    @Test
    public void boxEdges() {
        // For the box at 0,0 of size 10x10, containsPoint counts the far edge (10,10) as inside,
        // while overlaps does not count a rectangle that starts on that edge at x 10, and a
        // zero-width rectangle never overlaps.
        Box box = new Box(0, 0, 10, 10);
        assertTrue(box.containsRect(0, 0, 10, 10));
        assertFalse(box.containsRect(1, 0, 10, 10));
        assertTrue(box.containsPoint(10, 10));
        assertFalse(box.containsPoint(11, 10));
        assertFalse(box.overlaps(10, 0, 5, 5));
        assertTrue(box.overlaps(9, 9, 5, 5));
        assertFalse(box.overlaps(5, 5, 0, 5));
        assertEquals("x = 0 y = 0 size = 10x10", new Box(box).toString());
    }

    @Test
    public void tweenValues() throws Exception {
        // The 10000 tweens are read right after start and give their start values. The tweens made
        // with 1 are read after a 20 ms sleep, by which time they give their end values.
        Tween linear = Tween.linear(0, 100, 10000), eased = Tween.eased(0, 100, 10000);
        Tween reversed = Tween.eased(100, 0, 10000), decelerating = Tween.decelerating(100, -0.8f, 1);
        Tween finished = Tween.linear(0, 100, 1), easedFinished = Tween.eased(100, 0, 1);
        for (Tween tween : new Tween[] { linear, eased, reversed, decelerating, finished, easedFinished })
            tween.start();
        assertEquals(0, linear.currentValue());
        assertEquals(0, eased.currentValue());
        assertEquals(100, reversed.currentValue());
        Thread.sleep(20);
        assertTrue(decelerating.currentValue() < 100);
        assertTrue(finished.isFinished());
        assertEquals(100, finished.currentValue());
        assertEquals(0, easedFinished.currentValue());
    }
}
