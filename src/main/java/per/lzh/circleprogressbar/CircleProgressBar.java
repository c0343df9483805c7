/*
 * Draws a circular progress ring as a custom Android view. A full circle is drawn in the track
 * color, then an arc starting at startAngle and covering percent of 360 degrees in a two-color
 * sweep gradient, then a filled half disc at the arc's leading end. Attributes are read once in
 * init. onMeasure rebuilds the gradient and both rectangles from the measured size, and each
 * setter rebuilds only what its value affects before invalidating. setPercentAnim drives the
 * "percent" property, so each animation frame goes through setPercent.
 */
package per.lzh.circleprogressbar;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.norrolio.l4_clean.R;

public class CircleProgressBar extends View {

    private Paint mPaint;
    private int trackColor = 0XFFFFFFFF;
    private int traceStartColor = 0xFF000000;
    private int traceEndColor = 0xFF000000;
    private int strokeWidth = 20;
    private SweepGradient mSweepGradient;
    /**
     * Fraction of the full circle, kept within 0..1 by ensureValueUsable.
     */
    private float percent = 0;
    /**
     * Degrees clockwise from 12 o'clock, because onDraw rotates by startAngle - 90 and canvas
     * angle 0 points at 3 o'clock.
     */
    private int startAngle = 0;
    private boolean mirror = false;
    /**
     * Square bounds for the progress arc, inset by half the stroke so the stroke stays inside the
     * view.
     */
    private RectF mOutRect = new RectF();
    /**
     * Stroke-sized square on the ring at 12 o'clock, used for the end cap.
     */
    private RectF mHalfCircleRect = new RectF();
    private ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();

    public CircleProgressBar(Context context) {
        super(context);
        init(context, null, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Load attributes
        if (attrs != null) {
            final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
            trackColor = ta.getColor(R.styleable.CircleProgressBar_cp_trackColor, trackColor);
            traceStartColor = ta.getColor(R.styleable.CircleProgressBar_cp_traceStartColor, traceStartColor);
            traceEndColor = ta.getColor(R.styleable.CircleProgressBar_cp_traceEndColor, traceEndColor);
            // The default of 20 is used as raw pixels, while an XML dimension is converted to
            // pixels.
            strokeWidth = ta.getDimensionPixelSize(R.styleable.CircleProgressBar_cp_strokeWidth, strokeWidth);
            percent = ta.getFloat(R.styleable.CircleProgressBar_cp_percent, percent);
            startAngle = ta.getInt(R.styleable.CircleProgressBar_cp_startAngle, startAngle);
            mirror = ta.getBoolean(R.styleable.CircleProgressBar_cp_mirror, mirror);
            ta.recycle();
        }

        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        // Clamps a percent loaded from XML, e.g. 1.5 becomes 1.
        ensureValueUsable();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured size is only known after super.onMeasure, so the geometry is rebuilt on
        // every measure pass.
        reset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getMeasuredWidth() / 2f;
        float centerY = getMeasuredHeight() / 2f;
        // For a 200x300 view with stroke 20: the center is (100,150) and the radius is 100 - 10 =
        // 90, matching half of mOutRect's 180 side.
        float radius = Math.min(centerX, centerY) - strokeWidth / 2f;
        canvas.save();

        // Flips horizontally across the view, so progress runs counterclockwise.
        if (mirror) {
            canvas.translate(getMeasuredWidth(), 0);
            canvas.scale(-1, 1);
        }

        // 绘制底部轨道
        mPaint.setShader(null);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(trackColor);
        mPaint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(centerX, centerY, radius, mPaint);

        // 绘制主轨道
        canvas.rotate(startAngle - 90, centerX, centerY);
        mPaint.setShader(mSweepGradient);
        // For example, percent 0.25 sweeps 90 degrees.
        canvas.drawArc(mOutRect, 0, percent * 360, false, mPaint);

        // 绘制主轨前端半圆
        canvas.rotate(360 * percent + 90, centerX, centerY);
        // drawArc from 0 to 180 fills the lower half. Turning 270 degrees about the rect's center
        // makes that half face the clockwise direction of travel.
        canvas.rotate(270, mHalfCircleRect.centerX(), mHalfCircleRect.centerY());
        mPaint.setShader(null);
        mPaint.setStyle(Paint.Style.FILL);
        // Matches the gradient's color at the arc end, e.g. percent 0.5 gives the channel-wise
        // midpoint.
        mPaint.setColor((int) mArgbEvaluator.evaluate(percent, traceStartColor, traceEndColor));
        canvas.drawArc(mHalfCircleRect, 0, 180, false, mPaint);

        canvas.restore();
    }

    private void reset() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        resetSweepGradient(width, height);
        resetOutRect(width, height);
        resetHalfCircleRect(width, height);
    }

