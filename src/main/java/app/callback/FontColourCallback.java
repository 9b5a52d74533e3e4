/*
 * Lets a swatch list report the chosen text colour and its position.
 */
package app.callback;

/**
 * The text colour picked in a swatch list, with the swatch's position (0 is the "none" swatch).
 */
public interface FontColourCallback {
    void onFontColourPicked(int colour, int position);
}
