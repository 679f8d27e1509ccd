/*
 * Feeds the tutorial its expected keys one at a time and reads the step from customerData[0][10].
 * The tutorial must end with the door open, then pass through states 7 and 6 into day 1 at hour
 * 11.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The tutorial (state 110) steps by its keys, or is skipped; then day 1 begins. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TutorialTest {

    @Test
    public void a_eachStepTakesItsKeyThenDayOneBegins() throws Exception {
        Game.hire();
        int[] keys = {Game.FIRE, Game.FIRE, '5', '5', '1', '1', Game.STAR, Game.STAR, Game.FIRE, '1', '1', '1'};
        int[] steps = {0, 0, 1, 1, 2, 2, 3, 30, 33, 4, 5, 50};
        for (int i = 0; i < keys.length; i++) {
            // a key that the step does not expect changes nothing
            Game.press(keys[i] == '1' ? Game.STAR : '1');
            assertEquals("step " + i, i == 0 ? -1 : steps[i - 1], step());
            Game.press(keys[i]);
            assertEquals("step " + i, steps[i], step());
        }
        assertTrue(Game.flag("doorOpen"));
        assertEquals("演示完开始游戏", Game.get("dialogTitle"));
        Game.press(Game.FIRE);
        Game.waitState(7);
        Game.waitState(6);
        assertEquals(1, Game.num("currentDay"));
        assertEquals(11, Game.num("hour"));
    }

    @Test
    public void b_theLeftSoftKeySkipsToDayOne() throws Exception {
        // Puts the game back into state 110 after test a's day has begun.
        Game.set("state", Integer.valueOf(110));
        Game.press(Game.SOFT_LEFT);
        Game.waitState(7);
        Game.waitState(6);
        assertEquals(1, Game.num("currentDay"));
    }

    private static int step() throws Exception {
        return ((int[][]) Game.get("customerData"))[0][10];
    }
}
