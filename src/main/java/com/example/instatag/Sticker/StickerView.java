/*
 * Stickers live in an ordered list and are drawn after the children, with the current one framed
 * and its corner icons placed during each draw. Touch handling claims a down event on an icon or
 * sticker in onInterceptTouchEvent. After that, onTouchEvent picks a mode at touch down, and every
 * move rebuilds the sticker's matrix from the downMatrix snapshot. Icon listeners work through the
 * public fields and methods; for example, ZoomRotateHandler reads midPoint, oldDistance and
 * oldRotation. Icon hit tests use the corner positions from the last draw, so drawing must precede
 * touch handling.
 */
package com.example.instatag.Sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.sixsonic.instaplus.tag.bio.caption.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.sticker.DelegatingSticker;
import app.sticker.FlipStickerHandler;
import app.sticker.Sticker;
import app.sticker.StickerRemover;
import app.sticker.ZoomRotateHandler;

/**
 * A layout that draws its stickers above its children. A finger drags the touched sticker, two
 * fingers zoom and rotate it, and the corner icons of the current sticker delete, zoom/rotate or
 * flip it through their listeners. While locked, no border or icon is drawn and touches are not
 * handled, so a capture of the view shows the stickers only.
 */
public class StickerView extends FrameLayout {

    /**
     * Callbacks for what happens to the stickers of this view.
     */
    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }

    /**
     * currentMode is chosen at touch down or when a second finger goes down, and decides what a
     * move does. Any finger going up sets it back to MODE_NONE.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM_WITH_TWO_FINGER = 2;
    private static final int MODE_ICON = 3;
    // Two taps on one sticker closer together than this count as a double tap.
    private static final long DOUBLE_TAP_TIME = 200;

    /**
     * List order is drawing order: the last sticker is drawn on top and is the first one
     * hit-tested.
     */
    public final List<Sticker> stickers = new ArrayList<>();
    /**
     * Searched in order by findTouchedIcon, so where two icons' hit areas overlap, the earlier one
     * wins.
     */
    public final List<DelegatingSticker> icons = new ArrayList<>();
    /**
     * The sticker that gets the border, the icons and the gestures. A touch down that hits no icon
     * replaces it with the sticker under the finger, or with null.
     */
    public Sticker currentSticker;
    public OnStickerOperationListener operationListener;
    // No border, no icons and no touch handling while set.
    public boolean locked;
    // Keeps the center of a dragged or zoomed sticker inside the view.
    public boolean constrained;

    // Values saved at touch down, read by ZoomRotateHandler while its icon is dragged.
    public final PointF midPoint = new PointF();
    /**
     * Snapshot of the sticker's matrix at gesture start; each move starts again from it instead of
     * adding to the previous move.
     */
    public final Matrix downMatrix = new Matrix();
    public final Matrix moveMatrix = new Matrix();
    /**
     * At touch down these hold the distance and angle from the sticker's centre to the finger.
     * When a second finger goes down, they hold the distance and angle between the two fingers.
     */
    public float oldDistance;
    public float oldRotation;

    private final Paint borderPaint = new Paint();
    /**
     * The four transformed corners as x,y pairs, filled on every draw.
     */
    private final float[] stickerPoints = new float[8];
    /**
     * Scratch arrays reused on every draw or touch instead of being allocated per event.
     */
    private final float[] centerPoint = new float[2];
    private final float[] centerSource = new float[2];
    private final float[] touchPoint = new float[2];
    private final float[] localPoint = new float[2];
    private final Matrix inverseMatrix = new Matrix();
    /**
     * How far a finger can move, in pixels for this screen, and still count as a tap.
     */
    private final int touchSlop;
    private int currentMode = MODE_NONE;
    /**
     * The icon hit at touch down; it gets the move and up events of that gesture.
     */
    private DelegatingSticker currentIcon;
    /**
     * Set in both touch paths before findTouchedIcon runs, because that method reads these rather
     * than taking arguments.
     */
    private float downX;
    private float downY;
    /**
     * Updated on every up, not just taps, so a double tap is measured from the end of any earlier
     * gesture.
     */
    private long lastClickTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.WHITE);
        // 160 of 255: a semi-transparent white border.
        borderPaint.setAlpha(160);
        borderPaint.setStrokeWidth(2);
        // The same three icons the editors install: close at the top left, flip at the top right,
        // zoom at the bottom right.
        DelegatingSticker closeIcon = new DelegatingSticker(context.getDrawable(R.drawable.sticker_ic_close), 0);
        closeIcon.listener = new StickerRemover();
        DelegatingSticker zoomIcon = new DelegatingSticker(context.getDrawable(R.drawable.sticker_ic_zoom), 3);
        zoomIcon.listener = new ZoomRotateHandler();
        DelegatingSticker flipIcon = new DelegatingSticker(context.getDrawable(R.drawable.sticker_ic_flip), 1);
        flipIcon.listener = new FlipStickerHandler();
        // Added in the order close, zoom, flip, which is also the order findTouchedIcon tries
        // them.
        icons.addAll(Arrays.asList(closeIcon, zoomIcon, flipIcon));
    }

    /**
     * Replaces the default icons; the given list is copied, so changing it later has no effect
     * here.
     */
    public void setIcons(List<DelegatingSticker> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    /**
     * Adds the sticker centred in the view at half the size that would fit it, and makes it the
     * current sticker. position 1 is the centre, the only place the editors ask for. Before the
     * view has been laid out the add waits for its first layout.
     */
    public void addSticker(final Sticker sticker, final int position) {
        if (!isLaidOut()) {
            addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Removed first so the add runs only once. Before layout the width is 0, which
                    // would make the scale 0 and the sticker invisible.
                    removeOnLayoutChangeListener(this);
                    addStickerNow(sticker);
                }
            });
            return;
        }
        addStickerNow(sticker);
    }

    private void addStickerNow(Sticker sticker) {
        // Example: view 1000x800 and sticker 400x200. The translate is (300, 300), the scale is
        // min(2.5, 4) = 2.5, and halving it gives 1.25 about (500, 400). The result is a 500x250
        // sticker, still centred.
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        float scale = Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight());
        sticker.matrix.postScale(scale / 2, scale / 2, getWidth() / 2f, getHeight() / 2f);
        // Added last, so it is drawn on top and wins hit tests.
        currentSticker = sticker;
        stickers.add(sticker);
        if (operationListener != null) {
            operationListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    /**
     * Mirrors the current sticker left to right about its centre. The callers pass 1 (or -1 and 1
     * in turn); either way one call mirrors it and the next one undoes that.
     */
    public void flipCurrentSticker(int direction) {
        if (currentSticker == null) {
            return;
        }
        currentSticker.getCenterPoint(midPoint);
        // preScale puts the mirror before the existing transform, so it acts in the sticker's own
        // coordinates rather than the screen's.
        currentSticker.matrix.preScale(-1, 1, midPoint.x, midPoint.y);
        // Toggled rather than set, so two calls bring back the earlier state.
        currentSticker.flippedHorizontally = !currentSticker.flippedHorizontally;
        if (operationListener != null) {
            operationListener.onStickerFlipped(currentSticker);
        }
        invalidate();
    }

    /**
     * Straight-line distance: (0,0) to (3,4) gives 5.
     */
    public float calculateDistance(float x1, float y1, float x2, float y2) {
        double x = x1 - x2;
        double y = y1 - y2;
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Angle in degrees of the line from (x2, y2) to (x1, y1).
     */
    public float calculateRotation(float x1, float y1, float x2, float y2) {
        // Screen y grows downward, so (1,1) measured from (0,0) gives 45, and positive angles turn
        // clockwise on screen.
        return (float) Math.toDegrees(Math.atan2(y1 - y2, x1 - x2));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so every sticker is drawn above them.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        // With no current sticker, or while locked, only the stickers themselves are drawn.
        if (currentSticker == null || locked) {
            return;
        }
        // Corners of the current sticker on screen: top left, top right, bottom left, bottom right.
        currentSticker.getBoundPoints(currentSticker.boundPoints);
        currentSticker.matrix.mapPoints(stickerPoints, currentSticker.boundPoints);
        float x1 = stickerPoints[0], y1 = stickerPoints[1], x2 = stickerPoints[2], y2 = stickerPoints[3];
        float x3 = stickerPoints[4], y3 = stickerPoints[5], x4 = stickerPoints[6], y4 = stickerPoints[7];
        canvas.drawLine(x1, y1, x2, y2, borderPaint);
        canvas.drawLine(x1, y1, x3, y3, borderPaint);
        canvas.drawLine(x2, y2, x4, y4, borderPaint);
        canvas.drawLine(x4, y4, x3, y3, borderPaint);
        // The angle of the bottom edge, from bottom left to bottom right, is the sticker's
        // rotation on screen: 0 when unrotated. The icons turn with it.
        float rotation = calculateRotation(x4, y4, x3, y3);
        for (DelegatingSticker icon : icons) {
            // An icon's alpha value names its corner: 0 top left, 1 top right, 2 bottom left,
            // 3 bottom right. lastTouchX/lastTouchY keep the icon centre for touch tests.
            switch (icon.alpha) {
                case 0:
                    placeIcon(icon, x1, y1, rotation);
                    break;
                case 1:
                    placeIcon(icon, x2, y2, rotation);
                    break;
                case 2:
                    placeIcon(icon, x3, y3, rotation);
                    break;
                default:
                    placeIcon(icon, x4, y4, rotation);
                    break;
            }
            // The circle has radius minSize around the icon's centre.
            canvas.drawCircle(icon.lastTouchX, icon.lastTouchY, icon.minSize, borderPaint);
            icon.draw(canvas);
        }
    }

    /**
     * Rotates the icon about its own centre, then moves that centre onto the corner (x, y).
     */
    private void placeIcon(DelegatingSticker icon, float x, float y, float rotation) {
        icon.lastTouchX = x;
        icon.lastTouchY = y;
        icon.matrix.reset();
        icon.matrix.postRotate(rotation, icon.getWidth() / 2f, icon.getHeight() / 2f);
        icon.matrix.postTranslate(x - icon.getWidth() / 2f, y - icon.getHeight() / 2f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While locked, events pass to the children as in a plain FrameLayout.
        if (locked) {
            return super.onInterceptTouchEvent(ev);
        }
        // Only the down event is decided here. Returning true takes the gesture away from the
        // children when it starts on an icon of the current sticker or on any sticker.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            return findTouchedIcon() != null || findTouchedSticker(downX, downY) != null;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false for the down means this view gets no more events from that
                // gesture.
                if (!onTouchDown(event)) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Measured between the two fingers; the midpoint stays fixed as the zoom centre
                // until the gesture ends.
                oldDistance = calculateDistance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                oldRotation = calculateRotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                // Zoom starts only if the second finger lands on the current sticker and the first
                // touch was not on an icon. Otherwise the mode is unchanged.
                if (currentSticker != null && contains(currentSticker, event.getX(1), event.getY(1)) && findTouchedIcon() == null) {
                    downMatrix.set(currentSticker.matrix);
                    currentMode = MODE_ZOOM_WITH_TWO_FINGER;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (currentMode == MODE_ZOOM_WITH_TWO_FINGER && currentSticker != null && operationListener != null) {
                    operationListener.onStickerZoomFinished(currentSticker);
                }
                // Lifting any finger ends the gesture; the remaining finger moves nothing until a
                // new down.
                currentMode = MODE_NONE;
                break;
        }
        return true;
    }

    private boolean onTouchDown(MotionEvent event) {
        currentMode = MODE_DRAG;
        downX = event.getX();
        downY = event.getY();
        // midPoint becomes the current sticker's centre on screen, and with no sticker the origin,
        // so the distance and angle below are measured from it.
        if (currentSticker != null) {
            currentSticker.mapCenterPoint(midPoint, centerPoint, centerSource);
        } else {
            midPoint.set(0, 0);
        }
        oldDistance = calculateDistance(midPoint.x, midPoint.y, downX, downY);
        oldRotation = calculateRotation(midPoint.x, midPoint.y, downX, downY);
        // Icons are tested before stickers, so an icon wins over another sticker under it. It can
        // only hit when currentSticker is set, so the matrix below is never null.
        currentIcon = findTouchedIcon();
        if (currentIcon != null) {
            currentMode = MODE_ICON;
            downMatrix.set(currentSticker.matrix);
            currentIcon.onIconClick(this, event);
        } else {
            // A touch that misses every sticker sets this to null, which hides the frame.
            currentSticker = findTouchedSticker(downX, downY);
            if (currentSticker != null) {
                downMatrix.set(currentSticker.matrix);
                if (operationListener != null) {
                    operationListener.onStickerTouchedDown(currentSticker);
                }
            }
        }
        invalidate();
        // True only if something was hit; otherwise the rest of the gesture is ignored.
        return currentIcon != null || currentSticker != null;
    }

    private void onTouchMove(MotionEvent event) {
        if (currentMode == MODE_DRAG && currentSticker != null) {
            // Uses the whole offset since the down: from (100,100) to (130,90), the snapshot is
            // moved by (30,-10).
            moveMatrix.set(downMatrix);
            moveMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
            currentSticker.matrix.set(moveMatrix);
            if (constrained) {
                constrain(currentSticker);
            }
        } else if (currentMode == MODE_ZOOM_WITH_TWO_FINGER && currentSticker != null && event.getPointerCount() > 1) {
            float newDistance = calculateDistance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
            float newRotation = calculateRotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
            moveMatrix.set(downMatrix);
            // Example: fingers 200 px apart at the second down and 300 px now give a 1.5x scale.
            // The change in angle is added as rotation, both about the fixed midpoint.
            moveMatrix.postScale(newDistance / oldDistance, newDistance / oldDistance, midPoint.x, midPoint.y);
            moveMatrix.postRotate(newRotation - oldRotation, midPoint.x, midPoint.y);
            currentSticker.matrix.set(moveMatrix);
        } else if (currentMode == MODE_ICON && currentIcon != null && currentSticker != null) {
            // The icon's listener changes the sticker itself, and the centre is then pulled back
            // if constrained.
            currentIcon.onIconMove(this, event);
            if (constrained) {
                constrain(currentSticker);
            }
        }
    }

    private void onTouchUp(MotionEvent event) {
        long now = SystemClock.uptimeMillis();
        if (currentMode == MODE_ICON && currentIcon != null) {
            currentIcon.onIconUp(this, event);
        }
        if (currentMode == MODE_DRAG && currentSticker != null && operationListener != null) {
            // A tap is movement under touchSlop on both axes. A tap that ends less than 200 ms
            // after the previous up also reports a double tap, after the click.
            if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                operationListener.onStickerClicked(currentSticker);
                if (now - lastClickTime < DOUBLE_TAP_TIME) {
                    operationListener.onStickerDoubleTapped(currentSticker);
                }
            } else {
                operationListener.onStickerDragFinished(currentSticker);
            }
        }
        currentMode = MODE_NONE;
        lastClickTime = now;
        invalidate();
    }

    // Moves the sticker back so that its centre stays within the view.
    private void constrain(Sticker sticker) {
        PointF center = new PointF();
        sticker.mapCenterPoint(center, centerPoint, centerSource);
        float moveX = 0;
        float moveY = 0;
        // Example with width 500: a centre at x=-20 moves by +20, and one at x=530 moves by -30.
        // Only the centre is kept inside, so up to half the sticker can stick out.
        if (center.x < 0) moveX = -center.x;
        if (center.x > getWidth()) moveX = getWidth() - center.x;
        if (center.y < 0) moveY = -center.y;
        if (center.y > getHeight()) moveY = getHeight() - center.y;
        sticker.matrix.postTranslate(moveX, moveY);
    }

    private DelegatingSticker findTouchedIcon() {
        if (currentSticker == null) {
            return null;
        }
        for (DelegatingSticker icon : icons) {
            float x = icon.lastTouchX - downX;
            float y = icon.lastTouchY - downY;
            // A hit is within twice minSize of the icon centre from the last draw: with minSize
            // 30, within 60 px of the centre.
            if (x * x + y * y <= (icon.minSize + icon.minSize) * (icon.minSize + icon.minSize)) {
                return icon;
            }
        }
        return null;
    }

    // The topmost sticker under the point, or null.
    private Sticker findTouchedSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (contains(stickers.get(i), x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private boolean contains(Sticker sticker, float x, float y) {
        // A matrix that cannot be inverted, such as one with zero scale, counts as no hit.
        if (!sticker.matrix.invert(inverseMatrix)) {
            return false;
        }
        touchPoint[0] = x;
        touchPoint[1] = y;
        // Maps the touch back into the sticker's own coordinates, so rotated, scaled or flipped
        // stickers are tested against the plain rectangle 0..width by 0..height.
        inverseMatrix.mapPoints(localPoint, touchPoint);
        return localPoint[0] >= 0 && localPoint[0] <= sticker.getWidth() && localPoint[1] >= 0 && localPoint[1] <= sticker.getHeight();
    }
}
