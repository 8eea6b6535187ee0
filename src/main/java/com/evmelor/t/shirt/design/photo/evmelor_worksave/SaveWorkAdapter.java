/*
 * Binds the saved-work list to grid cells. Each cell gets the activity's computed size and a
 * position rule that depends on its column. Real entries are loaded by Glide from their URI
 * strings, and "empty.png" entries show a drawable instead. A tap reports the cell's position to
 * the ImageClickListener.
 */
package com.evmelor.t.shirt.design.photo.evmelor_worksave;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evmelor.t.shirt.design.photo.R;
import com.evmelor.t.shirt.design.photo.evmelor_listener.ImageClickListener;

import java.util.ArrayList;

public class SaveWorkAdapter extends RecyclerView.Adapter<SaveGalleryViewHolder> {
    private final Context context;
    /**
     * The caller's list is kept by reference, not copied, and getItemCount and binding read it
     * directly.
     */
    private final ArrayList<String> arrayList;
    private final int cellWidth, cellHeight;
    private final ImageClickListener myClickListener;

    public SaveWorkAdapter(Context context, ArrayList<String> arrayList, int cellWidth, int cellHeight, ImageClickListener myClickListener) {
        this.context = context;
        this.arrayList = arrayList;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.myClickListener = myClickListener;
    }

    @NonNull
    @Override
    public SaveGalleryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.frame_collection_view_holder, parent, false);
        return new SaveGalleryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SaveGalleryViewHolder holder, int position) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(cellWidth, cellHeight);
        layoutParams.addRule(RelativeLayout.RIGHT_OF);
        // The column comes from position % 3: column 0 aligns to the parent's right with a 20 px
        // left margin, column 1 is centered with 12 px on each side, and column 2 aligns left with
        // a 24 px right margin. Position 4, for example, lands in column 1.
        if (position % 3 == 0) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.setMargins(20, 0, 0, 0);
        } else if (((position - 1) % 3) == 0) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.setMargins(12, 0, 12, 0);
        } else if (((position - 2) % 3) == 0) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.setMargins(0, 0, 24, 0);
        }

        // Placeholders use a drawable background instead of a Glide load.
        // A recycled holder may still hold the other kind's image or a pending load.
        if (arrayList.get(position).equalsIgnoreCase("empty.png")) {
            Glide.with(context).clear(holder.imgLesson);
            holder.imgLesson.setBackgroundResource(R.drawable.empty);
        } else {
            holder.imgLesson.setBackground(null);
            // override decodes the image at cell size rather than at its full resolution.
            Glide.with(context).load(arrayList.get(position)).override(cellWidth, cellHeight).into(holder.imgLesson);
        }
        holder.bookLayout.setLayoutParams(layoutParams);
        // The position is stored in the tag on every bind, so a recycled view reports the position
        // it was last bound to.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener((View view) ->
        {
            int pos = (int) view.getTag();
            myClickListener.clickOnImage(pos);
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
