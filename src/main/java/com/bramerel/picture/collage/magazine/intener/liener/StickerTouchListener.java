package com.bramerel.picture.collage.magazine.intener.liener;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.bramerel.picture.collage.magazine.intener.PopupTarget;

/**
 * drags the view by the finger's raw movement; a touch that never moves past the touch slop is a
 * tap and opens the view's popup when it is a PopupTarget
 */
public class StickerTouchListener implements View.OnTouchListener {

    float lastX, lastY;
    boolean moved;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = rawX;
                lastY = rawY;
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!moved) {
                    int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                    moved = Math.hypot(rawX - lastX, rawY - lastY) > slop;
                }
                // until the slop is passed lastX/lastY stay at the down point, so the first step
                // moves the view by the whole way the finger has gone
                if (moved) {
                    v.setX(v.getX() + rawX - lastX);
                    v.setY(v.getY() + rawY - lastY);
                    lastX = rawX;
                    lastY = rawY;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved && v instanceof PopupTarget) {
                    ((PopupTarget) v).showPopup(rawX, rawY);
                }
                break;
        }
        return true;
    }
}
