/*
 * Lists 23 bubble drawables in a RecyclerView and hands the chosen drawable's resource id to a
 * ShapeClickListener. onBindViewHolder draws each thumbnail with Glide into the holder's
 * ImageView. It also wires a click handler that reads the row index back from the view tag.
 * Selection state is a single index held by the adapter and shared by every row it binds.
 */
package com.evmelor.t.shirt.design.photo.evmelor_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evmelor.t.shirt.design.photo.R;
import com.evmelor.t.shirt.design.photo.evmelor_listener.ShapeClickListener;

public class BubbleAdapter extends RecyclerView.Adapter<PatternAdapterViewHolder> {
    private Context context;
    private Integer[] patternThumbnail = {R.drawable.bubbles_1, R.drawable.bubbles_2, R.drawable.bubbles_3, R.drawable.bubbles_4, R.drawable.bubbles_5, R.drawable.bubbles_6, R.drawable.bubbles_7, R.drawable.bubbles_8, R.drawable.bubbles_9, R.drawable.bubbles_10, R.drawable.bubbles_11, R.drawable.bubbles_12, R.drawable.bubbles_13, R.drawable.bubbles_14, R.drawable.bubbles_15, R.drawable.bubbles_16, R.drawable.bubbles_17, R.drawable.bubbles_18, R.drawable.bubbles_19, R.drawable.bubbles_20, R.drawable.bubbles_21, R.drawable.bubbles_22, R.drawable.bubbles_23};
    private ShapeClickListener imageClickListener;
    private int imgWidth;
    /**
     * Nothing in this class resets it, so after a tap the same bubble cannot be sent again until
     * another one has been chosen.
     */
    private int lastPositionColor = -1;

    public BubbleAdapter(Context context, ShapeClickListener imageClickListener, int imgWidth) {
        this.context = context;
        this.imageClickListener = imageClickListener;
        this.imgWidth = imgWidth;
    }

    public PatternAdapterViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new PatternAdapterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_color_adapter, parent, false));
    }

    public void onBindViewHolder(PatternAdapterViewHolder holder, int position) {
        // override asks Glide to decode at imgWidth by imgWidth pixels, so each thumbnail comes
        // out square whatever the source size.
        Glide.with(this.context).load(this.patternThumbnail[position]).override(this.imgWidth, this.imgWidth).into(holder.verticalColorImageView);
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int pos = (Integer) view.getTag();
                // When the tapped row is the one reported last, the callback is skipped so the
                // same item is not reported twice in a row.
                if (lastPositionColor != pos) {
                    imageClickListener.clickOnShapeImage(patternThumbnail[pos]);
                    lastPositionColor = pos;
                }
            }
        });
    }

    public int getItemCount() {
        return this.patternThumbnail.length;
    }
}
