/*
 * Presents 63 logo thumbnails in a RecyclerView and forwards the tapped logo's drawable resource
 * id to a ShapeClickListener. RecyclerView calls onCreateViewHolder to inflate rows and
 * onBindViewHolder to fill them. Binding both loads the image and sets the position tag that the
 * click handler later reads. One position field on the adapter records the last logo reported, and
 * taps that match it are ignored.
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

public class LogoAdapter extends RecyclerView.Adapter<PatternAdapterViewHolder> {
    private Context context;
    /**
     * Row positions are indexes into this array, so a row's number and the number in its drawable
     * name can differ once entries are skipped.
     */
    private Integer[] patternThumbnail = {R.drawable.logos_1, R.drawable.logos_2, R.drawable.logos_3, R.drawable.logos_4, R.drawable.logos_5, R.drawable.logos_6, R.drawable.logos_7, R.drawable.logos_8, R.drawable.logos_9, R.drawable.logos_10, R.drawable.logos_12, R.drawable.logos_14, R.drawable.logos_16, R.drawable.logos_19, R.drawable.logos_20, R.drawable.logos_21, R.drawable.logos_22, R.drawable.logos_23, R.drawable.logos_24, R.drawable.logos_25, R.drawable.logos_26, R.drawable.logos_27, R.drawable.logos_28, R.drawable.logos_30, R.drawable.logos_31, R.drawable.logos_32, R.drawable.logos_33, R.drawable.logos_35, R.drawable.logos_36, R.drawable.logos_37, R.drawable.logos_38, R.drawable.logos_39, R.drawable.logos_40, R.drawable.logos_41, R.drawable.logos_42, R.drawable.logos_43, R.drawable.logos_44, R.drawable.logos_45, R.drawable.logos_46, R.drawable.logos_47, R.drawable.logos_48, R.drawable.logos_49, R.drawable.logos_50, R.drawable.logos_51, R.drawable.logos_52, R.drawable.logos_53, R.drawable.logos_54, R.drawable.logos_55, R.drawable.logos_56, R.drawable.logos_57, R.drawable.logos_58, R.drawable.logos_59, R.drawable.logos_60, R.drawable.logos_61, R.drawable.logos_62, R.drawable.logos_63, R.drawable.logos_64, R.drawable.logos_65, R.drawable.logos_66, R.drawable.logos_67, R.drawable.logos_68, R.drawable.logos_69, R.drawable.logos_70};
    private ShapeClickListener imageClickListener;
    private int imgWidth;
    /**
     * Starts at -1, which no row can have, so the first tap always reports.
     */
    private int lastPositionColor = -1;

    public LogoAdapter(Context context, ShapeClickListener imageClickListener, int imgWidth) {
        this.context = context;
        this.imageClickListener = imageClickListener;
        this.imgWidth = imgWidth;
    }

    /**
     * viewType is ignored: every row uses the same layout and holder type.
     */
    public PatternAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PatternAdapterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_color_adapter, parent, false));
    }

    public void onBindViewHolder(PatternAdapterViewHolder holder, int position) {
        // Glide.with ties the load to the constructor's context rather than to the parent view,
        // and imgWidth sets both dimensions of the decoded bitmap.
        Glide.with(this.context).load(this.patternThumbnail[position]).override(this.imgWidth, this.imgWidth).into(holder.verticalColorImageView);
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Example: tapping row 10 sends the id stored at index 10, logos_12, and records
                // 10; a second tap on row 10 does nothing until another row is picked.
                int pos = (Integer) view.getTag();
                if (lastPositionColor != pos) {
                    imageClickListener.clickOnShapeImage(patternThumbnail[pos]);
                    lastPositionColor = pos;
                }
            }
        });
    }

    /**
     * The count comes from the array length, which keeps every bound position within its bounds.
     */
    public int getItemCount() {
        return this.patternThumbnail.length;
    }
}
