/*
 * Moves the player through the market (state 31) by arrow keys until a stall is reached (state
 * 32), buys there, checks the stock and walks back to the shop. The methods share one game in name
 * order. Test a begins at the main menu, b edits the learned dishes directly, and c walks from the
 * spot where a last left the market.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The market, where a stall adds stock, and the way back to the shop, music as it was. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MarketTest {

    @Test
    public void a_aStallAddsStockThenTheWayLeadsBackToTheShop() throws Exception {
        Game.toMainMenu(true);
        Game.toShop();
        Game.press(Game.LEFT, Game.LEFT, Game.FIRE);
        assertEquals(4, Game.num("toolbarIndex"));
        Game.waitState(31);
        // This is the game's own array, so later reads see what the stall adds.
        int[] stock = (int[]) Game.get("ingredientCounts");
        int before = stock[0];
        // up six steps and right two: the first stall
        Game.press(Game.UP, Game.UP, Game.UP, Game.UP, Game.UP, Game.UP, Game.RIGHT, Game.RIGHT);
        Game.waitState(32);
        assertEquals(0, Game.num("stall"));
        Game.press(Game.FIRE);
        String bought = (String) Game.get("dialogTitle");
        assertTrue(bought, bought.startsWith("获得蘑菇"));
        int gained = stock[0] - before;
        // A purchase adds a multiple of 3 between 3 and 12.
        assertTrue(gained >= 3 && gained <= 12 && gained % 3 == 0);
        Game.waitState(33);
        Game.press(Game.FIRE);
        // A second confirmation comes only when confirmFlag is set.
        if (Game.flag("confirmFlag")) {
            Game.press(Game.FIRE);
        }
        assertEquals(31, Game.state());
        Game.press(Game.SOFT_RIGHT);
        Game.waitState(6);
        // Back in the shop, the player stands at (48, 243).
        assertEquals(48, Game.num("posX"));
        assertEquals(243, Game.num("posY"));
        assertTrue(Game.flag("soundOn"));
        SoundTest.assertMusic(true);
    }

    @Test
    public void b_aStallTeachesTheFirstUnlearnedDishWithItsIngredient() throws Exception {
        int[][] dishData = (int[][]) Game.get("dishData");
        for (int i = 3; i < 10; i++) {
            // Clears the learned flags of dishes 3 to 9 so that a dish is left to learn.
            dishData[i][0] = 0;
        }
        Object learned = null;
        for (int i = 0; i < 500 && learned == null; i++) {
            // learnDish returns null when nothing is learned, so the call is retried up to 500
            // times.
            learned = Game.call("learnDish", Integer.valueOf(0), Integer.valueOf(30));
        }
        // mushrooms: dish 1 is known from the start, dish 6 is the first to learn
        assertEquals(((String[][]) Game.get("dishTexts"))[6][0], learned);
        assertEquals(1, dishData[6][0]);
        assertEquals(0, dishData[7][0]);
    }

    @Test
    public void c_aLowerStallSellsItsOwnIngredientAtTheTopOfItsRow() throws Exception {
        // after the upper stall of test a: from the entrance left to the wall, down to the bottom,
        // up eight steps to marketY 150 and right into the left lower stall
        Game.press(Game.LEFT, Game.LEFT, Game.FIRE);
        Game.waitState(31);
        Game.press(Game.LEFT, Game.LEFT, Game.LEFT, Game.LEFT);
        for (int i = 0; i < 13; i++) {
            Game.press(Game.DOWN);
        }
        for (int i = 0; i < 8; i++) {
            Game.press(Game.UP);
        }
        assertEquals(150, Game.num("marketY"));
        Game.press(Game.RIGHT, Game.RIGHT, Game.RIGHT, Game.RIGHT, Game.RIGHT, Game.RIGHT);
        Game.waitState(32);
        assertEquals(3, Game.num("stall"));
        Game.press(Game.FIRE);
        String bought = (String) Game.get("dialogTitle");
        assertTrue(bought, bought.startsWith("获得番茄"));
    }
}
