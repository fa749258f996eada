/*
 * Full-width popup holding a circular colour picker that paints the background of the view it was
 * last shown for. The picker starts at a mid grey.
 */
package com.bramerel.picture.collage.magazine.widew;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.github.mata1.simpledroidcolorpicker.pickers.CircleColorPicker;
import com.github.mata1.simpledroidcolorpicker.u58f.u58f_2;
import com.bramerel.picture.collage.magazine.R;

public class ColorPickerPopup extends BasePopup {

    CircleColorPicker colorPicker;

    public ColorPickerPopup(Activity activity, Context context) {
        // the anchor is left empty until showAtAnchor sets it
        super(activity, context, null, R.layout.view_back_pop, ViewGroup.LayoutParams.MATCH_PARENT);
        colorPicker = findView(R.id.backColorPicker);
        colorPicker.setColor(Color.parseColor("#aaaaaa"));
        // The listener reads anchorView at each change, so after showAtAnchor swaps the target,
        // new colours go only to the new view.
        colorPicker.setOnColorChangedListener(new u58f_2() {
            @Override
            public void colorChanged(int color) {
                if(anchorView!=null){
                    anchorView.setBackgroundColor(color);
                }
            }
        });
    }

    /**
     * A null view is ignored and the popup stays hidden. Otherwise the view becomes the target and
     * the popup sits at the bottom centre of its window.
     */
    public void showAtAnchor(View view){
        if(view!=null){
            anchorView = view;
            showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
