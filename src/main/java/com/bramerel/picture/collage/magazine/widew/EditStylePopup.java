/*
 * Full-width popup that recolours the anchor ImageView through three seek bars for hue, brightness
 * and saturation. The first drag copies the anchor's current bitmap as the source. Each release
 * rebuilds the matrix for the bar that moved and combines it with the other two. The combined
 * matrix is applied to the source and the result goes back into the anchor, so edits never stack
 * on earlier output. setBitmap starts over with a new source.
 */
package com.bramerel.picture.collage.magazine.widew;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bramerel.picture.collage.magazine.R;
import com.bramerel.picture.collage.magazine.intener.SeekBarListenerAdapter;
import com.bramerel.picture.collage.magazine.util.BitmapFileSaver;

public class EditStylePopup extends BasePopup {

    SeekBar hueSeekBar, lumSeekBar, saturationSeekBar;
    ColorMatrix hueMatrix, saturationMatrix, lumMatrix;
    Bitmap sourceBitmap;

    public EditStylePopup(Activity activity, Context context, View anchor) {
        super(activity, context, anchor, R.layout.view_image_edit_style_pop, ViewGroup.LayoutParams.MATCH_PARENT);

        hueSeekBar = findView(R.id.hueSeekBar);
        hueSeekBar.setOnSeekBarChangeListener(seekBarListener);

        lumSeekBar = findView(R.id.lumSeekBar);
        lumSeekBar.setOnSeekBarChangeListener(seekBarListener);

        saturationSeekBar = findView(R.id.saturationSeekBar);
        saturationSeekBar.setOnSeekBarChangeListener(seekBarListener);
    }

    /**
     * Clears all three matrices and returns the bars to neutral: hue 0, and brightness and
     * saturation 100, which the listener maps to 1.0. Passing null makes the next drag read the
     * bitmap from the anchor again.
     */
    public void setBitmap(Bitmap bitmap){
        sourceBitmap = bitmap;
        hueMatrix = saturationMatrix = lumMatrix = null;
        hueSeekBar.setProgress(0);
        lumSeekBar.setProgress(100);
        saturationSeekBar.setProgress(100);
    }

    SeekBarListenerAdapter seekBarListener = new SeekBarListenerAdapter(){
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            super.onStartTrackingTouch(seekBar);
            if(anchorView!=null){
                // Taken only once per source, so each render starts from the same pixels rather
                // than from the last result.
                if(sourceBitmap==null){
                    sourceBitmap = BitmapFileSaver.getDrawableBitmap((ImageView) anchorView);
                }
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            super.onStopTrackingTouch(seekBar);
            int id = seekBar.getId();
            // Hue progress is passed as it is, while the other two bars are divided by 100, so
            // progress 150 on the saturation bar gives 1.5.
            if(id == R.id.hueSeekBar){
                hueMatrix = BitmapFileSaver.hueMatrix(seekBar.getProgress());
            } else if (id == R.id.lumSeekBar){
                lumMatrix = BitmapFileSaver.luminanceMatrix(seekBar.getProgress()/100f);
            } else if (id == R.id.saturationSeekBar){
                saturationMatrix = BitmapFileSaver.saturationMatrix(seekBar.getProgress()/100f);
            }
            Bitmap bitmap = BitmapFileSaver.applyColorMatrix(sourceBitmap, BitmapFileSaver.combineMatrices(hueMatrix, saturationMatrix, lumMatrix));
            if(anchorView!=null){
                ((ImageView)anchorView).setImageBitmap(bitmap);
            }
        }
    };
}
