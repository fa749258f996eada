/*
 * Base for the app's popups. Each constructor inflates a layout resource as the content view and
 * stores the anchor, activity and context for subclasses. It also makes the window focusable and
 * lets a touch outside it close the window. Subclasses route clicks to onClick and reach their
 * widgets through findView.
 */
package com.bramerel.picture.collage.magazine.widew;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BasePopup extends PopupWindow implements View.OnClickListener{

    protected View anchorView, contentView;
    protected LayoutInflater inflater;
    protected Context context;
    protected Activity activity;

    public BasePopup(Activity activity, Context context, View anchor, int resId) {
        // The content view starts as null and is supplied by init. The final true makes the window
        // focusable.
        super(null, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        init(activity, context, anchor, resId);
    }

    public BasePopup(Activity activity, Context context, View anchor, int resId, int width) {
        super(null, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        init(activity, context, anchor, resId);
    }

    private final void init(Activity activity, Context context, View anchor, int resId){
        this.context = context;
        this.activity = activity;
        anchorView = anchor;
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(resId, null);
        setContentView(contentView);
        setOutsideTouchable(true);
        // A ColorDrawable with no colour gives the window a transparent, non-null background.
        setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Searches only the inflated content and returns null when no view has the id. The result is
     * cast to whatever type the caller assigns it to.
     */
    public <T extends View>T findView(int id){
        return contentView.findViewById(id);
    }
}
