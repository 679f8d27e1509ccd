/*
 * Covers the exit confirmation, state 26, in name order on one MIDlet. Test b ends the MIDlet, so
 * it must run last.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** Exit asks to confirm, then offers the portal, then the MIDlet ends. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ExitTest {

    @Test
    public void a_noReturnsToTheMenu() throws Exception {
        Game.toMainMenu(false);
        Game.set("menuIndex", Integer.valueOf(5));
        Game.press(Game.FIRE);
        assertEquals(26, Game.state());
        // The right soft key answers no.
        Game.press(Game.SOFT_RIGHT);
        assertEquals(2, Game.state());
    }

    @Test
    public void b_yesThenLeaveEndsTheMidlet() throws Exception {
        Game.toMainMenu(false);
        // On the main menu, the right soft key opens the same confirmation as the exit row.
        Game.press(Game.SOFT_RIGHT);
        assertEquals(26, Game.state());
        Game.press(Game.SOFT_LEFT);
        assertEquals(27, Game.state());
        // In state 27, the portal offer, the right soft key leaves.
        Game.press(Game.SOFT_RIGHT);
        // Polls up to 100 × 20 ms = 2 s for the host to drop the MIDlet.
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == Game.midlet; i++) {
            Thread.sleep(20);
        }
        // notifyDestroyed hands the host back to MicroEmulator's launcher
        assertFalse(MIDletBridge.getCurrentMIDlet() == Game.midlet);
        assertFalse(Game.flag("running"));
    }
}
