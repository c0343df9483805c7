// Replacement for ArcProgress (com.czp.library): a View keeping progress and max, drawing a 270°
// grey track and the progress share of it in orange, then the OnRoundDraw given for the centre.
package com.czp.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ArcProgress extends View {
    public interface OnRoundDraw {
        void draw(Canvas canvas, RectF rectF, float x, float y, float storkeWidth, int progress);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = 100;
    private int progress;
    private OnRoundDraw onCenterDraw;

    public ArcProgress(Context context) {
        this(context, null);
    }

    /**
     * Colours, stroke width and the 270° sweep are fixed in onDraw, since this stub reads nothing
     * from attrs beyond what View itself takes; the library's view is styled through its own XML
     * attributes.
     */
    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getMax() {
        return max;
    }

    public synchronized void setMax(int max) {
        this.max = Math.max(max, 0);
        setProgress(progress);
    }

    public int getProgress() {
        return progress;
    }

    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    public void setOnCenterDraw(OnRoundDraw onCenterDraw) {
        this.onCenterDraw = onCenterDraw;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        rect.set(left, top, left + size, top + size);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(rect, 135, 270, false, paint);
        paint.setColor(0xFFFF9800);
        canvas.drawArc(rect, 135, max == 0 ? 0 : 270f * progress / max, false, paint);
        if (onCenterDraw != null) {
            onCenterDraw.draw(canvas, rect, rect.centerX(), rect.centerY(), stroke, progress);
        }
    }
}
