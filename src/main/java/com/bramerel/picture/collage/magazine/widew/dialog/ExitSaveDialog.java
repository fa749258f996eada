/*
 * Asks whether to save before leaving, reports the choice through ExitCallback, then closes
 * itself.
 */
package com.bramerel.picture.collage.magazine.widew.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bramerel.picture.collage.magazine.R;

public class ExitSaveDialog extends BaseDialog {
    public ExitSaveDialog(Context context, ExitCallback listener) {
        super(context);
        this.listener = listener;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_exit_save, null);
        // initWindow must run before setContentView so that setContentView receives the narrowed
        // layoutParams.
        initWindow(context);
        setContentView(contentView, layoutParams);
        // The back key and outside taps are ignored, so only the two buttons close it.
        setCancelable(false);

        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
    }

    ExitCallback listener;
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if(id == R.id.cancel){
            listener.onResult(false);
        }else if(id == R.id.confirm){
            listener.onResult(true);
        }
        // Any click dismisses the dialog after the callback, including clicks on ids other than
        // the two buttons.
        this.dismiss();
    }

    public interface ExitCallback{
        void onResult(boolean isSave);
    }
}
