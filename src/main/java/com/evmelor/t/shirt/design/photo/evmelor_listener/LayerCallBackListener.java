/*
 * Callbacks from the layer list, each given the current position of the row whose control was
 * tapped.
 */
package com.evmelor.t.shirt.design.photo.evmelor_listener;

public interface LayerCallBackListener {

    void lockSticker(int pos);

    void visibleSticker(int pos);

    void inVisibleSticker(int pos);

    void deleteSticker(int pos);

    void unlock(int pos);
}
