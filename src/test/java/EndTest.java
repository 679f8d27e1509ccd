/*
 * Drives both endings from a fresh shop. Health set below zero leads through state 25 back to the
 * main menu with a new game's money, health and day, and the end of day 30 shows state 11 before
 * the menu.
 */
import static org.junit.Assert.assertEquals;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Health below 0 ends the game; after day 30 the game is won. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EndTest {

    @Test
    public void a_healthBelowZeroEndsTheGameAndResetsIt() throws Exception {
        Game.toShop();
        // Zero still counts as alive; only a negative health leaves the shop state 6.
        Game.set("health", Integer.valueOf(0));
        Thread.sleep(300);
        assertEquals(6, Game.state());
        Game.set("health", Integer.valueOf(-1));
        Game.waitState(25);
        // render draws the screen once, as paint would, before the wait for the main menu.
        Game.render();
        Game.waitState(2);
        assertEquals(10000, Game.num("money"));
        assertEquals(50, Game.num("health"));
        assertEquals(1, Game.num("currentDay"));
    }

    @Test
    public void b_theEndOfDayThirtyShowsTheWinScreen() throws Exception {
        Game.toShop();
        Game.set("currentDay", Integer.valueOf(30));
        // 599 s puts the clock at 20:59, so the last day ends a second later.
        Game.setElapsed(599);
        Game.waitState(11);
        Game.render();
        Game.press(Game.FIRE);
        Game.waitState(2);
        assertEquals(1, Game.num("currentDay"));
    }
}
