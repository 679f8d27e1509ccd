/*
 * Drives the main menu (state 2), whose six rows wrap at both ends, and the screens it opens, each
 * left again with a soft key. The more-games row hands a message to the host, which a
 * MicroEmulator listener records.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/** The main menu, settings, about and more games. */
public class MenuTest {

    @Test
    public void mainMenuWrapsAtBothEndsAndOpensEachItem() throws Exception {
        Game.toMainMenu(false);
        Game.press(Game.UP);
        assertEquals(5, Game.num("menuIndex"));
        Game.press(Game.DOWN);
        assertEquals(0, Game.num("menuIndex"));
        // The screen each row opens; row 1, more games, stays on the main menu and is tested
        // separately.
        int[] opens = {21, -1, 23, 22, 24, 26};
        for (int item = 0; item < 6; item++) {
            if (opens[item] < 0) {
                continue;
            }
            Game.set("menuIndex", Integer.valueOf(item));
            Game.press(Game.FIRE);
            assertEquals("item " + item, opens[item], Game.state());
            Game.press(Game.SOFT_RIGHT);
            Game.waitState(2);
        }
        // On the main menu, the right soft key opens the exit confirmation (26), and a second
        // press answers no.
        Game.press(Game.SOFT_RIGHT);
        assertEquals(26, Game.state());
        Game.press(Game.SOFT_RIGHT);
        Game.waitState(2);
    }

    @Test
    public void settingsToggleMusicAndReturn() throws Exception {
        Game.toMainMenu(false);
        Game.set("menuIndex", Integer.valueOf(2));
        Game.press(Game.FIRE);
        assertEquals(23, Game.state());
        boolean before = Game.flag("soundOn");
        // UP and DOWN each flip soundOn, so the two presses restore it.
        Game.press(Game.UP);
        assertTrue(before != Game.flag("soundOn"));
        Game.press(Game.DOWN);
        assertEquals(before, Game.flag("soundOn"));
        Game.press(Game.FIRE);
        assertEquals(2, Game.state());
    }

    @Test
    public void aboutShowsTheCreditsAndReturns() throws Exception {
        Game.toMainMenu(false);
        Game.set("menuIndex", Integer.valueOf(4));
        // The left soft key selects the row just as FIRE does.
        Game.press(Game.SOFT_LEFT);
        assertEquals(24, Game.state());
        Game.press(Game.FIRE);
        assertEquals(2, Game.state());
    }

    @Test
    public void moreGamesSendsThePortalAddressToTheHost() throws Exception {
        Game.toMainMenu(false);
        final List requests = new ArrayList();
        // Records the text of every message the host shows; the listener stays registered after
        // the test.
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                requests.add(text);
            }
        });
        Game.set("menuIndex", Integer.valueOf(1));
        Game.press(Game.FIRE);
        // Polls up to 100 × 20 ms = 2 s for the first message.
        for (int i = 0; i < 100 && requests.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertFalse(requests.isEmpty());
        assertTrue(requests.get(0).toString().endsWith("http://portal.example"));
        assertEquals(2, Game.state());
    }
}
