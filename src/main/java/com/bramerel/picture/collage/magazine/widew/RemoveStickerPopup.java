/*
 * Popup with a single remove action. Clicking it dismisses the popup and detaches the anchor from
 * its parent; with no anchor or no parent it only dismisses.
 */
package com.bramerel.picture.collage.magazine.widew;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bramerel.picture.collage.magazine.R;

public class RemoveStickerPopup extends BasePopup {

    public RemoveStickerPopup(Activity activity, Context context, View anchor) {
        super(activity, context, anchor, R.layout.view_remove_sticker_pop);
        findView(R.id.remove_sticker).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if(id == R.id.remove_sticker){
            dismiss();
            if(anchorView!=null){
                // The anchor's parent must be a ViewGroup for this cast to succeed.
                ViewGroup group = (ViewGroup) anchorView.getParent();
                if(group!=null){
                    group.removeView(anchorView);
                }
            }
        }
    }
}
