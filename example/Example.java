/*
 * Puts one collage cell and two stickers into a Robolectric activity, taps each once and prints
 * where the popup opened by that tap was placed. run builds the whole view tree and sets it as
 * content before any tap. tap sends the touch, takes the latest popup window recorded by
 * Robolectric's application shadow, prints its window x and y and whether it shows, and then
 * dismisses it.
 */
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.bramerel.picture.collage.magazine.widew.ExchangeImageView;
import com.bramerel.picture.collage.magazine.widew.StickerTextView;
import com.bramerel.picture.collage.magazine.widew.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * What an app's Activity does with the widgets, under Robolectric as the Android host: one collage
 * cell and two stickers, each tapped once. Run it with: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        FrameLayout cell = new FrameLayout(activity);
        ExchangeImageView image = new ExchangeImageView(activity);
        image.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // Index 3 is what the callback is handed when the cell is tapped; WidgetsTest expects one
        // report per tap.
        image.setup(activity, 3, index -> System.out.println("cell callback: onExchange(" + index + ")"));
        cell.addView(image, 300, 300);
        root.addView(cell);
        StickerView sticker = new StickerView(activity);
        root.addView(sticker, 100, 100);
        StickerTextView text = new StickerTextView(activity);
        text.setText("Hello");
        root.addView(text);
        activity.setContentView(root);

        // For the cell, WidgetsTest expects the popup at x minus half the popup size, and at y
        // itself.
        tap(image, 200, 300);
        tap(sticker, 50, 60);
        tap(text, 400, 500);
    }

    static void tap(View view, float x, float y) {
        // A down and an up at the same point with no move between them is what
        // StickerTouchListener reads as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // This assumes the tap opened a popup. The window layout params of the popup's root view
        // hold the position it was placed at.
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) popup.getContentView().getRootView().getLayoutParams();
        System.out.println("tap on " + view.getClass().getSimpleName() + " at (" + (int) x + ", " + (int) y + ") opened "
                + popup.getClass().getSimpleName() + " at (" + at.x + ", " + at.y + "), showing: " + popup.isShowing());
        // Closing the popup here keeps at most one popup showing before the next tap.
        popup.dismiss();
    }
}
