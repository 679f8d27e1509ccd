/*
 * Steps the shop toolbar and its panels. The six slots wrap both ways, the recipe book pages
 * through 1 to 4 with DOWN and UP, and slots 2 and 5 open panels as well.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The toolbar's panels: recipe book pages 1-4, storage and the current time. */
public class ToolbarTest {

    @Test
    public void recipePagesWrapAndTheStorageAndTimePanelsOpen() throws Exception {
        Game.toShop();
        Game.press(Game.LEFT);
        assertEquals(5, Game.num("toolbarIndex"));
        Game.press(Game.RIGHT);
        assertEquals(0, Game.num("toolbarIndex"));
        Game.press(Game.FIRE);
        assertTrue(Game.flag("active"));
        // learn every dish so that each page lists its dishes
        int[][] dishData = (int[][]) Game.get("dishData");
        for (int i = 0; i < 10; i++) {
            dishData[i][0] = 1;
        }
        // DOWN from page 1 gives 2, 3 and 4, then wraps to 1; render draws each page.
        int[] pages = {2, 3, 4, 1};
        for (int i = 0; i < pages.length; i++) {
            Game.press(Game.DOWN);
            assertEquals(pages[i], Game.num("menuIndex"));
            Game.render();
        }
        // UP from page 1 wraps to 4.
        Game.press(Game.UP);
        assertEquals(4, Game.num("menuIndex"));
        // an open panel keeps the toolbar where it is
        Game.press(Game.RIGHT);
        assertEquals(0, Game.num("toolbarIndex"));
        // FIRE closes the book, two RIGHTs reach slot 2 and FIRE opens its panel.
        Game.press(Game.FIRE, Game.RIGHT, Game.RIGHT, Game.FIRE);
        assertEquals(2, Game.num("toolbarIndex"));
        assertTrue(Game.flag("active"));
        Game.render();
        // Three LEFTs from slot 2 wrap past 0 to slot 5.
        Game.press(Game.FIRE, Game.LEFT, Game.LEFT, Game.LEFT, Game.FIRE);
        assertEquals(5, Game.num("toolbarIndex"));
        assertTrue(Game.flag("active"));
        Game.render();
    }
}
