/*
 * Converts pixels to millimetres using the screen's physical dpi along the long axis. It draws
 * millimetre ticks with centimetre labels and follows the finger with a red measuring line. It
 * also draws blue lines that the caller keeps with remberNowRuler until clearBeforeRuler removes
 * them. nowPos and keptPos are the only changing state, and each change calls invalidate to
 * redraw.
 */
package com.ralledor.toolkit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.ralledor.utils.YBPrint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A ruler in real millimetres along the long edge, from its zero edge (top, or left in landscape).
 */
public class DrawRuler extends View {

    private final int width;
    private final int height;
    private final boolean vertical;
    /**
     * There are 25.4 mm per inch; for example, ydpi 406.4 gives 16 px per mm.
     */
    private final float pxPerMm;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no touch yet; onDraw and remberNowRuler skip negative positions.
     */
    private float nowPos = -1;
    private final List<Float> keptPos = new ArrayList<>();

    public DrawRuler(Context context, int width, int height, DisplayMetrics dm) {
        super(context);
        this.width = width;
        this.height = height;
        // A square view counts as vertical.
        vertical = height >= width;
        pxPerMm = (vertical ? dm.ydpi : dm.xdpi) / 25.4f;
        // Labels are drawn 3 mm tall.
        paint.setTextSize(3 * pxPerMm);
        YBPrint.p("每毫米像素:" + pxPerMm);
    }

    String lengthText(float px) {
        // For example, 160 px at 16 px/mm is 10 mm, shown as "1.0cm".
        return String.format(Locale.US, "%.1fcm", px / pxPerMm / 10);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size passed to the constructor is used as is, whatever the parent's measure specs.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.BLACK);
        // Counts the whole millimetres that fit along the long edge, truncated; for example, a
        // height of 2400 px at 16 px/mm gives 150.
        int mm = (int) ((vertical ? height : width) / pxPerMm);
        for (int i = 0; i <= mm; i++) {
            float p = i * pxPerMm;
            // Ticks are 6 mm long at each centimetre, 4.5 mm at each half centimetre and 3 mm
            // otherwise.
            float len = pxPerMm * (i % 10 == 0 ? 6 : i % 5 == 0 ? 4.5f : 3);
            if (vertical) {
                canvas.drawLine(0, p, len, p, paint);
            } else {
                canvas.drawLine(p, 0, p, len, paint);
            }
            // Zero gets no label; i / 10 is the centimetre number.
            if (i % 10 == 0 && i > 0) {
                String cm = String.valueOf(i / 10);
                if (vertical) {
                    // The label starts 7 mm from the edge, past the longest tick, with its
                    // baseline 1 mm below the tick.
                    canvas.drawText(cm, 7 * pxPerMm, p + pxPerMm, paint);
                } else {
                    canvas.drawText(cm, p - pxPerMm, 10 * pxPerMm, paint);
                }
            }
        }
        // Kept lines are drawn first, so the red current line stays on top.
        paint.setColor(Color.BLUE);
        for (float k : keptPos) {
            drawMeasure(canvas, k);
        }
        if (nowPos >= 0) {
            paint.setColor(Color.RED);
            drawMeasure(canvas, nowPos);
        }
    }

    private void drawMeasure(Canvas canvas, float p) {
        if (vertical) {
            canvas.drawLine(0, p, width, p, paint);
            // The reading is drawn 1 mm above the line, starting at mid-width.
            canvas.drawText(lengthText(p), width / 2f, p - pxPerMm, paint);
        } else {
            canvas.drawLine(p, 0, p, height, paint);
            canvas.drawText(lengthText(p), p + pxPerMm, height / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Only down and move update the position; lifting the finger leaves the last position in
        // place so it can be kept.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            nowPos = vertical ? event.getY() : event.getX();
            invalidate();
        }
        // Returning true keeps the move events of the gesture coming to this view.
        return true;
    }

    public void remberNowRuler() {
        if (nowPos >= 0) {
            keptPos.add(nowPos);
            YBPrint.p("记住:" + lengthText(nowPos));
            invalidate();
        }
    }

    public void clearBeforeRuler() {
        keptPos.clear();
        invalidate();
    }
}
