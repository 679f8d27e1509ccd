/*
 * Checks the game menu, state 21, which has three rows. Continue (1) and load (2), with no game to
 * go back to, open the notice in state 120, which returns to the game menu. New game (0) opens
 * hiring.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The game menu; continue and load with nothing to go back to show the notice (120). */
public class GameMenuTest {

    @Test
    public void continueAndLoadWithoutAGameShowTheNoticeAndNewGameHires() throws Exception {
        Game.toMainMenu(false);
        Game.press(Game.FIRE);
        assertEquals(21, Game.state());
        // UP from row 0 wraps to row 2, and DOWN from row 2 wraps to row 0.
        Game.press(Game.UP);
        assertEquals(2, Game.num("menuIndex"));
        Game.press(Game.DOWN);
        assertEquals(0, Game.num("menuIndex"));

        Game.press(Game.DOWN, Game.FIRE);
        assertEquals(120, Game.state());
        // The notice keeps the row it was opened from.
        assertEquals(1, Game.num("menuIndex"));
        Game.press(Game.SOFT_RIGHT);
        assertEquals(21, Game.state());

        Game.set("menuIndex", Integer.valueOf(2));
        Game.press(Game.FIRE);
        assertEquals(120, Game.state());
        Game.press(Game.SOFT_RIGHT);

        Game.set("menuIndex", Integer.valueOf(0));
        Game.press(Game.FIRE);
        assertEquals(3, Game.state());
        Game.press(Game.SOFT_RIGHT);
        assertEquals(21, Game.state());
        // Two backs: from hiring to the game menu, then from the game menu to the main menu.
        Game.press(Game.SOFT_RIGHT);
        assertEquals(2, Game.state());
    }
}
