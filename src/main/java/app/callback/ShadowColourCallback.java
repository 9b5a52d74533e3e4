/*
 * Lets a swatch list report the chosen text shadow colour and its position.
 */
package app.callback;

/**
 * The text shadow colour picked in a swatch list, with the swatch's position (0 is "none").
 */
public interface ShadowColourCallback {
    void onShadowColourPicked(int colour, int position);
}
