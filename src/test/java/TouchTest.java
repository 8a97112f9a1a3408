/*
 * Tests touch mode, whose screen is built on the main thread with new AppModel(1).buildScreen()
 * and whose on-screen keys are tapped through the emulator to type the reading. The keypad's rules
 * are checked case by case, each starting from an emptied field. The last test reloads into normal
 * mode to check the focus highlight, then moves the focus by keys in touch mode and checks its
 * colours, font and that scrolling keeps it in view.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** Touch mode's keypad and its rules, moving the focus, and the focus highlight. */
public class TouchTest {
    /**
     * Key codes passed to keyPressed for up, down, right and fire.
     */
    private static final int UP = -1, DOWN = -2, RIGHT = -4, FIRE = -5;

    @Before
    public void start() throws Exception {
        Emulator.start();
    }

    private void touchScreen() throws Exception {
        Emulator.onMain(() -> new AppModel(1).buildScreen());
        Emulator.tap("Regular");
    }

    @Test
    public void keypadTypesTheReadingAndShowsTheFare() throws Exception {
        touchScreen();
        Emulator.tap("1");
        Emulator.tap(".");
        Emulator.tap("2");
        assertEquals("1.2", Emulator.field());
        assertEquals("14.0", Emulator.fare());
        // These presses move the focus to a key and fire it, which removes the trailing 2; the
        // reading "1." prices as 11.0.
        Emulator.keys(DOWN, RIGHT, RIGHT, RIGHT, FIRE);
        assertEquals("1.", Emulator.field());
        assertEquals("11.0", Emulator.fare());
    }

    @Test
    public void keypadRules() throws Exception {
        touchScreen();
        // Entries come in pairs, the keys to tap followed by the expected field. Before each pair
        // the field is emptied on the main thread, so no case depends on the one before.
        String[][] cases = {
                { "4", "1" }, { "4" },        // 41 is over 40.0
                { "0" }, { "" },             // no leading 0
                { "." }, { "" },             // no point on an empty field
                { "1", ".", "." }, { "1." }, // one point
                { "1", ".", "2", "3" }, { "1.2" }, // one digit after it
                { "4", "0", "C" }, { "4" },
        };
        for (int i = 0; i < cases.length; i += 2) {
            Emulator.onMain(() -> ((AppModel) Emulator.screen()).meterField.setText(""));
            for (String key : cases[i])
                Emulator.tap(key);
            assertEquals(cases[i + 1][0], Emulator.field());
        }
        // The last case leaves "4", which one C empties, and a C on an empty field keeps the fare
        // at 0.0.
        Emulator.tap("C");
        assertEquals("", Emulator.field());
        assertEquals("0.0", Emulator.fare());
        Emulator.tap("C");
        assertEquals("0.0", Emulator.fare());
    }

    @Test
    public void focusIsHighlightedAndKeptInView() throws Exception {
        Emulator.onMain(Midlet::reload);
        MeterField field = ((AppModel) Emulator.screen()).meterField;
        // In normal mode the focus starts on the meter field with a 0x99FF00 border; UP moves it
        // to Taxi, and the field loses its style entirely.
        assertEquals(0x99FF00, field.getAppearance().style.color);
        Emulator.keys(UP);
        assertNull(field.getAppearance().style);
        assertEquals(0x99FF00, Emulator.find("Taxi").getAppearance().style.color);
        assertSame(Midlet.defaultFont, Emulator.find("Taxi").getAppearance().font);

        touchScreen();
        Form key = Emulator.find("0");
        int normalColor = key.getAppearance().foregroundColor;
        // In touch mode four DOWN presses reach the "6" key. It is drawn white, with the border
        // and in the Segoe font, while unfocused keys keep their colour; the screen scrolls so
        // that the key's bottom stays within the visible height.
        Emulator.keys(DOWN, DOWN, DOWN, DOWN);
        Form focused = Emulator.find("6");
        assertTrue(focused.hasFocus());
        assertEquals(0xffffff, focused.getAppearance().foregroundColor);
        assertEquals(0x99FF00, focused.getAppearance().style.color);
        assertSame(Midlet.fontManager.getFont("Segoe"), focused.getAppearance().font);
        assertEquals(normalColor, key.getAppearance().foregroundColor);
        Scheduler2 screen = Emulator.screen();
        assertTrue(screen.scroll > 0);
        assertTrue(focused.bounds.getY() + focused.bounds.getSize().getHeight() <= screen.scroll + Scheduler.phone.getHeight());
    }
}
