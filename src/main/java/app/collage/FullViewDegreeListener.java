/*
 * Sends the degree seek bar's scroll value to one puzzle view property, chosen by the edit
 * activity's editMode. Mode 0 sets piece padding, mode 1 sets line size and mode 2 sets piece
 * radian. Any other mode ignores the scroll. The mode is read on each scroll, so changing it sends
 * the same bar to a different property.
 */
package app.collage;

import com.example.instatag.PhotoCollage.DegreeSeekBar;
import com.example.instatag.PhotoCollage.FullViewEditActivity;

public class FullViewDegreeListener implements DegreeSeekBar.ScrollingListener {
    public final FullViewEditActivity activity;

    public FullViewDegreeListener(FullViewEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(int degree) {
        switch (activity.editMode) {
            case 0:
                activity.puzzleView.setPiecePadding(degree);
                break;
            case 1:
                activity.puzzleView.setLineSize(degree);
                break;
            case 2:
                activity.puzzleView.setPieceRadian(degree);
                break;
            default:
                break;
        }

    }

    @Override
    public void onScrollStart() {
    }

    @Override
    public void onScrollEnd() {
    }
}
