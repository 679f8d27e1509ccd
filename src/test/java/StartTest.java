/*
 * Boots to state 1, starts, answers the sound prompt with SOFT_RIGHT and records each state passed
 * until the main menu (state 2), for at most 20 seconds. It then checks the menu images and that
 * no music player exists.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/** The start, from the splash through the sound prompt and the logo to the main menu. */
public class StartTest {

    @Test
    public void startReachesTheMainMenuThroughTheIntroScreens() throws Exception {
        Game.boot();
        assertEquals(1, Game.state());
        Game.start();
        Game.press(Game.SOFT_RIGHT);
        List seen = new ArrayList();
        long end = System.currentTimeMillis() + 20000;
        while (Game.state() != 2 && System.currentTimeMillis() < end) {
            Integer s = Integer.valueOf(Game.state());
            // state 117 lasts one pass of the loop, too short to be seen each time
            if (s.intValue() != 117 && (seen.isEmpty() || !seen.get(seen.size() - 1).equals(s))) {
                seen.add(s);
            }
            Thread.sleep(5);
        }
        seen.add(Integer.valueOf(Game.state()));
        // A leading 101 is dropped because it may be missed: both [101, 102, 103, 10, 2] and [102,
        // 103, 10, 2] pass.
        assertEquals("[102, 103, 10, 2]", seen.toString().replaceFirst("^\\[101, ", "["));
        Image[] images = (Image[]) Game.get("images");
        for (int i = 120; i <= 129; i++) {
            assertNotNull("menu image " + i, images[i]);
        }
        // 'off' at the prompt: no music at the menu
        assertNull(Game.get("audioPlayer"));
    }
}
