/*
 * Menu popup for an image cell with three actions: pick a new image, edit its colours, or set a
 * background colour. Every click dismisses the menu before acting. The edit and colour popups are
 * created on first use and reused afterwards.
 */
package com.bramerel.picture.collage.magazine.widew;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.bramerel.picture.collage.magazine.R;
import com.bramerel.picture.collage.magazine.util.BitmapFileSaver;
import com.bramerel.picture.collage.magazine.util.ImagePicker;

public class ImagePopup extends BasePopup{

    EditStylePopup editStylePopup;
    ColorPickerPopup backColorPopup;

    public ImagePopup(Activity activity, Context context, View anchor) {
        super(activity, context, anchor, R.layout.view_image_pop);
        findView(R.id.choose_image).setOnClickListener(this);
        findView(R.id.edit_style).setOnClickListener(this);
        findView(R.id.back_color).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        dismiss();
        switch (v.getId()){
            case R.id.choose_image:
                try {
                    // Clearing the editor's source bitmap makes the next edit start from the newly
                    // picked image instead of the old one. Errors thrown by the picker are only
                    // printed.
                    ImagePicker.pick(activity);
                    if(editStylePopup!=null){
                        editStylePopup.setBitmap(null);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.edit_style:
                if(editStylePopup==null){
                    editStylePopup = new EditStylePopup(activity, context, anchorView);
                }
                editStylePopup.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.back_color:
                if(backColorPopup==null){
                    backColorPopup = new ColorPickerPopup(activity, context);
                }
                // The colour goes to the cell's parent view, not to the image itself.
                backColorPopup.showAtAnchor((View) anchorView.getParent());
                break;
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The edit action is hidden while the parent has no bitmap to edit. The parent must be an
        // ImageView or the cast fails.
        findView(R.id.edit_style).setVisibility(BitmapFileSaver.getDrawableBitmap((ImageView) parent)==null ? View.GONE : View.VISIBLE);
        super.showAtLocation(parent, gravity, x, y);
    }
}
