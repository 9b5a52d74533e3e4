/*
 * Applies a picked shadow colour to ProfileEditActivity's text editor and rewires two seek bars.
 * Position 0 removes the shadow; any other position draws a fixed shadow in the picked colour. The
 * opacity bar is then reset to 100 and given a listener that sets the editor's alpha and records
 * shadowOpacity. The shadow bar is reset to 10, and its listener changes both alpha and shadow
 * radius. Each pick replaces both listeners, so the bars always use the colour picked last.
 */
package app.listener;

import android.content.res.Resources;
import android.widget.SeekBar;

import com.example.instatag.InstaProfile.ProfileEditActivity;

import app.callback.ShadowColourCallback;

public class ShadowSeekListener implements ShadowColourCallback {
    public final ProfileEditActivity activity;

    public ShadowSeekListener(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShadowColourPicked(int colour, int position) {
        try {
            if (position == 0) {
                // Radius 0 removes the shadow; -1 as an ARGB int is 0xFFFFFFFF, opaque white.
                this.activity.textEditor.setShadowLayer(0.0f, 0.0f, 0.0f, -1);
            } else {
                // A soft shadow with radius 1.3.
                this.activity.textEditor.setShadowLayer(1.3f, 4.0f, 4.0f, colour);
            }
            // The listener is replaced only after this call, so this reset to 100 goes to any
            // listener left over from an earlier pick.
            this.activity.shadowSeekBar.setProgress(100);
            this.activity.shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Float division gives alpha as a fraction, for example progress 50 of max 100
                    // gives 0.5; integer division would give 0 for any progress below max.
                    activity.textEditor.setAlpha(((float) progress) / seekBar.getMax());
                    activity.shadowOpacity = progress;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            // Detached first: the previous listener would put back its own shadow on this reset.
            this.activity.shadowColourSeekBar.setOnSeekBarChangeListener(null);
            // With no listener attached, this reset leaves the text unchanged until the user moves
            // the bar.
            this.activity.shadowColourSeekBar.setProgress(10);
            this.activity.shadowColourSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    activity.textEditor.setAlpha(((float) progress) / seekBar.getMax());
                    // Shadow radius follows progress, and its offset stays 4 px right and 4 px down.
                    activity.textEditor.setShadowLayer(progress, 4.0f, 4.0f, colour);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
