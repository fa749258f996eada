/*
 * Gives each SeekBar listener callback an empty body, so progress changes and drag starts and
 * stops are ignored unless overridden.
 */
package com.bramerel.picture.collage.magazine.intener;

import android.widget.SeekBar;

/**
 * empty SeekBar listener; subclasses override only what they need
 */
public class SeekBarListenerAdapter implements SeekBar.OnSeekBarChangeListener {

    /**
     * Both user drags and programmatic changes call this; fromUser tells them apart.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
