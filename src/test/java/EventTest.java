/*
 * Forces each timed event by fixing the day's random rolls and moving the clock one second before
 * its minute. Each event's dialog is then answered with keys, and the test checks the money, food,
 * wage and flags it changes. The methods run in name order on one game: a opens the door of a
 * fresh shop, and b and c reuse that shop. Test c first relies on b's last answer having chased
 * the beggar away.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The robbery, the beggar, the day-21 story and the forgotten wallet. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EventTest {

    @Test
    public void a_theRobberAtQuarterPastTwelveTakesFifty() throws Exception {
        Game.toShop();
        Game.press(Game.RIGHT, Game.FIRE);
        // the day's roll, above the waiter's coins
        Game.set("robberRolled", Boolean.TRUE);
        Game.set("robberRoll", Integer.valueOf(47));
        int money = Game.num("money");
        // 74 s is 12:14, so the robbery starts at 12:15.
        Game.setElapsed(74);
        Game.waitState(71);
        Game.render();
        Game.press(Game.FIRE);
        assertEquals(6, Game.state());
        assertEquals(money - 50, Game.num("money"));
    }

    @Test
    public void b_theBeggarOnDaySevenTakesEightOrTenOrIsChasedAway() throws Exception {
        Game.set("currentDay", Integer.valueOf(7));
        int[] costs = {8, 10, 0};
        for (int answer = 0; answer < 3; answer++) {
            // beggarCame is cleared before each round so the beggar comes again at 13:15, since
            // 134 s is 13:14.
            Game.set("beggarCame", Boolean.FALSE);
            Game.setElapsed(134);
            Game.waitState(73);
            assertEquals("行行好 给口饭吃吧", Game.get("dialogTitle"));
            Game.press(Game.FIRE);
            Game.render();
            // The answer index is the number of DOWN presses from the first answer. Answers 0 and
            // 1 pay 8 and 10, and answer 2 chases the beggar away at no cost.
            for (int i = 0; i < answer; i++) {
                Game.press(Game.DOWN);
            }
            int food = Game.num("food");
            int money = Game.num("money");
            Game.press(Game.FIRE);
            assertEquals(6, Game.state());
            assertEquals("answer " + answer, food, Game.num("food"));
            assertEquals("answer " + answer, money - costs[answer], Game.num("money"));
            assertEquals("answer " + answer, answer != 2, Game.flag("kindToBeggar"));
        }
    }

    @Test
    public void c_onDayTwentyOneTheStoryRaisesTheWageUnlessSheWasChasedAway() throws Exception {
        Game.set("currentDay", Integer.valueOf(21));
        // 194 s is 14:14. With kindToBeggar still false from b's last answer, the story must not
        // start and the shop stays in state 6.
        Game.setElapsed(194);
        Thread.sleep(1500);
        assertEquals(6, Game.state());
        Game.set("kindToBeggar", Boolean.TRUE);
        int wage = Game.num("dailyWage");
        Game.setElapsed(194);
        Game.waitState(74);
        Game.press(Game.FIRE);
        Game.render();
        Game.press(Game.FIRE);
        assertEquals(6, Game.state());
        assertEquals(wage + 20, Game.num("dailyWage"));
    }

    @Test
    public void d_theForgottenWalletAtQuarterToNineIsWorthAHundred() throws Exception {
        Game.set("walletRolled", Boolean.TRUE);
        Game.set("walletRoll", Integer.valueOf(47));
        Game.set("food", Integer.valueOf(60));
        // 584 s is 20:44, one minute before the wallet is dropped.
        Game.setElapsed(9 * 60 + 44);
        long end = System.currentTimeMillis() + 5000;
        // Polls for up to 5 s, since the drop happens on the game's own thread.
        while (!Game.flag("walletDropped") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(Game.flag("walletDropped"));
        int table = Game.num("walletTable");
        int money = Game.num("money");
        // The table number is sent as its digit key: the first press walks the waiter there, and a
        // second press picks the wallet up.
        Game.walk('0' + table);
        Game.press('0' + table);
        assertEquals(money + 100, Game.num("money"));
        assertTrue(Game.flag("walletFound"));
        assertFalse(Game.flag("walletDropped"));
    }
}
