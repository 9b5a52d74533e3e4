/*
 * Lets a swatch list report the chosen text background colour and its position.
 */
package app.callback;

/**
 * The text background colour picked in a swatch list, with the swatch's position (0 is "none").
 */
public interface BackgroundColourCallback {
    void onBackgroundColourPicked(int colour, int position);
}
