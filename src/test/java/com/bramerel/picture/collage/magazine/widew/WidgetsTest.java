/*
 * Drives the collage widgets with synthetic touches in a Robolectric activity and checks the
 * popups they open and the edits those popups make. setUp builds a 300x300 ExchangeImageView
 * inside a cell FrameLayout, plus a StickerView and a StickerTextView. It also reads the popup
 * half-width and the triangle height from dimension resources. Each test then taps a widget,
 * reaches the popup through a field or Robolectric's latest-popup record, and clicks or slides its
 * controls. Positions are checked as window x and y.
 */
package com.bramerel.picture.collage.magazine.widew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.bramerel.picture.collage.magazine.R;
import com.bramerel.picture.collage.magazine.util.BitmapFileSaver;
import com.bramerel.picture.collage.magazine.util.ImagePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

    Activity activity;
    FrameLayout cell;
    ExchangeImageView image;
    StickerView sticker;
    StickerTextView textSticker;
    /**
     * The test keeps the cell's source bitmap in a field so it can check, after edits, that the
     * source still holds red.
     */
    Bitmap red = solid(Color.RED);
    /**
     * Indexes reported by the cell's exchange callback, in order.
     */
    List<Integer> exchanged = new ArrayList<>();
    /**
     * Offsets subtracted from a tap point: half the popup size from x, and the triangle height
     * from y for sticker popups only.
     */
    int halfPop, triangle;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        cell = new FrameLayout(activity);
        image = new ExchangeImageView(activity);
        image.setImageBitmap(red);
        cell.addView(image, 300, 300);
        root.addView(cell);
        sticker = new StickerView(activity);
        root.addView(sticker, 100, 100);
        textSticker = new StickerTextView(activity);
        root.addView(textSticker);
        activity.setContentView(root);
        halfPop = activity.getResources().getDimensionPixelSize(R.dimen.pop_view_size) / 2;
        triangle = activity.getResources().getDimensionPixelSize(R.dimen.pop_triangle_view_height);
    }

    static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    static void touch(View view, int action, float x, float y) {
        // With no offset, getRawX equals x, which the drag checks rely on because
        // StickerTouchListener moves views by raw coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // A down and an up at one point with no move between them count as a tap.
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    static PopupWindow latestPopup() {
        // This returns null when no popup has been opened, which the drag test relies on.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void assertShownAt(PopupWindow popup, int x, int y) {
        assertTrue(popup.isShowing());
        // The window layout params of the popup's root view hold the x and y it was placed at.
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) popup.getContentView().getRootView().getLayoutParams();
        assertEquals(x, at.x);
        assertEquals(y, at.y);
    }

    /** releases the slider at about the given share of its track */
    static void slide(SeekBar bar, float share) {
        // Running pending main-looper work first lets the bar be laid out, so getWidth gives its
        // real width and not 0.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // For example, with padding of 10 on each side and a width of 220, a share of 1/3 gives x
        // = 10 + 200/3, about 76.7.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * share;
        touch(bar, MotionEvent.ACTION_DOWN, x, 5);
        touch(bar, MotionEvent.ACTION_UP, x, 5);
    }

    int imagePixel() {
        // This reads whichever bitmap the cell shows now, which after an edit is the newly built
        // one.
        return BitmapFileSaver.getDrawableBitmap(image).getPixel(1, 1);
    }

    ImagePopup tapCell() {
        // The cell gets the activity and index 3, and the method reference appends each reported
        // index to exchanged.
        image.setup(activity, 3, exchanged::add);
        tap(image, 200, 300);
        return image.popup;
    }

    @Test
    public void cellTapReportsIndexAndOpensImagePopupCentredOnTheTouch() {
        ImagePopup popup = tapCell();
        assertEquals(List.of(3), exchanged);
        assertSame(popup, latestPopup());
        // The cell popup is centred on x and has no triangle offset, so y stays at 300.
        assertShownAt(popup, 200 - halfPop, 300);
        assertEquals(View.VISIBLE, popup.findView(R.id.edit_style).getVisibility());
    }

    @Test
    public void editStyleIsHiddenWhileTheCellHasNoBitmap() {
        // A ColorDrawable gives getDrawableBitmap null, which is the case where edit style must be
        // hidden.
        image.setImageDrawable(new ColorDrawable(Color.BLUE));
        assertEquals(View.GONE, tapCell().findView(R.id.edit_style).getVisibility());
    }

    @Test
    public void chooseImageStartsAPickIntentForAResult() {
        ImagePopup popup = tapCell();
        popup.findView(R.id.choose_image).performClick();
        // Choosing an image closes the image popup as well as starting the pick.
        assertFalse(popup.isShowing());
        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        assertEquals("image/*", started.intent.getType());
        assertEquals(ImagePicker.REQUEST_PICK_IMAGE, started.requestCode);
    }

    @Test
    public void chooseImageWithoutSetupBreaksNothing() {
        // Without setup the cell has no activity, so the click must close the popup and start
        // nothing.
        tap(image, 200, 300);
        image.popup.findView(R.id.choose_image).performClick();
        assertFalse(image.popup.isShowing());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void editStyleRebuildsTheCellFromTheUneditedImage() {
        ImagePopup popup = tapCell();
        popup.findView(R.id.edit_style).performClick();
        EditStylePopup style = popup.editStylePopup;
        assertSame(style, latestPopup());
        SeekBar hue = style.findView(R.id.hueSeekBar);
        // At a third of the hue track the test expects green to dominate the red source.
        slide(hue, 1 / 3f);
        int green = imagePixel();
        assertTrue(Color.green(green) > Color.red(green) && Color.green(green) > Color.blue(green));
        // a second release at the same hue gives the same image: effects do not stack
        slide(hue, 1 / 3f);
        // Each release rebuilds the image from the unedited source, so a repeat at the same hue
        // gives the same pixel.
        assertEquals(green, imagePixel());
        assertEquals(Color.RED, red.getPixel(1, 1));

        SeekBar lum = style.findView(R.id.lumSeekBar);
        slide(lum, 1 / 4f);
        // Saturation was never set, so it is passed as null and combineMatrices skips it.
        // Luminance progress is divided by 100, so a progress of 50 would give a scale of 0.5.
        int expected = BitmapFileSaver.applyColorMatrix(red, BitmapFileSaver.combineMatrices(
                BitmapFileSaver.hueMatrix(hue.getProgress()), null,
                BitmapFileSaver.luminanceMatrix(lum.getProgress() / 100f))).getPixel(1, 1);
        assertEquals(expected, imagePixel());

        // a new image starts over: the old hue is not applied to it
        tap(image, 200, 300);
        popup.findView(R.id.choose_image).performClick();
        // Choosing a new image resets the hue slider to 0.
        assertEquals(0, hue.getProgress());
        image.setImageBitmap(solid(Color.BLUE));
        slide(lum, 1 / 2f);
        // With hue back at 0, the new blue image must come through unchanged.
        assertEquals(Color.BLUE, imagePixel());
    }

    @Test
    public void backColorPaintsTheCellWithThePickedColour() {
        ImagePopup popup = tapCell();
        popup.findView(R.id.back_color).performClick();
        ColorPickerPopup colors = popup.backColorPopup;
        assertSame(colors, latestPopup());
        assertTrue(colors.isShowing());
        View picker = colors.colorPicker;
        // right of the centre is hue 0
        tap(picker, picker.getWidth() / 2f + 100, picker.getHeight() / 2f);
        assertEquals(Color.RED, ((ColorDrawable) cell.getBackground()).getColor());
        // Only the cell container takes the colour; the image view keeps no background.
        assertNull(image.getBackground());
    }

    @Test
    public void colorPickerShowsNothingForNoAnchor() {
        ColorPickerPopup colors = new ColorPickerPopup(activity, activity);
        // With a null anchor there is nowhere to show, so the picker must stay closed.
        colors.showAtAnchor(null);
        assertFalse(colors.isShowing());
    }

    @Test
    public void aTouchThatMovesDragsTheStickerAndOpensNothing() {
        touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        // The move from (10,10) to (40,50) is hypot(30,40) = 50, which is past the slop, so the
        // sticker moves by 30 and 40.
        touch(sticker, MotionEvent.ACTION_MOVE, 40, 50);
        // The next step adds 20 and 40, giving the expected 50 and 80.
        touch(sticker, MotionEvent.ACTION_MOVE, 60, 90);
        touch(sticker, MotionEvent.ACTION_UP, 60, 90);
        assertEquals(50, sticker.getX(), 0);
        assertEquals(80, sticker.getY(), 0);
        // A touch that passed the slop opens no popup.
        assertNull(latestPopup());
    }

    @Test
    public void aTouchWithinTheSlopIsATapAndMovesNothing() {
        touch(textSticker, MotionEvent.ACTION_DOWN, 10, 10);
        // The move of hypot(2,1), about 2.2, stays within the slop, so the up at raw (12,11)
        // counts as a tap and x stays 0.
        touch(textSticker, MotionEvent.ACTION_MOVE, 12, 11);
        touch(textSticker, MotionEvent.ACTION_UP, 12, 11);
        assertEquals(0, textSticker.getX(), 0);
        assertShownAt(textSticker.popup, 12 - halfPop, 11 - triangle);
    }

    @Test
    public void removeTakesEachKindOfStickerOutOfItsParentOnce() {
        for (View view : new View[]{sticker, textSticker}) {
            tap(view, 200, 300);
            RemoveStickerPopup popup = (RemoveStickerPopup) latestPopup();
            // Sticker popups are placed the triangle height higher than the tap, unlike the cell
            // popup.
            assertShownAt(popup, 200 - halfPop, 300 - triangle);
            View remove = popup.findView(R.id.remove_sticker);
            remove.performClick();
            assertFalse(popup.isShowing());
            assertNull(view.getParent());
            // already out: nothing happens
            remove.performClick();
            // After the view is already out, the repeat click must leave it out and must not
            // throw.
            assertNull(view.getParent());
        }
    }
}
