/*
 * Sets the scrapbook text input's shadow when a shadow colour is picked and rewires two of the
 * activity's seek bars so that later drags use that colour. The opacity bar is reset to 100 and
 * then drives the text's alpha. The colour bar is reset to 10 and drives both alpha and blur
 * radius. Each pick replaces both listeners, so only the latest colour is captured.
 */
package app.scrapbook;

import android.content.res.Resources;
import android.widget.SeekBar;

import com.example.instatag.Scrapbook.ScrapBookActivity;

import app.callback.ShadowColourCallback;

public class ScrapShadowListener implements ShadowColourCallback {
    public final ScrapBookActivity activity;

    public ScrapShadowListener(ScrapBookActivity scrapBookActivity) {
        activity = scrapBookActivity;
    }

    @Override
    public void onShadowColourPicked(int pos, int position) {
        try {
            if (position == 0) {
                // A zero radius removes the shadow layer, so the -1 colour has no visible effect.
                activity.textInput.setShadowLayer(0, 0, 0, -1);
            } else {
                // This draws a 1.3 px blur offset 4 px right and down, and pos is the colour int
                // itself, not an index.
                activity.textInput.setShadowLayer(1.3f, 4f, 4f, pos);
            }

            // The progress is set before the new listener is attached, so any listener left from
            // an earlier pick gets this change.
            activity.shadowSeekBar.setProgress(100);
            activity.shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int opacity, boolean b) {
                    // Progress maps onto alpha 0..1; with a max of 100, progress 50 gives 0.5. The
                    // raw progress is stored in shadowOpacity.
                    activity.textInput.setAlpha((float) opacity / seekBar.getMax());
                    activity.shadowOpacity = opacity;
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
                    activity.textInput.setAlpha((float) i / seekBar.getMax());
                    // Progress doubles as the blur radius. Progress 10 gives a 10 px blur and,
                    // with a max of 100, an alpha of 0.1.
                    activity.textInput.setShadowLayer(i, 4f, 4f, pos);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        } catch (Resources.NotFoundException e) {
            // The stack trace is printed, and any changes made before the exception stay in place.
            e.printStackTrace();
        }
    }
}
