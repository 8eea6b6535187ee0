/*
 * Shows 32 illustration thumbnails in a RecyclerView and tells a ShapeClickListener which one was
 * picked. It passes the drawable resource id rather than the row index. Binding loads the image
 * with Glide into the holder's ImageView, tags the row view with its position and installs a click
 * handler. The handler compares that tag with the last reported position, which the adapter keeps,
 * and calls back only when it differs.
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

public class IllustrationAdapter extends RecyclerView.Adapter<PatternAdapterViewHolder> {
    private Context context;
    /**
     * Positions 0 to 31 index this array directly, and getItemCount returns its length, so adding
     * or removing an entry changes the list with no other edits.
     */
    private Integer[] patternThumbnail = {R.drawable.ills_1, R.drawable.ills_2, R.drawable.ills_3, R.drawable.ills_4, R.drawable.ills_5, R.drawable.ills_6, R.drawable.ills_7, R.drawable.ills_8, R.drawable.ills_9, R.drawable.ills_10, R.drawable.ills_11, R.drawable.ills_12, R.drawable.ills_13, R.drawable.ills_14, R.drawable.ills_16, R.drawable.ills_17, R.drawable.ills_18, R.drawable.ills_19, R.drawable.ills_20, R.drawable.ills_21, R.drawable.ills_22, R.drawable.ills_23, R.drawable.ills_24, R.drawable.ills_25, R.drawable.ills_26, R.drawable.ills_27, R.drawable.ills_28, R.drawable.ills_29, R.drawable.ills_30, R.drawable.ills_31, R.drawable.ills_32, R.drawable.ills_33};
    private ShapeClickListener imageClickListener;
    private int imgWidth;
    private int lastPositionColor = -1;

    public IllustrationAdapter(Context context, ShapeClickListener imageClickListener, int imgWidth) {
        this.context = context;
        this.imageClickListener = imageClickListener;
        this.imgWidth = imgWidth;
    }

    public PatternAdapterViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView attaches the returned view itself; the parent
        // is passed only so layout params are resolved.
        return new PatternAdapterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_color_adapter, parent, false));
    }

    public void onBindViewHolder(PatternAdapterViewHolder holder, int position) {
        Glide.with(this.context).load(this.patternThumbnail[position]).override(this.imgWidth, this.imgWidth).into(holder.verticalColorImageView);
        // The tag is overwritten on every bind, which keeps it in step with the row that the
        // recycled holder now shows.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int pos = (Integer) view.getTag();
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
