/*
 * Tests the fare screen in normal mode. Before each test the Midlet is reloaded on the main thread
 * and Regular is tapped, so the tariff does not depend on the hour the tests run. Readings are
 * typed through the meter field, and the fare is read from the label drawn after the rupee icon.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import org.junit.Before;
import org.junit.Test;

/** The fare screen in normal mode: start, auto and taxi fares, the radios and an empty reading. */
public class FareTest {

    @Before
    public void freshScreen() throws Exception {
        Emulator.start();
        Emulator.onMain(Midlet::reload);
        Emulator.tap("Regular");
    }

    @Test
    public void startShowsTheFareScreen() throws Exception {
        // Record 1 holds the animation switch, record 2 the font and record 3 the interface mode,
        // as the picks in MenuTest show.
        assertEquals("on", Emulator.record(1));
        assertEquals("sy", Emulator.record(2));
        assertEquals("normal", Emulator.record(3));
        Midlet.reload();
        Emulator.onMain(() -> { });
        Scheduler2 screen = Emulator.screen();
        assertTrue(screen instanceof AppModel);
        assertEquals("Welcome Mumbai", screen.title);
        assertTrue(Emulator.selected("Autorickshaw"));
        // Midnight is preselected only when the hour is 5 or less, from 00:00 to 05:59; otherwise
        // Regular is.
        assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) <= 5, Emulator.selected("Midnight"));
        assertEquals(!Emulator.selected("Midnight"), Emulator.selected("Regular"));
        assertNotNull(Emulator.find("Meter Reading Entered:"));
        assertEquals("0.0", Emulator.fare());
        assertEquals(6, Scheduler.phone.widgets.size());
        // A fresh fare screen puts the focus on the meter field, so keys typed at once reach it.
        assertTrue(((AppModel) screen).meterField.hasFocus());
        assertEquals(null, Emulator.find("C"));
    }

    @Test
    public void autoFareFromTypedReading() throws Exception {
        Emulator.type("1.2");
        assertEquals("1.2", Emulator.field());
        assertEquals("14.0", Emulator.fare());
        Emulator.tap("Midnight");
        assertEquals("18.0", Emulator.fare());
    }

    @Test
    public void taxiFareDropsPointZero() throws Exception {
        Emulator.tap("Taxi");
        Emulator.type("1");
        // The taxi fare of a whole-rupee amount shows no ".0", unlike the auto fare. Typing ".5"
        // appends to the field, giving the reading 1.5.
        assertEquals("16", Emulator.fare());
        Emulator.type(".5");
        assertEquals("24.5", Emulator.fare());
    }

    @Test
    public void radiosRecomputeAtOnce() throws Exception {
        Emulator.type("1.2");
        Emulator.tap("Taxi");
        // Each radio tap recomputes the fare from the reading already entered: 1.2 gives 19.5 for
        // a regular taxi, 24.5 at midnight, 18.0 for an auto at midnight and 14.0 for a regular
        // auto.
        assertEquals("19.5", Emulator.fare());
        assertTrue(!Emulator.selected("Autorickshaw"));
        Emulator.tap("Midnight");
        assertEquals("24.5", Emulator.fare());
        assertTrue(!Emulator.selected("Regular"));
        Emulator.tap("Autorickshaw");
        assertEquals("18.0", Emulator.fare());
        Emulator.tap("Regular");
        assertEquals("14.0", Emulator.fare());
    }

    @Test
    public void emptyReadingShowsZeroAndHighReadingsTheirFare() throws Exception {
        Emulator.type("1.2");
        // Three -8 presses remove the three characters of "1.2". The empty field prices as 0.0
        // instead of failing to parse.
        Emulator.keys(-8, -8, -8);
        assertEquals("", Emulator.field());
        assertEquals("0.0", Emulator.fare());
        // 45 is above the 40.0 that the touch keypad allows, yet typed here it is kept and priced.
        Emulator.type("45");
        assertEquals("583.0", Emulator.fare());
    }
}
