/*
 * Base for the app's dialogs: subclasses inflate a layout, call initWindow, then pass layoutParams
 * to setContentView, and show only displays over a live, non-finishing Activity.
 */
package com.bramerel.picture.collage.magazine.widew.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.bramerel.picture.collage.magazine.R;

public class BaseDialog extends Dialog implements View.OnClickListener {
    protected DisplayMetrics displayMetrics;
    public View contentView;
    /**
     * Fills both dimensions unless initWindow swaps in the window's own attributes.
     */
    protected ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    protected Context context;

    public BaseDialog(Context context) {
        this(context, R.style.CustomLoading);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void show() {
        // Only show while the owning activity is still alive.
        if (context != null && context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                super.show();
            }
        }
    }

    protected void initWindow(Context context) {
        layoutParams = getWindow().getAttributes();
        Rect rect = new Rect();
        View view = getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        // Width is the screen width minus the dialog_space margin, so a 1080 px screen with a 60
        // px margin gives 1020 px; height keeps the window's value.
        layoutParams.width = displayMetrics.widthPixels - context.getResources().getDimensionPixelSize(R.dimen.dialog_space);
    }
}
