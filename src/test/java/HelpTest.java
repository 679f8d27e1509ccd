/*
 * Pages through help, state 22, where helpPage runs from 0 to 5 and stops at both ends. Back
 * returns to whichever menu opened help: the main menu, or the system menu at the toolbar icon and
 * row it was left on.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Six help pages, opened from the main menu or from the in-game system menu. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HelpTest {

    @Test
    public void a_pagesStopAtOneAndSixAndBackReturnsToTheMainMenu() throws Exception {
        Game.toMainMenu(false);
        Game.set("menuIndex", Integer.valueOf(3));
        Game.press(Game.FIRE);
        assertEquals(22, Game.state());
        Game.press(Game.LEFT);
        assertEquals(0, Game.num("helpPage"));
        // Seven presses from page 0 would pass the last page; the page holds at 5.
        for (int i = 0; i < 7; i++) {
            Game.press(Game.RIGHT);
        }
        assertEquals(5, Game.num("helpPage"));
        Game.press(Game.LEFT);
        assertEquals(4, Game.num("helpPage"));
        Game.press(Game.SOFT_RIGHT);
        assertEquals(2, Game.state());
        // Leaving resets the page, so the next visit starts at page 0.
        assertEquals(0, Game.num("helpPage"));
    }

    @Test
    public void b_backFromTheSystemMenusHelpReturnsToTheSystemMenu() throws Exception {
        Game.toShop();
        // toolbar icon 3 is the system menu; its fourth row is help
        Game.press(Game.RIGHT, Game.RIGHT, Game.RIGHT, Game.FIRE);
        // active set means the system menu is open over the shop.
        assertTrue(Game.flag("active"));
        Game.press(Game.DOWN, Game.DOWN, Game.DOWN, Game.FIRE);
        assertEquals(22, Game.state());
        Game.press(Game.RIGHT);
        Game.press(Game.SOFT_RIGHT);
        assertEquals(6, Game.state());
        assertTrue(Game.flag("active"));
        assertEquals(3, Game.num("toolbarIndex"));
        assertEquals(4, Game.num("menuIndex"));
    }
}
