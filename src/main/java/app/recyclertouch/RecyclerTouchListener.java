/*
 * Turns single taps on RecyclerView rows into a callback that reports the tapped child view and
 * its adapter position. Intercepted events go to a gesture detector. When the detector reports a
 * finished tap over a child, the callback fires and the event is consumed, so the row's own touch
 * handling does not receive it. Other events pass through unchanged.
 */
package app.recyclertouch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    public RecyclerTouchCallback itemListener;
    public GestureDetector gestureDetector;

    public RecyclerTouchListener(Context context, RecyclerTouchCallback touchCallback) {
        itemListener = touchCallback;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector's onTouchEvent return true on the up event
                // that completes a tap, and that is the signal the interceptor checks.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        View view = rv.findChildViewUnder(x, y);
        // Because of the short-circuit order, only events over a child reach the detector when a
        // listener is set. The reported position can be NO_POSITION for a view being removed.
        if (view != null && itemListener != null && gestureDetector.onTouchEvent(motionEvent)) {
            itemListener.onChildClick(view, rv.getChildAdapterPosition(view));
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {
    }

    public interface RecyclerTouchCallback {
        void onChildClick(View view, int position);
    }
}
