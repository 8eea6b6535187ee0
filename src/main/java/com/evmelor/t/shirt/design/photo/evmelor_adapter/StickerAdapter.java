/*
 * Fills a RecyclerView with a fixed list of sticker drawables, each loaded by Glide into a square
 * thumbnail of the width given at construction. Binding stores each row's adapter position as the
 * item view's tag. The click handler reads that tag back to pick the drawable id it hands to the
 * ShapeClickListener. A single lastPositionColor field, shared by every row, remembers the last
 * reported position, so repeated taps on the same sticker send nothing.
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

public class StickerAdapter extends RecyclerView.Adapter<PatternAdapterViewHolder> {

    private Context context;
    private ShapeClickListener imageClickListener;
    /**
     * Starts at -1, which no position matches, so the first tap on any sticker reaches the
     * listener. In this class it changes only inside the click handler, so tapping the current
     * sticker again stays silent.
     */
    private int lastPositionColor = -1;
    private int imgWidth;
    /**
     * Forty-nine drawable ids. Their order sets both the display order and the id sent to the
     * listener for each position.
     */
    private Integer[] patternThumbnail = new Integer[]{
            R.drawable.stkr_1, R.drawable.stkr_2, R.drawable.stkr_3, R.drawable.stkr_4, R.drawable.stkr_5,
            R.drawable.stkr_6, R.drawable.stkr_7, R.drawable.stkr_8, R.drawable.stkr_9, R.drawable.stkr_10,
            R.drawable.stkr_11, R.drawable.stkr_12, R.drawable.stkr_13, R.drawable.stkr_14, R.drawable.stkr_15,
            R.drawable.stkr_16, R.drawable.stkr_17, R.drawable.stkr_18, R.drawable.stkr_19, R.drawable.stkr_20,
            R.drawable.stkr_21, R.drawable.stkr_22, R.drawable.stkr_23, R.drawable.stkr_24, R.drawable.stkr_25,
            R.drawable.stkr_26, R.drawable.stkr_27, R.drawable.stkr_28, R.drawable.stkr_29, R.drawable.stkr_30,
            R.drawable.stkr_31, R.drawable.stkr_32, R.drawable.stkr_33, R.drawable.stkr_34, R.drawable.stkr_35,
            R.drawable.stkr_36, R.drawable.stkr_37, R.drawable.stkr_38, R.drawable.stkr_39, R.drawable.stkr_40,
            R.drawable.stkr_41, R.drawable.stkr_42, R.drawable.stkr_43, R.drawable.stkr_44, R.drawable.stkr_45,
            R.drawable.stkr_46, R.drawable.stkr_47, R.drawable.stkr_48, R.drawable.stkr_49
    };

    public StickerAdapter(Context c, ShapeClickListener imageClickListener, int width) {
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
        // Both override dimensions are imgWidth, so Glide is asked to load each thumbnail at an
        // imgWidth by imgWidth size.
        Glide.with(context).load(patternThumbnail[position]).override(imgWidth, imgWidth).into(holder.verticalColorImageView);
        // The tag is rewritten on every bind, so a recycled view reports the position it currently
        // shows rather than the one it was first bound to.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(view -> {
            int colorPosition = (int) view.getTag();

            // Only notify when a different sticker is picked
            if (lastPositionColor != colorPosition) {
                // Sends the drawable resource id, not the position, so the listener needs nothing
                // from this adapter's array.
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
