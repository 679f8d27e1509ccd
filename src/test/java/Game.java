/*
 * Holds the single MIDlet and canvas that every test class shares. boot starts MicroEmulator
 * headless once per JVM, and the to... helpers drive the game by keys from wherever it stands to a
 * known screen. Reflection reads and writes the canvas's private fields and calls its private
 * methods. Because state carries over between tests, each test either starts with toMainMenu or
 * toShop or builds on where the previous one left off.
 */
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;

/**
 * Runs mainMIDlet in MicroEmulator's headless mode, once per JVM, presses keys through the host
 * as a user does and reads the game's fields.
 */
final class Game {
    /**
     * Key codes as the emulated device passes them to keyPressed; STAR is the character code of
     * the star key.
     */
    static final int SOFT_LEFT = -6, SOFT_RIGHT = -7, FIRE = -5;
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, STAR = '*';

    /**
     * Set once by boot and never cleared, so later calls to boot do nothing.
     */
    static MIDlet midlet;
    static Object canvas;

    private Game() {
    }

    /** Starts the MIDlet and waits for the sound prompt (state 101). */
    static void start() throws Exception {
        boot();
        waitState(101);
    }

    /** Starts the MIDlet, once, and waits for its canvas. */
    static void boot() throws Exception {
        if (midlet == null) {
            // Runs the game on a 240 × 320 device, the same size render draws at.
            org.microemu.app.Headless.main(new String[] {"--appclassloader", "system",
                    "--resizableDevice", "240", "320", "mainMIDlet"});
            midlet = MIDletBridge.getCurrentMIDlet();
            long end = System.currentTimeMillis() + 10000;
            // Polls up to 10 s until the display shows a Displayable, which then serves as the
            // canvas for every field access.
            while (canvas == null && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                canvas = Display.getDisplay(midlet).getCurrent();
            }
        }
    }

    /** Starts the MIDlet, answers the sound prompt and waits for the main menu (state 2). */
    static void toMainMenu(boolean sound) throws Exception {
        // The sound prompt is only answered on the first start. Later calls ignore sound and just
        // wait for state 2, so the game must already be heading there.
        if (midlet == null) {
            start();
            press(sound ? SOFT_LEFT : SOFT_RIGHT);
        }
        waitState(2);
    }

    /** Main menu, game menu, new game, candidate 0 hired: the tutorial (state 110). */
    static void hire() throws Exception {
        toMainMenu(false);
        set("menuIndex", Integer.valueOf(0));
        press(FIRE);
        waitState(21);
        set("menuIndex", Integer.valueOf(0));
        // The five presses pass through new game (3), the candidate list (5), the interview (51),
        // the wage offer (52) and the hire.
        press(FIRE, FIRE, FIRE, FIRE, FIRE);
        waitState(110);
    }

    /** Hires candidate 0 and skips the tutorial: the shop on day 1 (state 6). */
    static void toShop() throws Exception {
        hire();
        press(SOFT_LEFT);
        waitState(6);
    }

    /** Each key is queued on the emulator's event thread, as a key of the device is. */
    static void press(int... keys) throws Exception {
        for (int i = 0; i < keys.length; i++) {
            MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().keyPressed(keys[i]);
            // The 80 ms pause lets the event thread handle each key before the next key and before
            // the caller reads a field.
            Thread.sleep(80);
        }
    }

    /** A walk key, then the wait until the waiter stands at its spot. */
    static void walk(int key) throws Exception {
        press(key);
        long end = System.currentTimeMillis() + 6000;
        // Gives up after 6 s even if busy stays set.
        while (flag("busy") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    /** Waits for the shop clock to read this hour, at this minute or later. */
    static void waitClock(int hour, int minute) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        // The hour must match exactly while the minute may be later, so waitClock(13, 5) accepts
        // 13:07 but not 14:00.
        while (num("hour") != hour || num("minute") < minute) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("clock " + num("hour") + ":" + num("minute"));
            }
            Thread.sleep(10);
        }
    }

    static void waitState(int wanted) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (state() != wanted) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("state " + state() + ", waited for " + wanted);
            }
            Thread.sleep(10);
        }
    }

    static int state() throws Exception {
        // The state field is a byte, so get returns a Byte.
        return ((Byte) get("state")).intValue();
    }

    static Object get(String name) throws Exception {
        return field(name).get(canvas);
    }

    static int num(String name) throws Exception {
        return ((Number) get(name)).intValue();
    }

    static boolean flag(String name) throws Exception {
        return ((Boolean) get(name)).booleanValue();
    }

    static void set(String name, Object value) throws Exception {
        Field f = field(name);
        // Field.set will not narrow an Integer into a byte field, so byte and long fields get the
        // Number converted first; set("state", Integer.valueOf(6)) stores the byte 6.
        if (f.getType() == byte.class) {
            f.setByte(canvas, ((Number) value).byteValue());
        } else if (f.getType() == long.class) {
            f.setLong(canvas, ((Number) value).longValue());
        } else {
            f.set(canvas, value);
        }
    }

    /** Moves the shop clock: the game then reads this many seconds since the day began. */
    static void setElapsed(int seconds) throws Exception {
        set("startTime", Long.valueOf(System.currentTimeMillis() - seconds * 1000L));
    }

    /** Calls one of GameCanvas's private methods. */
    static Object call(String name, Object... args) throws Exception {
        // Takes the first declared method with this name and argument count. invoke unboxes the
        // arguments, so an Integer can fill an int parameter.
        Method[] methods = canvas.getClass().getDeclaredMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(name) && methods[i].getParameterTypes().length == args.length) {
                methods[i].setAccessible(true);
                return methods[i].invoke(canvas, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** Draws the current screen into an image of its own, as paint does into the buffer. */
    static void render() throws Exception {
        // 240 × 320 matches the device size set in boot.
        javax.microedition.lcdui.Image image = javax.microedition.lcdui.Image.createImage(240, 320);
        call("renderScreen", image.getGraphics());
    }

    private static Field field(String name) throws Exception {
        // getDeclaredField sees only fields declared on the canvas's own class, not inherited
        // ones.
        Field f = canvas.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
