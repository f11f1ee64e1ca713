/*
 * Draws a rounded grey track across the whole view and a filled segment over it whose width is the
 * progress share of the view's width; setCurrentProgress clamps the value and requests a redraw.
 */
package com.callenia.common_base.widget.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水平进度条：灰色底条上画出 0 到 100 的进度
 */
public class HorizontalProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float currentProgress;

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param progress 百分比，0 到 100
     */
    public void setCurrentProgress(float progress) {
        // Clamped to 0..100, so 150 stores 100 and -5 stores 0.
        this.currentProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public float getCurrentProgress() {
        return currentProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the height as the corner radius gives fully round ends.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The fill width scales with progress: at 40 on a 300-pixel-wide view, the fill ends at
        // 120.
        rect.right = getWidth() * currentProgress / 100f;
        paint.setColor(Color.parseColor("#990000"));
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
