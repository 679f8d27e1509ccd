/*
 * Walks one shop day on the game clock. setElapsed moves the clock in seconds, and each second is
 * one minute after 11:00, so 125 s reads 13:05. The door opened at 13:05 must shut by itself at
 * 20:30 and stay shut, and passing 21:00 leads through state 7 into the next day.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The day cycle, its clock, the door shutting at 20:30 and the next day's wage. */
public class DayTest {

    @Test
    public void clockRunsFromElevenThenTheDoorShutsAndTheNextDayPaysTheWage() throws Exception {
        Game.toShop();
        assertEquals(1, Game.num("currentDay"));
        Game.setElapsed(125);
        Game.waitClock(13, 5);
        // open the door (toolbar icon 1)
        Game.press(Game.RIGHT, Game.FIRE);
        assertTrue(Game.flag("doorOpen"));
        // 9 * 60 + 30 = 570 s, which is 570 minutes after 11:00, or 20:30.
        Game.setElapsed(9 * 60 + 30);
        Game.waitClock(20, 30);
        // The sleep gives the game loop time to act on 20:30 before the door flag is read.
        Thread.sleep(300);
        assertFalse(Game.flag("doorOpen"));
        Game.press(Game.FIRE);
        assertFalse(Game.flag("doorOpen"));
        int money = Game.num("money");
        Game.setElapsed(599);
        Game.waitState(7);
        Game.waitState(6);
        assertEquals(2, Game.num("currentDay"));
        // 70 is the daily wage of candidate 0, whom toShop hires.
        assertEquals(money - 70, Game.num("money"));
        assertEquals(11, Game.num("hour"));
    }
}
