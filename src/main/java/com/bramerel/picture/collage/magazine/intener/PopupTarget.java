package com.bramerel.picture.collage.magazine.intener;

/**
 * a view that opens a popup at a tap, in screen coordinates
 */
public interface PopupTarget {
    void showPopup(float eventX, float eventY);
}
