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
    private Integer[] patternThumbnail = {Integer.valueOf(R.drawable.bgs_1), Integer.valueOf(R.drawable.bgs_2), Integer.valueOf(R.drawable.bgs_3), Integer.valueOf(R.drawable.bgs_4), Integer.valueOf(R.drawable.bgs_5), Integer.valueOf(R.drawable.bgs_6), Integer.valueOf(R.drawable.bgs_7), Integer.valueOf(R.drawable.bgs_8), Integer.valueOf(R.drawable.bgs_9), Integer.valueOf(R.drawable.bgs_10), Integer.valueOf(R.drawable.bgs_11), Integer.valueOf(R.drawable.bgs_12), Integer.valueOf(R.drawable.bgs_13), Integer.valueOf(R.drawable.bgs_14), Integer.valueOf(R.drawable.bgs_15), Integer.valueOf(R.drawable.bgs_16), Integer.valueOf(R.drawable.bgs_18), Integer.valueOf(R.drawable.bgs_19), Integer.valueOf(R.drawable.bgs_20)};
    private ShapeClickListener imageClickListener;
    private int imgWidth;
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
        holder.itemView.setTag(Integer.valueOf(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int pos = ((Integer) view.getTag()).intValue();
                if (BackgroundAdapter.this.lastPositionColor != pos) {
                    BackgroundAdapter.this.imageClickListener.clickOnShapeImage(BackgroundAdapter.this.patternThumbnail[pos]);
                    BackgroundAdapter.this.lastPositionColor = pos;
                }
            }
        });
    }

    public int getItemCount() {
        return this.patternThumbnail.length;
    }
}
