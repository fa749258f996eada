/*
 * Shows the loading layout at the margin-reduced width; the user cannot cancel it, so the caller
 * must dismiss it.
 */
package com.bramerel.picture.collage.magazine.widew.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import com.bramerel.picture.collage.magazine.R;

public class LoadingDialog extends BaseDialog {
    public LoadingDialog(Context context) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        initWindow(context);
        setContentView(contentView, layoutParams);
        setCancelable(false);
    }
}
