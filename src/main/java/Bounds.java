/**
 * Accepts a rectangle's position and size, though the constructor stores none of them.
 */
public final class Bounds {

    Bounds(int x, int y, int width, int height) {
    }

}
