/*
 * Works like the sticker list but over thirty tattoo drawables. Glide loads each into a square
 * thumbnail of the constructor's width, and the click handler recovers the row from the item
 * view's tag. The chosen drawable id goes to the ShapeClickListener. The lastPositionColor field
 * is shared by all rows and suppresses repeat reports of the same tattoo.
 */
package com.evmelor.t.shirt.design.photo.evmelor_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evmelor.t.shirt.design.photo.R;
import com.evmelor.t.shirt.design.photo.evmelor_listener.ShapeClickListener;

public class TattooAdapter extends RecyclerView.Adapter<PatternAdapterViewHolder> {

    private Context context;
    private ShapeClickListener imageClickListener;
    /**
     * -1 matches no position, so the first pick always notifies. After that only a change of
     * tattoo does, since only the click handler assigns it.
     */
    private int lastPositionColor = -1;
    private int imgWidth;
    /**
     * Thirty ids whose order is the display order. Position n sends the n-th id; for example,
     * position 16 sends tatos_18.
     */
    private Integer[] patternThumbnail = new Integer[]{
            R.drawable.tatos_1, R.drawable.tatos_2, R.drawable.tatos_3, R.drawable.tatos_4, R.drawable.tatos_5,
            R.drawable.tatos_6, R.drawable.tatos_7, R.drawable.tatos_8, R.drawable.tatos_9, R.drawable.tatos_10,
            R.drawable.tatos_11, R.drawable.tatos_12, R.drawable.tatos_13, R.drawable.tatos_14, R.drawable.tatos_15,
            R.drawable.tatos_16, R.drawable.tatos_18, R.drawable.tatos_19, R.drawable.tatos_20, R.drawable.tatos_21,
            R.drawable.tatos_23, R.drawable.tatos_24, R.drawable.tatos_25, R.drawable.tatos_26, R.drawable.tatos_27,
            R.drawable.tatos_28, R.drawable.tatos_29, R.drawable.tatos_30, R.drawable.tatos_31, R.drawable.tatos_33
    };

    public TattooAdapter(Context c, ShapeClickListener imageClickListener, int width) {
        this.context = c;
        this.imageClickListener = imageClickListener;
        this.imgWidth = width;
    }

    @NonNull
    @Override
    public PatternAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_color_adapter, parent, false);
        return new PatternAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PatternAdapterViewHolder holder, int position) {
        Glide.with(context).load(patternThumbnail[position]).override(imgWidth, imgWidth).into(holder.verticalColorImageView);
        // Stored on each bind so a recycled view carries its current position into the click
        // handler.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(view -> {
            int colorPosition = (int) view.getTag();

            // Only notify when a different tattoo is picked
            if (lastPositionColor != colorPosition) {
                // The listener receives the resource id itself, so it can load the tattoo without
                // knowing this adapter.
                imageClickListener.clickOnShapeImage(patternThumbnail[colorPosition]);
                lastPositionColor = colorPosition;
            }
        });
    }

    @Override
    public int getItemCount() {
        return patternThumbnail.length;
    }
}
