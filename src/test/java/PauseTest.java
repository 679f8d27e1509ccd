/*
 * Checks the pause screen, state 0. The game enters it on the right soft key or when the display
 * shows another Displayable, and leaves it only on the left soft key. While paused, the music
 * player is released, soundOn is cleared and the clock stands still; resuming restores the music
 * and the clock.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.junit.Test;

/** Hiding the program or the right soft key pauses the shop; the left soft key resumes. */
public class PauseTest {

    @Test
    public void pauseSilencesTheMusicAndKeepsTheClock() throws Exception {
        Game.toMainMenu(true);
        Game.toShop();
        Game.setElapsed(100);
        SoundTest.assertMusic(true);
        Game.press(Game.SOFT_RIGHT);
        assertEquals(0, Game.state());
        int stopped = Game.num("elapsedSeconds");
        Thread.sleep(1500);
        assertNull(Game.get("audioPlayer"));
        assertFalse(Game.flag("soundOn"));
        Game.press(Game.SOFT_LEFT);
        assertEquals(6, Game.state());
        assertTrue(Game.flag("soundOn"));
        Thread.sleep(300);
        // The clock has moved at most one second across the 1.5 s pause.
        assertEquals(stopped, Game.num("elapsedSeconds"), 1);
        SoundTest.assertMusic(true);

        // a call comes in: the phone shows something else, then the game again
        Display display = Display.getDisplay(Game.midlet);
        Displayable canvas = display.getCurrent();
        // Showing another Displayable hides the canvas, which pauses the game.
        display.setCurrent(new Form("call"));
        Thread.sleep(300);
        assertEquals(0, Game.state());
        display.setCurrent(canvas);
        Thread.sleep(300);
        // Showing the canvas again keeps the pause until the left soft key is pressed.
        Game.press(Game.SOFT_LEFT);
        assertEquals(6, Game.state());
    }
}
