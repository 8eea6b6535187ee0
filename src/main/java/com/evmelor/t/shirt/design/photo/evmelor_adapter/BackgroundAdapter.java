/*
 * Feeds a RecyclerView with 19 fixed background thumbnails and reports the tapped one to a
 * ShapeClickListener. Each row is a PatternAdapterViewHolder whose ImageView is filled through
 * Glide at a square size. The row's position is stored as its view tag so that the click handler
 * can look the drawable back up. The adapter keeps the last reported position and drops any tap
 * that repeats it.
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

public class BackgroundAdapter extends RecyclerView.Adapter<PatternAdapterViewHolder> {
    private Context context;
    private Integer[] patternThumbnail = {R.drawable.bgs_1, R.drawable.bgs_2, R.drawable.bgs_3, R.drawable.bgs_4, R.drawable.bgs_5, R.drawable.bgs_6, R.drawable.bgs_7, R.drawable.bgs_8, R.drawable.bgs_9, R.drawable.bgs_10, R.drawable.bgs_11, R.drawable.bgs_12, R.drawable.bgs_13, R.drawable.bgs_14, R.drawable.bgs_15, R.drawable.bgs_16, R.drawable.bgs_18, R.drawable.bgs_19, R.drawable.bgs_20};
    private ShapeClickListener imageClickListener;
    private int imgWidth;
    /**
     * -1 marks that nothing has been reported yet, so the first tap on any row, row 0 included,
     * goes through.
     */
    private int lastPositionColor = -1;

    public BackgroundAdapter(Context context, ShapeClickListener imageClickListener, int imgWidth) {
        this.context = context;
        this.imageClickListener = imageClickListener;
        this.imgWidth = imgWidth;
    }

    public PatternAdapterViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new PatternAdapterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_color_adapter, parent, false));
    }

    public void onBindViewHolder(PatternAdapterViewHolder holder, int position) {
        Glide.with(this.context).load(this.patternThumbnail[position]).override(this.imgWidth, this.imgWidth).into(holder.verticalColorImageView);
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The position is read from the tag rather than captured, because recycled holders
                // are rebound to other positions. Example: tapping row 4 sends the id of bgs_5 and
                // stores 4; tapping row 4 again sends nothing.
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
