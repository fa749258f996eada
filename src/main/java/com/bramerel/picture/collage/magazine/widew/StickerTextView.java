/*
 * Text sticker with the sticker background, centred 16 sp text and a StickerTouchListener. Its
 * popup offers to remove the sticker from its parent.
 */
package com.bramerel.picture.collage.magazine.widew;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.bramerel.picture.collage.magazine.R;
import com.bramerel.picture.collage.magazine.intener.PopupTarget;
import com.bramerel.picture.collage.magazine.intener.liener.StickerTouchListener;

public class StickerTextView extends AppCompatTextView implements PopupTarget {
    Context context;
    RemoveStickerPopup popup;
    Resources resources;

    public StickerTextView(Context context) {
        super(context);
        init();
    }

    public StickerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private final void init(){
        setOnTouchListener(new StickerTouchListener());
        context = getContext();
        resources = getResources();
        setBackgroundResource(R.drawable.sticker_back);
        setGravity(Gravity.CENTER);
        setTextSize(16);
    }

    @Override
    public void showPopup(float eventX, float eventY) {
        // Created once with no activity, which the remove action does not use.
        if (popup == null) {
            popup = new RemoveStickerPopup(null, context, this);
        }
        // The popup is centred on the touch x and lifted by the pop_triangle_view_height
        // dimension. With sizes of 100 and 20 px, a touch at 300, 400 places it at 250, 380.
        int offset = resources.getDimensionPixelSize(R.dimen.pop_view_size)/2;
        int triOffset = resources.getDimensionPixelSize(R.dimen.pop_triangle_view_height);
        int x = (int) (eventX-offset);
        int y = (int) eventY - triOffset;
        popup.showAtLocation(this, Gravity.NO_GRAVITY, x, y);
    }
}
