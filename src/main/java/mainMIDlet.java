/*
 * Acts as the MIDlet entry point, building one game canvas at construction and showing it whenever
 * the platform starts the application.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class mainMIDlet extends MIDlet {
    private Display display;
    private GameCanvas screen;

    public mainMIDlet() {
      display = Display.getDisplay(this);
      screen = new GameCanvas(this);
    }

    protected void destroyApp(boolean unconditional){

    }

    /**
     * The platform calls startApp on first launch and after each resume, so the same canvas
     * becomes current again.
     */
    protected void startApp() { display.setCurrent(screen); }

    protected void pauseApp(){

    }

    /**
     * notifyDestroyed ends the MIDlet without the platform calling destroyApp.
     */
    protected final void exitApp() {
        notifyDestroyed();
    }
}
