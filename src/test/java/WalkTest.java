/*
 * Walks the waiter through eleven moves in the shop and checks posX and posY after each one
 * against the spot for its key.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Keys 1, 2, 3, 5 and * walk the waiter to tables 1-3, the door and the kitchen. */
public class WalkTest {

    @Test
    public void eachKeyWalksToItsSpot() throws Exception {
        Game.toShop();
        // Each spot is reached from different starts, such as table 2 after table 1 and again
        // after the kitchen.
        int[][] walks = {{'1', 60, 160}, {'2', 168, 160}, {'3', 168, 243}, {'5', 108, 160},
                {Game.STAR, 48, 243}, {'2', 168, 160}, {'3', 168, 243}, {'1', 60, 160}, {'5', 108, 160},
                {'3', 168, 243}, {Game.STAR, 48, 243}};
        for (int i = 0; i < walks.length; i++) {
            Game.walk(walks[i][0]);
            String walk = "walk " + i;
            assertEquals(walk, walks[i][1], Game.num("posX"));
            assertEquals(walk, walks[i][2], Game.num("posY"));
        }
    }
}
