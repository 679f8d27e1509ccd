/*
 * Saves a game with a changed day, health, money, learned dishes, stock and clock through the
 * system menu. It then starts a new game, which resets these values, and loads the save from the
 * game menu to compare every one. SAVED lists the int fields read before and after; the learned
 * flags, ingredient counts and clock are compared separately.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A game saved to the record store "saveGame" comes back through the game menu's load. */
public class SaveLoadTest {

    static final String[] SAVED = {"currentDay", "health", "money", "dailyWage", "coins", "agreedWage", "food",
            "employeeIndex"};

    @Test
    public void loadBringsBackWhatSaveWrote() throws Exception {
        // the third candidate, 阿布, hired; the tutorial skipped
        Game.toMainMenu(false);
        // Main menu, game menu, new game, candidate list, two DOWNs to candidate 2, interview,
        // wage offer, then the hire.
        Game.press(Game.FIRE, Game.FIRE, Game.FIRE, Game.DOWN, Game.DOWN, Game.FIRE, Game.FIRE, Game.FIRE);
        Game.waitState(110);
        Game.press(Game.SOFT_LEFT);
        Game.waitState(6);
        Game.set("currentDay", Integer.valueOf(5));
        Game.set("health", Integer.valueOf(33));
        Game.set("money", Integer.valueOf(1234));
        ((int[][]) Game.get("dishData"))[5][0] = 1;
        int[] stock = (int[]) Game.get("ingredientCounts");
        for (int i = 0; i < 6; i++) {
            stock[i] = 3 + i;
        }
        // 200 s is 14:20.
        Game.setElapsed(200);
        Game.waitClock(14, 20);
        // system menu, save
        Game.press(Game.RIGHT, Game.RIGHT, Game.RIGHT, Game.FIRE, Game.DOWN, Game.FIRE);
        int[] values = new int[SAVED.length];
        for (int i = 0; i < SAVED.length; i++) {
            values[i] = Game.num(SAVED[i]);
        }
        int elapsed = Game.num("elapsedSeconds");
        int[] learned = learned();
        // to the main menu and a new game, which resets all of it
        Game.press(Game.UP, Game.FIRE, Game.DOWN, Game.FIRE);
        Game.waitState(2);
        Game.press(Game.FIRE);
        Game.set("menuIndex", Integer.valueOf(0));
        Game.press(Game.FIRE);
        assertEquals(3, Game.state());
        assertEquals(10000, Game.num("money"));
        Game.press(Game.SOFT_RIGHT);

        // Row 2 of the game menu loads the save.
        Game.set("menuIndex", Integer.valueOf(2));
        Game.press(Game.FIRE);
        Game.waitState(6);
        for (int i = 0; i < SAVED.length; i++) {
            assertEquals(SAVED[i], values[i], Game.num(SAVED[i]));
        }
        assertArrayEquals(learned, learned());
        assertArrayEquals(new int[] {3, 4, 5, 6, 7, 8}, (int[]) Game.get("ingredientCounts"));
        Thread.sleep(300);
        int now = Game.num("elapsedSeconds");
        assertEquals(14, Game.num("hour"));
        // The clock resumes from the saved second, give or take one second.
        assertEquals(elapsed, now, 1);
        // the storage panel names the hired candidate
        Game.press(Game.RIGHT, Game.RIGHT, Game.FIRE);
        assertEquals(2, Game.num("toolbarIndex"));
        Game.render();
        // The hired candidate's name is column 0 of employeeTexts at the loaded employeeIndex.
        assertEquals("阿布", ((String[][]) Game.get("employeeTexts"))[Game.num("employeeIndex")][0]);
    }

    /**
     * Collects column 0 of each dishData row, the learned flag, which is 1 once a dish is learned.
     */
    static int[] learned() throws Exception {
        int[][] dishData = (int[][]) Game.get("dishData");
        int[] flags = new int[dishData.length];
        for (int i = 0; i < flags.length; i++) {
            flags[i] = dishData[i][0];
        }
        return flags;
    }
}
