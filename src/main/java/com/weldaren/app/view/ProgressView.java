/*
 * Draws a countdown ring sized from the ProgressConfig: a dimmed full track, an arc for the share
 * of totalSeconds left, and the number in the middle. setProgress updates the count and requests a
 * redraw, so every change shows on the next onDraw.
 */
package com.weldaren.app.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import app.common.ProgressConfig;

/**
 * A countdown ring: the secondary colour is the full ring, the primary colour the part of
 * totalSeconds still left, and the seconds left are written in the middle.
 */
public class ProgressView extends View {
    public final ProgressConfig config;
    /**
     * Seconds left; it starts at totalSeconds, so a new ring is drawn full.
     */
    public int progress;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public ProgressView(ProgressConfig config) {
        super(config.host);
        this.config = config;
        this.progress = config.totalSeconds;
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(3 * density);
        trackPaint.setColor(config.secondaryColor);
        // Alpha 80 of 255 dims the track, so the primary arc stands out above it.
        trackPaint.setAlpha(80);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(3 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(config.primaryColor);
        textPaint.setColor(config.primaryColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
    }

    /** Sets the seconds left and redraws. */
    public void setProgress(int seconds) {
        // Negative values are clamped to 0, which shows an empty ring and the number 0.
        this.progress = Math.max(0, seconds);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 48dp; resolveSize keeps to an exact size or an upper limit given by the parent.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by the stroke width, so the edge of the stroke is not clipped.
        float inset = arcPaint.getStrokeWidth();
        // The ring fits the square with side min(width, height) in the top-left corner.
        float side = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, side - inset, side - inset);
        canvas.drawOval(bounds, trackPaint);
        // Example: totalSeconds 60 and progress 15 give 0.25, a 90° sweep going clockwise from 12
        // o'clock (-90°). A total of 0 gives no arc instead of dividing by zero, and progress
        // above the total is capped at a full ring.
        float fraction = config.totalSeconds > 0 ? Math.min(1f, progress / (float) config.totalSeconds) : 0f;
        canvas.drawArc(bounds, -90f, 360f * fraction, false, arcPaint);
        // Ascent is negative, so subtracting half of descent plus ascent lowers the baseline
        // enough to centre the digits vertically.
        float y = side / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(String.valueOf(progress), side / 2f, y, textPaint);
    }
}
