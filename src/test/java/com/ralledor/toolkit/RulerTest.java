/*
 * Tests DrawRuler, the first view in MainActivity's content. lengths() draws the ruler into a
 * Canvas subclass that keeps only text ending in cm, so a test reads the length labels the ruler
 * would show. touch() sends a single event at x 50. The first test uses the activity's second and
 * third children as the add and clear buttons.
 */
package com.ralledor.toolkit;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulerTest {

    private static List<String> lengths(DrawRuler ruler) {
        final List<String> texts = new ArrayList<>();
        // The small bitmap only backs the Canvas; because drawText is overridden, no text reaches
        // it.
        ruler.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (text.endsWith("cm")) {
                    texts.add(text);
                }
            }
        });
        return texts;
    }

    private static void touch(DrawRuler ruler, int action, float y) {
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50, y, 0));
    }

    @Test
    public void addKeepsTheLineAndClearRemovesKeptLines() {
        ViewGroup content = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(android.R.id.content);
        DrawRuler ruler = (DrawRuler) content.getChildAt(0);

        touch(ruler, MotionEvent.ACTION_DOWN, 100);
        String kept = lengths(ruler).get(0);
        // Child 1 keeps the current line, and the move then draws a live line, so the kept length
        // comes first in the list.
        content.getChildAt(1).performClick();
        touch(ruler, MotionEvent.ACTION_MOVE, 300);
        List<String> drawn = lengths(ruler);
        assertEquals(Arrays.asList(kept, drawn.get(1)), drawn);

        // Child 2 clears the kept lines, leaving only the live one.
        content.getChildAt(2).performClick();
        assertEquals(drawn.subList(1, 2), lengths(ruler));
    }

    @Test
    public void touchShowsTheLengthFromTheDpiAlongTheLongEdge() {
        DisplayMetrics dm = new DisplayMetrics();
        dm.xdpi = 100;
        dm.ydpi = 254; // 10 px per mm
        DrawRuler ruler = new DrawRuler(RuntimeEnvironment.getApplication(), 400, 800, dm);
        // With ydpi 254, which is 10 px per mm, a touch at y 532 gives 53.2 mm, shown as 5.3cm;
        // xdpi 100 would give a different value, so the length is measured along the 800 px long
        // edge.
        touch(ruler, MotionEvent.ACTION_DOWN, 532);
        assertEquals(Arrays.asList("5.3cm"), lengths(ruler));
    }
}
