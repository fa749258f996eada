/*
 * A tapped collage cell uses this callback to report its index.
 */
package com.bramerel.picture.collage.magazine.intener;

public interface ExchangeCallback {
    void onExchange(int index);
}
