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
    private Integer[] patternThumbnail = {Integer.valueOf(R.drawable.bubbles_1), Integer.valueOf(R.drawable.bubbles_2), Integer.valueOf(R.drawable.bubbles_3), Integer.valueOf(R.drawable.bubbles_4), Integer.valueOf(R.drawable.bubbles_5), Integer.valueOf(R.drawable.bubbles_6), Integer.valueOf(R.drawable.bubbles_7), Integer.valueOf(R.drawable.bubbles_8), Integer.valueOf(R.drawable.bubbles_9), Integer.valueOf(R.drawable.bubbles_10), Integer.valueOf(R.drawable.bubbles_11), Integer.valueOf(R.drawable.bubbles_12), Integer.valueOf(R.drawable.bubbles_13), Integer.valueOf(R.drawable.bubbles_14), Integer.valueOf(R.drawable.bubbles_15), Integer.valueOf(R.drawable.bubbles_16), Integer.valueOf(R.drawable.bubbles_17), Integer.valueOf(R.drawable.bubbles_18), Integer.valueOf(R.drawable.bubbles_19), Integer.valueOf(R.drawable.bubbles_20), Integer.valueOf(R.drawable.bubbles_21), Integer.valueOf(R.drawable.bubbles_22), Integer.valueOf(R.drawable.bubbles_23)};
    private ShapeClickListener imageClickListener;
    private int imgWidth;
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
        Glide.with(this.context).load(this.patternThumbnail[position]).override(this.imgWidth, this.imgWidth).into(holder.verticalColorImageView);
        holder.itemView.setTag(Integer.valueOf(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int pos = ((Integer) view.getTag()).intValue();
                if (BubbleAdapter.this.lastPositionColor != pos) {
                    BubbleAdapter.this.imageClickListener.clickOnShapeImage(BubbleAdapter.this.patternThumbnail[pos]);
                    BubbleAdapter.this.lastPositionColor = pos;
                }
            }
        });
    }

    public int getItemCount() {
        return this.patternThumbnail.length;
    }
}
