/*
 * Binds 60 pattern thumbnails to RecyclerView rows and passes the picked pattern's drawable
 * resource id to a ShapeClickListener. Rows share the PatternAdapterViewHolder layout, and Glide
 * loads each image at a square size set by the caller. Each bound row carries its position as a
 * view tag, and the click handler turns that back into a drawable through the same array. A single
 * remembered position filters out repeated taps on the same pattern.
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

public class PatternAdapter extends RecyclerView.Adapter<PatternAdapterViewHolder> {
    private Context context;
    /**
     * getItemCount returns the length of this array, so valid positions run from 0 to 59.
     */
    private Integer[] patternThumbnail = {R.drawable.ptrns_1, R.drawable.ptrns_2, R.drawable.ptrns_3, R.drawable.ptrns_4, R.drawable.ptrns_5, R.drawable.ptrns_6, R.drawable.ptrns_7, R.drawable.ptrns_8, R.drawable.ptrns_9, R.drawable.ptrns_10, R.drawable.ptrns_11, R.drawable.ptrns_12, R.drawable.ptrns_13, R.drawable.ptrns_14, R.drawable.ptrns_15, R.drawable.ptrns_16, R.drawable.ptrns_17, R.drawable.ptrns_18, R.drawable.ptrns_19, R.drawable.ptrns_20, R.drawable.ptrns_21, R.drawable.ptrns_22, R.drawable.ptrns_23, R.drawable.ptrns_24, R.drawable.ptrns_25, R.drawable.ptrns_26, R.drawable.ptrns_27, R.drawable.ptrns_28, R.drawable.ptrns_29, R.drawable.ptrns_30, R.drawable.ptrns_31, R.drawable.ptrns_32, R.drawable.ptrns_33, R.drawable.ptrns_34, R.drawable.ptrns_35, R.drawable.ptrns_36, R.drawable.ptrns_37, R.drawable.ptrns_38, R.drawable.ptrns_39, R.drawable.ptrns_40, R.drawable.ptrns_41, R.drawable.ptrns_42, R.drawable.ptrns_43, R.drawable.ptrns_44, R.drawable.ptrns_45, R.drawable.ptrns_46, R.drawable.ptrns_47, R.drawable.ptrns_48, R.drawable.ptrns_49, R.drawable.ptrns_50, R.drawable.ptrns_51, R.drawable.ptrns_52, R.drawable.ptrns_53, R.drawable.ptrns_54, R.drawable.ptrns_55, R.drawable.ptrns_56, R.drawable.ptrns_57, R.drawable.ptrns_58, R.drawable.ptrns_59, R.drawable.ptrns_60};
    private ShapeClickListener imageClickListener;
    private int imgWidth;
    /**
     * Only the adapter remembers the selection; no row is redrawn when it changes, since nothing
     * here calls a notify method.
     */
    private int lastPositionColor = -1;

    /**
     * imgWidth is the pixel size Glide decodes to in both directions, and context is the one each
     * Glide request is bound to.
     */
    public PatternAdapter(Context context, ShapeClickListener imageClickListener, int imgWidth) {
        this.context = context;
        this.imageClickListener = imageClickListener;
        this.imgWidth = imgWidth;
    }

    public PatternAdapterViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new PatternAdapterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_color_adapter, parent, false));
    }

    public void onBindViewHolder(PatternAdapterViewHolder holder, int position) {
        Glide.with(this.context).load(this.patternThumbnail[position]).override(this.imgWidth, this.imgWidth).into(holder.verticalColorImageView);
        // Setting the tag here, not in onCreateViewHolder, matters because one holder is bound to
        // many positions over its life.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int pos = (Integer) view.getTag();
                if (lastPositionColor != pos) {
                    // Example: a tap on row 0 sends the id of ptrns_1 and stores 0; a tap on row 0
                    // again is skipped, and a tap on row 5 then sends ptrns_6.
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
