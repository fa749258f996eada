/*
 * Stand-in for the SimpleDroidColorPicker library's CircleColorPicker, which the registries
 * reached here do not serve; written from this project's callers only. It draws a ring of hues
 * around the chosen colour, and a touch picks the hue at the finger's angle.
 */
package com.github.mata1.simpledroidcolorpicker.pickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mata1.simpledroidcolorpicker.u58f.u58f_2;

public class CircleColorPicker extends View {

    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.RED};

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private u58f_2 listener;

    public CircleColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
    }

    public void setColor(int color) {
        colorPaint.setColor(color);
        invalidate();
    }

    public void setOnColorChangedListener(u58f_2 listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        ringPaint.setStrokeWidth(radius / 4);
        // the gradient starts at three o'clock and runs clockwise, the way touch angles are read
        ringPaint.setShader(new SweepGradient(cx, cy, HUES, null));
        canvas.drawCircle(cx, cy, radius * 7 / 8, ringPaint);
        canvas.drawCircle(cx, cy, radius / 2, colorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        int color = Color.HSVToColor(new float[]{(float) (angle + 360) % 360, 1, 1});
        setColor(color);
        if (listener != null) {
            listener.colorChanged(color);
        }
        return true;
    }
}
