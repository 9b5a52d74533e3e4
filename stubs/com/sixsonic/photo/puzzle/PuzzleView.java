/*
 * Stand-in for the collage puzzle library's PuzzleView (com.sixsonic.photo.puzzle), which is not
 * served here. A plain view: it splits its area into the pieces of its PuzzleLayout, draws one
 * bitmap in each (centre-cropped, turned and flipped as asked, inset by the piece padding and
 * rounded by the piece radius), draws the lines between the pieces and around them when asked, and
 * selects the piece a tap lands on.
 */
package com.sixsonic.photo.puzzle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import collage.puzzle.core.model.PuzzlePiece;

import java.util.ArrayList;
import java.util.List;

public class PuzzleView extends View {

    public interface OnPieceSelectedListener {
        void onPieceSelected(PuzzlePiece piece, int position);
    }

    private PuzzleLayout puzzleLayout;
    private final List<PuzzlePiece> pieces = new ArrayList<>();
    private List<RectF> areas = new ArrayList<>();
    private final RectF bounds = new RectF();
    private PuzzlePiece selectedPiece;
    private OnPieceSelectedListener onPieceSelectedListener;

    private boolean touchEnable = true;
    private boolean needDrawLine = true;
    private boolean needDrawOuterLine = true;
    private int animateDuration = 300;
    private float piecePadding;
    private float pieceRadian;
    private int lineSize = 4;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handleBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix drawMatrix = new Matrix();
    private final Path clipPath = new Path();

