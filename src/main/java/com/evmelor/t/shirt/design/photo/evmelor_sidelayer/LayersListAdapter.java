/*
 * Feeds a drag-to-reorder layer list in which each row stands for one sticker. Rows are keyed by
 * the Long in each Pair and matched by position to addedViews, which supplies the thumbnail, so
 * the two lists must stay the same length and order. Taps on a row's lock, shown and delete
 * controls go to the LayerCallBackListener set through setLayersButtonClickListener, with the
 * row's current position. That listener must be set before any tap.
 */
package com.evmelor.t.shirt.design.photo.evmelor_sidelayer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evmelor.t.shirt.design.photo.R;
import com.evmelor.t.shirt.design.photo.evmelor_constant.TextDrawable;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.StickerImageView;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.StickerTextView;
import com.evmelor.t.shirt.design.photo.evmelor_listener.LayerCallBackListener;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;

public class LayersListAdapter extends DragItemAdapter<Pair<Long, String>, LayerListViewHolder> {

    private final ArrayList<Pair<Long, String>> mItemsList;
    private final ArrayList<View> addedViews;
    private LayerCallBackListener itemListener;


    public LayersListAdapter(ArrayList<Pair<Long, String>> itemList, ArrayList<View> addedViews) {
        mItemsList = itemList;
        this.addedViews = addedViews;
        setItemList(mItemsList);
    }


    public void setLayersButtonClickListener(LayerCallBackListener listener) {

        itemListener = listener;
    }

    @Override
    public long getUniqueItemId(int position) {
        // Pair.first is the id the drag library uses to track a row while it moves, so each id
        // must be unique.
        return mItemsList.get(position).first;
    }

    @Override
    public LayerListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layer_list_adapter, parent, false);
        // A fresh id is generated and put on child 1, the thumbnail, so the holder can name that
        // view as its drag handle.
        int id = View.generateViewId();
        ViewGroup row = (ViewGroup) view;
        row.getChildAt(1).setId(id);
        return new LayerListViewHolder(view, id);
    }

    @Override
    public void onBindViewHolder(LayerListViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        // The handlers read the row's current position, which a drag changes without a rebind.
        holder.lyrLocked.setOnClickListener(v -> {
            // A box left checked after the tap means lock; a cleared box means unlock.
            if (holder.lyrLocked.isChecked())
                itemListener.lockSticker(holder.getAdapterPosition());
            else if (!holder.lyrLocked.isChecked()) {
                itemListener.unlock(holder.getAdapterPosition());
            }

        });

        holder.lyrShown.setOnClickListener(v -> {
            // The shown box works in reverse: checked reports inVisibleSticker, and cleared
            // reports visibleSticker.
            if (holder.lyrShown.isChecked())
                itemListener.inVisibleSticker(holder.getAdapterPosition());
            else if (!holder.lyrShown.isChecked()) {
                itemListener.visibleSticker(holder.getAdapterPosition());
            }
        });

        holder.lyrDlt.setOnClickListener(v -> itemListener.deleteSticker(holder.getAdapterPosition()));
        // Thumbnail: the sticker's bitmap, or a round badge with the first letters of its text
        if (addedViews.get(position) instanceof StickerImageView) {
            // The sticker's main view must be an ImageView that holds a BitmapDrawable; its bitmap
            // is shown unchanged as the thumbnail.
            Bitmap bitmap = ((BitmapDrawable) ((ImageView) ((StickerImageView) addedViews.get(position)).getMainView()).getDrawable()).getBitmap();
            holder.imgView.setImageBitmap(bitmap);
        } else if (addedViews.get(position) instanceof StickerTextView) {
            StickerTextView v = (StickerTextView) addedViews.get(position);
            if (v != null) {
                String text = v.getText();
                TextDrawable drawable;
                // Example: the text "Hello" gives a dark gray round badge reading "He", and the
                // text "A" gives one reading "A".
                if (text.length() >= 2) {
                    drawable = TextDrawable.builder().buildRound(text.substring(0, 2), Color.DKGRAY);
                } else {
                    drawable = TextDrawable.builder().buildRound("" + text.charAt(0), Color.DKGRAY);
                }
                holder.imgView.setImageDrawable(drawable);
            }
        }
    }
}
