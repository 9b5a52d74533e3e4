/*
 * Lets a swatch list report the chosen collage background colour and its position.
 */
package app.callback;

/**
 * The collage background colour picked in a swatch list, with the swatch's position.
 */
public interface BgColourCallback {
    void onBgColourPicked(int colour, int position);
}
