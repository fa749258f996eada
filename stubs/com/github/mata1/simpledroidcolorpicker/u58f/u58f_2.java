/*
 * Stand-in for the SimpleDroidColorPicker library's colour listener, which the registries reached
 * here do not serve; written from this project's callers only, under the name that they import.
 */
package com.github.mata1.simpledroidcolorpicker.u58f;

public interface u58f_2 {
    void colorChanged(int color);
}