    private void resetSweepGradient(int width, int height) {
        // Null positions spread the two colors evenly from angle 0 to 360.
        mSweepGradient = new SweepGradient(width / 2f, height / 2f, new int[]{traceStartColor, traceEndColor}, null);
    }

    private void resetOutRect(int width, int height) {
        // For a 200x300 view with stroke 20, this gives a centered 180 square.
        float borderLenth = Math.min(width, height) - strokeWidth;
        float left = (width - borderLenth) / 2f;
        float top = (height - borderLenth) / 2f;
        float right = left + borderLenth;
        float bottom = top + borderLenth;
        mOutRect.set(left, top, right, bottom);
    }

    private void resetHalfCircleRect(int width, int height) {
        // Centers the rect horizontally, shifted 5 pixels left. top is the top edge of the
        // centered min-side square, so the rect covers the ring's stroke band.
        float left = (width - strokeWidth) / 2f - 5;
        float top = (height - Math.min(width, height)) / 2f;
        float right = left + strokeWidth;
        float bottom = top + strokeWidth;
        mHalfCircleRect.set(left, top, right, bottom);
    }

    private void ensureValueUsable() {
        if (percent > 1f) {
            percent = 1f;
        } else if (percent < 0f) {
            percent = 0f;
        }
    }

    public boolean isMirror() {
        return mirror;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
        invalidate();
    }

    public float getPercent() {
        return percent;
    }

    /**
     * Also the setter the ObjectAnimator calls for "percent". Out-of-range input is clamped, e.g.
     * -0.2 becomes 0.
     */
    public void setPercent(float percent) {
        this.percent = percent;
        ensureValueUsable();
        invalidate();
    }

    public int getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Only the rectangles depend on stroke width. Before the first measure the sizes are 0,
        // and onMeasure rebuilds them later.
        resetOutRect(width, height);
        resetHalfCircleRect(width, height);
        invalidate();
    }

    public int getTraceEndColor() {
        return traceEndColor;
    }

    public void setTraceEndColor(int traceEndColor) {
        this.traceEndColor = traceEndColor;
        // The gradient holds its colors, so it must be recreated.
        resetSweepGradient(getMeasuredWidth(), getMeasuredHeight());
        invalidate();
    }

    public int getTraceStartColor() {
        return traceStartColor;
    }

    public void setTraceStartColor(int traceStartColor) {
        this.traceStartColor = traceStartColor;
        resetSweepGradient(getMeasuredWidth(), getMeasuredHeight());
        invalidate();
    }

    public int getTrackColor() {
        return trackColor;
    }

    public void setTrackColor(int trackColor) {
        this.trackColor = trackColor;
        // The track color is read at draw time, so invalidating is enough.
        invalidate();
    }

    /**
     * Keeps the latest animator so that a new call can cancel it.
     */
    ObjectAnimator objectAnimator;
    public void setPercentAnim(float percent){
        // Uses a 500 ms duration.
        setPercentAnim(percent, 500);
    }

    public void setPercentAnim(float percent, long duration){
        // Clamps the current value. The target is clamped frame by frame in setPercent, e.g. a
        // target of 1.2 holds at 1 once past 1.
        ensureValueUsable();
        if(objectAnimator != null) {
            // The previous animation stops where it is. The new one starts from the current
            // percent, so the ring does not jump.
            objectAnimator.cancel();
        }
        objectAnimator = ObjectAnimator.ofFloat(CircleProgressBar.this, "percent", this.percent, percent);
        objectAnimator.setDuration(duration);
        objectAnimator.start();
    }

}
