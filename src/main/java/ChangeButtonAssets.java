/*
 * Loads the change button image from the application's resources and records its height in static
 * fields that the whole class shares.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ChangeButtonAssets {
    private static boolean initialized = true;
    private static Image changeButtonImage;
    private static int changeButtonHeight;

    /**
     * If the resource cannot be read, createImage throws IOException and both fields keep their
     * earlier values.
     */
    public static void loadChangeButton() throws IOException {
        changeButtonImage = Image.createImage("/images/changeButton.png");
        changeButtonImage.getWidth();
        changeButtonHeight = changeButtonImage.getHeight();
    }

}
