/*
 * Applies a picked shadow colour to the editor's text and rewires two seek bars to it. The opacity
 * bar is reset to 100 and the shadow bar to 10, each with a new listener that closes over this
 * pick's colour, so later drags use the latest pick.
 */
package app.cover.listener;

import android.content.res.Resources;
import android.widget.SeekBar;

import app.callback.ShadowColourCallback;

import com.example.instatag.CoverPhoto.CoverEditActivity;

public class ShadowListener implements ShadowColourCallback {

    public final CoverEditActivity activity;

    public ShadowListener(CoverEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShadowColourPicked(int shadow, int swatchIndex) {
        try {
            if (swatchIndex == 0) {
                // A radius of 0 removes the shadow layer, so the colour argument has no effect
                // here.
                activity.textInput.setShadowLayer(0, 0, 0, -1);
            } else {
                // The 1.3 blur holds only until the shadow bar is moved.
                activity.textInput.setShadowLayer(1.3f, 4, 4, shadow);
            }
            activity.shadowSeekBar.setProgress(100);
            activity.shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Alpha applies to the whole view, text and shadow alike: progress 50 on a max
                    // of 100 gives 0.5, and the raw progress is kept in shadowOpacity.
                    activity.textInput.setAlpha((float) i / (float) seekBar.getMax());
                    activity.shadowOpacity = i;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            // Detached first: the previous listener would put back its own shadow on this reset.
            activity.shadowColourSeekBar.setOnSeekBarChangeListener(null);
            activity.shadowColourSeekBar.setProgress(10);
            activity.shadowColourSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Even after index 0 cleared the shadow, a drag here brings one back in the
                    // picked colour.
                    activity.textInput.setAlpha((float) i / (float) seekBar.getMax());
                    // Blur radius equals progress, and the offsets stay 4 px right and 4 px down.
                    activity.textInput.setShadowLayer(i, 4, 4, shadow);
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