    /**
     * Unlike the library's view, which also has a context-only constructor and a style constructor
     * and reads line, colour, padding and radius attributes from XML, this stub has one
     * constructor, ignores those attributes and starts from fixed paints and sizes.
     */
    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(lineSize);
        selectedPaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setColor(Color.parseColor("#99BBFB"));
        selectedPaint.setStrokeWidth(lineSize);
        handleBarPaint.setStyle(Paint.Style.STROKE);
        handleBarPaint.setColor(Color.parseColor("#99BBFB"));
        handleBarPaint.setStrokeCap(Paint.Cap.ROUND);
        handleBarPaint.setStrokeWidth(lineSize * 3);
    }

    /** Shows this layout with no pieces filled yet. */
    public void setPuzzleLayout(PuzzleLayout puzzleLayout) {
        this.puzzleLayout = puzzleLayout;
        pieces.clear();
        selectedPiece = null;
        updateAreas();
        invalidate();
    }

    /** Fills the next empty piece; a bitmap beyond the layout's piece count is left out. */
    public void addPiece(Bitmap bitmap) {
        if (puzzleLayout == null || pieces.size() >= puzzleLayout.getPieceCount()) {
            return;
        }
        pieces.add(new PuzzlePiece(bitmap));
        invalidate();
    }

    public void addPieces(List<Bitmap> bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            addPiece(bitmap);
        }
    }

    /** Shows bitmap in the selected piece, upright and unflipped. The path is not kept here. */
    public void replace(Bitmap bitmap, String path) {
        if (selectedPiece == null) {
            return;
        }
        selectedPiece.set(bitmap);
        invalidate();
    }

    public boolean hasPieceSelected() {
        return selectedPiece != null;
    }

    /** Turns the selected piece's picture by degrees, animated over the animate duration. */
    public void rotate(final float degrees) {
        if (selectedPiece == null) {
            return;
        }
        final Matrix transform = selectedPiece.getTransform();
        final Matrix start = new Matrix(transform);
        if (animateDuration <= 0) {
            transform.postRotate(degrees);
            invalidate();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animateDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                transform.set(start);
                transform.postRotate(degrees * (float) animation.getAnimatedValue());
                invalidate();
            }
        });
        animator.start();
    }

    public void flipHorizontally() {
        if (selectedPiece == null) {
            return;
        }
        selectedPiece.getTransform().postScale(-1f, 1f);
        invalidate();
    }

    public void flipVertically() {
        if (selectedPiece == null) {
            return;
        }
        selectedPiece.getTransform().postScale(1f, -1f);
        invalidate();
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public void setAnimateDuration(int animateDuration) {
        this.animateDuration = animateDuration;
    }

    /** Space in pixels between each piece's picture and the edges of its area. */
    public void setPiecePadding(float piecePadding) {
        this.piecePadding = piecePadding;
        invalidate();
    }

    public float getPiecePadding() {
        return piecePadding;
    }

    /** Corner radius in pixels of each piece's picture. */
    public void setPieceRadian(float pieceRadian) {
        this.pieceRadian = pieceRadian;
        invalidate();
    }

    public float getPieceRadian() {
        return pieceRadian;
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
        linePaint.setStrokeWidth(lineSize);
        selectedPaint.setStrokeWidth(lineSize);
        handleBarPaint.setStrokeWidth(lineSize * 3);
        invalidate();
    }

    public int getLineSize() {
        return lineSize;
    }

    public void setSelectedLineColor(int color) {
        selectedPaint.setColor(color);
        invalidate();
    }

    public void setHandleBarColor(int color) {
        handleBarPaint.setColor(color);
        invalidate();
    }

    public void setOnPieceSelectedListener(OnPieceSelectedListener onPieceSelectedListener) {
        this.onPieceSelectedListener = onPieceSelectedListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateAreas();
    }

    private void updateAreas() {
        bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        areas = puzzleLayout == null ? new ArrayList<RectF>() : puzzleLayout.getAreas(bounds);
    }

    /** The part of the area the picture fills: the area less the piece padding on every side. */
    private RectF pieceRect(RectF area) {
        RectF rect = new RectF(area);
        rect.inset(Math.min(piecePadding, area.width() / 2), Math.min(piecePadding, area.height() / 2));
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < pieces.size() && i < areas.size(); i++) {
            drawPiece(canvas, pieces.get(i), pieceRect(areas.get(i)));
        }
        for (RectF area : areas) {
            drawEdge(canvas, area.left, area.top, area.right, area.top);
            drawEdge(canvas, area.left, area.bottom, area.right, area.bottom);
            drawEdge(canvas, area.left, area.top, area.left, area.bottom);
            drawEdge(canvas, area.right, area.top, area.right, area.bottom);
        }
        int selected = pieces.indexOf(selectedPiece);
        if (selected >= 0 && selected < areas.size()) {
            RectF area = areas.get(selected);
            canvas.drawRect(pieceRect(area), selectedPaint);
            // Handle bars sit on the middle of each edge the piece shares with another piece
            float barX = area.width() / 6, barY = area.height() / 6;
            if (!near(area.left, bounds.left)) {
                canvas.drawLine(area.left, area.centerY() - barY, area.left, area.centerY() + barY, handleBarPaint);
            }
            if (!near(area.right, bounds.right)) {
                canvas.drawLine(area.right, area.centerY() - barY, area.right, area.centerY() + barY, handleBarPaint);
            }
            if (!near(area.top, bounds.top)) {
                canvas.drawLine(area.centerX() - barX, area.top, area.centerX() + barX, area.top, handleBarPaint);
            }
            if (!near(area.bottom, bounds.bottom)) {
                canvas.drawLine(area.centerX() - barX, area.bottom, area.centerX() + barX, area.bottom, handleBarPaint);
            }
        }
    }

    /** An edge on the outer bounds is drawn as an outer line, any other as a line between pieces. */
    private void drawEdge(Canvas canvas, float x1, float y1, float x2, float y2) {
        boolean outer = (x1 == x2 && (near(x1, bounds.left) || near(x1, bounds.right)))
                || (y1 == y2 && (near(y1, bounds.top) || near(y1, bounds.bottom)));
        if (outer ? needDrawOuterLine : needDrawLine) {
            canvas.drawLine(x1, y1, x2, y2, linePaint);
        }
    }

    private static boolean near(float a, float b) {
        return Math.abs(a - b) < 0.5f;
    }

    private void drawPiece(Canvas canvas, PuzzlePiece piece, RectF rect) {
        Bitmap bitmap = piece.getBitmap();
        if (bitmap == null || rect.width() <= 0 || rect.height() <= 0) {
            return;
        }
        float[] values = new float[9];
        Matrix transform = piece.getTransform();
        transform.getValues(values);
        // The picture, turned by the piece's rotation, is scaled just large enough to cover rect
        float cos = Math.abs(values[Matrix.MSCALE_X]), sin = Math.abs(values[Matrix.MSKEW_X]);
        float scale = Math.max((rect.width() * cos + rect.height() * sin) / bitmap.getWidth(),
                (rect.width() * sin + rect.height() * cos) / bitmap.getHeight());
        drawMatrix.reset();
        drawMatrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        drawMatrix.postScale(scale, scale);
        drawMatrix.postConcat(transform);
        drawMatrix.postTranslate(rect.centerX(), rect.centerY());
        canvas.save();
        clipPath.reset();
        clipPath.addRoundRect(rect, pieceRadian, pieceRadian, Path.Direction.CW);
        canvas.clipPath(clipPath);
        canvas.drawBitmap(bitmap, drawMatrix, bitmapPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable) {
            return super.onTouchEvent(event);
        }
        // Only a lifted finger is handled here, and only to select the piece under it; the
        // library's view also drags and zooms pieces, swaps them and moves the lines between them
        // by their handle bars, none of which happens in this stub.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            selectedPiece = null;
            for (int i = 0; i < pieces.size() && i < areas.size(); i++) {
                if (areas.get(i).contains(event.getX(), event.getY())) {
                    selectedPiece = pieces.get(i);
                    if (onPieceSelectedListener != null) {
                        onPieceSelectedListener.onPieceSelected(selectedPiece, i);
                    }
                    break;
                }
            }
            invalidate();
            performClick();
        }
        return true;
    }
}
