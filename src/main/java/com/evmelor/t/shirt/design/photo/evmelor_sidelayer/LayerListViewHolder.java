/*
 * Holds one draggable layer row and takes its views by child index, not by id: 1 is the thumbnail,
 * 2 the shown box, 3 the locked box and 4 the delete icon.
 */
package com.evmelor.t.shirt.design.photo.evmelor_sidelayer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.woxthebox.draglistview.DragItemAdapter;

public class LayerListViewHolder extends DragItemAdapter.ViewHolder {
    ImageView imgView;
    CheckBox lyrLocked;
    CheckBox lyrShown;
    ImageView lyrDlt;


    public LayerListViewHolder(View itemView, int handleResId) {
        // The handle id is the one the adapter gave child 1, so the thumbnail acts as the drag
        // handle.
        super(itemView, handleResId, false);
        ViewGroup row = (ViewGroup) itemView;
        imgView = (ImageView) row.getChildAt(1);
        lyrDlt = (ImageView) row.getChildAt(4);
        lyrShown = (CheckBox) row.getChildAt(2);
        lyrLocked = (CheckBox) row.getChildAt(3);

    }
}
