/*
 * Checks the music switch through the audioPlayer field. Choosing "on" at the prompt must create a
 * player by the logo and have it playing at the menu, and the settings screen must release the
 * player and then start it again.
 */
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import javax.microedition.media.Player;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The sound prompt's "on" plays the jingle after the logo and loops the music. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SoundTest {

    @Test
    public void a_onPlaysTheJingleAtTheLogoThenTheMusicAtTheMenu() throws Exception {
        Game.start();
        assertNull(Game.get("audioPlayer"));
        Game.press(Game.SOFT_LEFT);
        Game.waitState(103);
        // The jingle player can appear after the state change, so it is polled for up to two
        // seconds.
        long end = System.currentTimeMillis() + 2000;
        while (Game.get("audioPlayer") == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertNotNull("jingle player", Game.get("audioPlayer"));
        Game.waitState(2);
        assertMusic(true);
    }

    @Test
    public void b_settingsTurnTheMusicOffAndOn() throws Exception {
        Game.toMainMenu(true);
        // Opens the settings screen (state 23), where RIGHT turns the music off and LEFT turns it
        // back on.
        Game.press(Game.DOWN, Game.DOWN, Game.FIRE);
        Game.waitState(23);
        Game.press(Game.RIGHT);
        assertMusic(false);
        Game.press(Game.LEFT);
        assertMusic(true);
        Game.press(Game.SOFT_RIGHT);
        Game.waitState(2);
    }

    /** Playing: the player is STARTED; off: stopSound has released it. */
    static void assertMusic(boolean playing) throws Exception {
        // Polls every 20 ms for up to three seconds, because the player's change can lag behind
        // the key press.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            Player p = (Player) Game.get("audioPlayer");
            if (playing ? p != null && p.getState() == Player.STARTED : p == null) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError(playing ? "music not started" : "music still playing");
    }
}
