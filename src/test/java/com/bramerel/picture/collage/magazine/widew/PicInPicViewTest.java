/*
 * Checks PicInPicView's drawing by calling draw on a measured and laid out view and reading
 * pixels. Until both setBitmaps and setSingleBitmap are given, the view must draw white. After
 * that, the single bitmap must be cut away wherever the mask is opaque and show where the mask is
 * clear, with the top layer drawn over both. Bitmaps given before the first measure must still
 * appear once the view has a size.
 */
package com.bramerel.picture.collage.magazine.widew;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicInPicViewTest {

    static Bitmap pixels(int width, int height, int... colors) {
        // The colours fill rows from the top left, so pixels(2, 1, BLACK, TRANSPARENT) is black on
        // the left and clear on the right.
        return Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
    }

    static Bitmap draw(View view, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // Drawing straight into a canvas needs no window. That is why each test measures and lays
        // out the view itself first.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void drawsWhiteUntilAllThreeBitmapsAreSetThenTheComposite() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PicInPicView view = new PicInPicView(activity);
        // The screen width serves as the side of a square view.
        int size = activity.getResources().getDisplayMetrics().widthPixels;
        int exactly = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        view.measure(exactly, exactly);
        view.layout(0, 0, size, size);
        // the mask covers the left half; the top layer is red in its top left quarter
        view.setBitmaps(pixels(2, 1, Color.BLACK, Color.TRANSPARENT),
                pixels(2, 2, Color.RED, Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT));
        // The point at a quarter across and three quarters down lies in the bottom left. The
        // single bitmap is not set yet, so the view must still be white there.
        assertEquals(Color.WHITE, draw(view, size).getPixel(size / 4, size * 3 / 4));

        view.setSingleBitmap(pixels(1, 1, Color.BLUE));
        Bitmap drawn = draw(view, size);
        // At the bottom right the mask is clear and the top layer is empty, so the blue single
        // bitmap shows.
        assertEquals(Color.BLUE, drawn.getPixel(size * 3 / 4, size * 3 / 4));
        // At the bottom left the mask is black, which cuts the blue away, and the top layer is
        // empty there.
        assertEquals(Color.TRANSPARENT, drawn.getPixel(size / 4, size * 3 / 4));
        // At the top left the red top layer lies over everything.
        assertEquals(Color.RED, drawn.getPixel(size / 4, size / 4));
    }

    @Test
    public void bitmapsSetBeforeTheFirstMeasureAreDrawnAfterIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PicInPicView view = new PicInPicView(activity);
        // The clear mask and the empty top layer leave only the single bitmap to show.
        view.setBitmaps(pixels(1, 1, Color.TRANSPARENT), pixels(1, 1, Color.TRANSPARENT));
        view.setSingleBitmap(pixels(1, 1, Color.BLUE));
        int size = activity.getResources().getDisplayMetrics().widthPixels;
        int exactly = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        view.measure(exactly, exactly);
        view.layout(0, 0, size, size);
        // The view's centre must be blue, so the bitmaps set before the view had a size were kept
        // for the first draw.
        assertEquals(Color.BLUE, draw(view, size).getPixel(size / 2, size / 2));
    }
}
