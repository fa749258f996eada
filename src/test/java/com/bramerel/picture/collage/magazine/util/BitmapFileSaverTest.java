/*
 * Checks BitmapFileSaver's colour matrices by drawing real pixels through them with native
 * graphics. Neutral settings must return the exact colour. A hue turn must keep a grey at its
 * level. Zero saturation must give grey. Null matrices must drop out of a combine.
 */
package com.bramerel.picture.collage.magazine.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapFileSaverTest {

    /**
     * The filter is applied to a 1x1 bitmap filled with the colour, and the single result pixel is
     * returned.
     */
    static int apply(int color, ColorMatrix matrix) {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return BitmapFileSaver.applyColorMatrix(bitmap, matrix).getPixel(0, 0);
    }

    static void assertGrey(int color) {
        // A delta of 1 allows one step of float rounding per channel.
        assertEquals(Color.red(color), Color.green(color), 1);
        assertEquals(Color.red(color), Color.blue(color), 1);
    }

    @Test
    public void neutralSettingsChangeNothing() {
        int color = 0xff336699;
        assertEquals(color, apply(color, BitmapFileSaver.combineMatrices(BitmapFileSaver.hueMatrix(0),
                BitmapFileSaver.saturationMatrix(1), BitmapFileSaver.luminanceMatrix(1))));
    }

    @Test
    public void hueKeepsGreysGreyAndNoSaturationMakesGrey() {
        int grey = apply(0xff808080, BitmapFileSaver.hueMatrix(120));
        assertGrey(grey);
        // Each hue row sums to lr+lg+lb = 0.213+0.715+0.072 = 1, and its cos and sin terms cancel.
        // So 0x80 goes in and about 0x80 comes out.
        assertEquals(0x80, Color.red(grey), 1);
        assertGrey(apply(0xff336699, BitmapFileSaver.saturationMatrix(0)));
    }

    @Test
    public void combineLeavesOutSettingsNotMade() {
        ColorMatrix lum = BitmapFileSaver.luminanceMatrix(0.5f);
        // The two null arguments must be skipped, leaving exactly the luminance matrix.
        assertArrayEquals(lum.getArray(), BitmapFileSaver.combineMatrices(null, lum, null).getArray(), 0);
    }
}
