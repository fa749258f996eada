/*
 * Image cell in a collage. When asked for its popup, it first reports its index to the callback
 * given by setup, then shows a menu of image actions near the touch point. Touches go through a
 * StickerTouchListener, and the picture is drawn centred without scaling.
 */
package com.bramerel.picture.collage.magazine.widew;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.bramerel.picture.collage.magazine.R;
import com.bramerel.picture.collage.magazine.intener.ExchangeCallback;
import com.bramerel.picture.collage.magazine.intener.PopupTarget;
import com.bramerel.picture.collage.magazine.intener.liener.StickerTouchListener;

public class ExchangeImageView extends AppCompatImageView implements PopupTarget {

    Activity activity;
    Context context;
    Resources resources;
    ImagePopup popup;

    ExchangeCallback callback;
    int index;

    public ExchangeImageView(Context context) {
        super(context);
        init();
    }

    public ExchangeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExchangeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private final void init(){
        setOnTouchListener(new StickerTouchListener());
        context = getContext();
        resources = getResources();
        setScaleType(ScaleType.CENTER);
    }

    public void showPopup(float eventX, float eventY) {
        if(callback!=null){
            callback.onExchange(index);
        }
        // The menu is built once and keeps the activity set at that moment, so setup should run
        // before the first call.
        if (popup == null) {
            popup = new ImagePopup(activity, context, this);
        }
        // Half of the pop_view_size dimension is subtracted to centre the menu on the touch x.
        // With 120 px and a touch at x 200, the menu starts at x 140.
        int offset = resources.getDimensionPixelSize(R.dimen.pop_view_size)/2;
        int x = (int) (eventX-offset);
        int y = (int) eventY;
        popup.showAtLocation(this, Gravity.NO_GRAVITY, x, y);
    }

    public void setup(Activity activity, int index, ExchangeCallback callback){
        this.activity = activity;
        this.index = index;
        this.callback = callback;
    }
}
