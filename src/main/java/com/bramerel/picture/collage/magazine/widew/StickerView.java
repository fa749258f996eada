/*
 * Image sticker with the sticker background and a StickerTouchListener. showPopup offers to remove
 * it from its parent through a RemoveStickerPopup built on first use.
 */
package com.bramerel.picture.collage.magazine.widew;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.bramerel.picture.collage.magazine.R;
import com.bramerel.picture.collage.magazine.intener.PopupTarget;
import com.bramerel.picture.collage.magazine.intener.liener.StickerTouchListener;

public class StickerView extends AppCompatImageView implements PopupTarget {

    Context context;
    Resources resources;
    RemoveStickerPopup popup;

    public StickerView(Context context) {
        super(context);
        init();
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private final void init(){
        setOnTouchListener(new StickerTouchListener());
        context = getContext();
        resources = getResources();
        setBackgroundResource(R.drawable.sticker_back);
    }

    @Override
    public void showPopup(float eventX, float eventY) {
        // Built once and reused on every later call, with a null activity, since removal needs
        // only the anchor and its parent.
        if (popup == null) {
            popup = new RemoveStickerPopup(null, context, this);
        }
        // x subtracts half of pop_view_size to centre the popup on the touch, and y subtracts
        // pop_triangle_view_height. For a 120 px size the x offset is 60.
        int offset = resources.getDimensionPixelSize(R.dimen.pop_view_size)/2;
        int triOffset = resources.getDimensionPixelSize(R.dimen.pop_triangle_view_height);
        int x = (int) (eventX-offset);
        int y = (int) eventY - triOffset;
        popup.showAtLocation(this, Gravity.NO_GRAVITY, x, y);
    }
}
