/*
 * Opens the system menu from the shop toolbar with three RIGHTs and FIRE, then works through its
 * items in order: clock stop, save, music toggle, back to the game and back to the main menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The system menu: its clock stop, save, music, back to the game and to the main menu. */
public class SystemMenuTest {

    @Test
    public void systemMenuStopsTheClockSavesTogglesMusicAndLeaves() throws Exception {
        Game.toShop();
        Game.setElapsed(100);
        // The clock is set and awaited first, so the stop is measured against a clock that was
        // running.
        Game.waitClock(12, 40);
        Game.press(Game.RIGHT, Game.RIGHT, Game.RIGHT, Game.FIRE);
        assertTrue(Game.flag("active"));
        int stopped = Game.num("elapsedSeconds");
        Thread.sleep(1500);
        assertEquals(stopped, Game.num("elapsedSeconds"));

        Game.press(Game.DOWN, Game.FIRE);
        assertTrue(Game.flag("progressSaved"));
        Game.render();
        Game.press(Game.DOWN, Game.FIRE);
        // The music item first shows soundOn as true with soundSaved set; the next FIRE turns the
        // sound off.
        assertTrue(Game.flag("soundOn"));
        assertTrue(Game.flag("soundSaved"));
        Game.press(Game.FIRE);
        assertFalse(Game.flag("soundOn"));

        // back to the game: the clock goes on from where it stood
        Game.press(Game.DOWN, Game.DOWN, Game.FIRE);
        assertFalse(Game.flag("active"));
        Thread.sleep(300);
        int now = Game.num("elapsedSeconds");
        // One second of slack allows for a tick landing during the 300 ms sleep.
        assertTrue(now + " after " + stopped, now >= stopped && now <= stopped + 1);

        // back to the main menu: "no" returns to the menu, "yes" leaves
        Game.press(Game.FIRE, Game.FIRE);
        // Two FIREs reach toolbar index 6; FIRE on "no" brings it back to 3.
        assertEquals(6, Game.num("toolbarIndex"));
        Game.press(Game.FIRE);
        assertEquals(3, Game.num("toolbarIndex"));
        Game.press(Game.FIRE, Game.DOWN, Game.FIRE);
        Game.waitState(2);
    }
}
