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
    private Integer[] patternThumbnail = {Integer.valueOf(R.drawable.ills_1), Integer.valueOf(R.drawable.ills_2), Integer.valueOf(R.drawable.ills_3), Integer.valueOf(R.drawable.ills_4), Integer.valueOf(R.drawable.ills_5), Integer.valueOf(R.drawable.ills_6), Integer.valueOf(R.drawable.ills_7), Integer.valueOf(R.drawable.ills_8), Integer.valueOf(R.drawable.ills_9), Integer.valueOf(R.drawable.ills_10), Integer.valueOf(R.drawable.ills_11), Integer.valueOf(R.drawable.ills_12), Integer.valueOf(R.drawable.ills_13), Integer.valueOf(R.drawable.ills_14), Integer.valueOf(R.drawable.ills_16), Integer.valueOf(R.drawable.ills_17), Integer.valueOf(R.drawable.ills_18), Integer.valueOf(R.drawable.ills_19), Integer.valueOf(R.drawable.ills_20), Integer.valueOf(R.drawable.ills_21), Integer.valueOf(R.drawable.ills_22), Integer.valueOf(R.drawable.ills_23), Integer.valueOf(R.drawable.ills_24), Integer.valueOf(R.drawable.ills_25), Integer.valueOf(R.drawable.ills_26), Integer.valueOf(R.drawable.ills_27), Integer.valueOf(R.drawable.ills_28), Integer.valueOf(R.drawable.ills_29), Integer.valueOf(R.drawable.ills_30), Integer.valueOf(R.drawable.ills_31), Integer.valueOf(R.drawable.ills_32), Integer.valueOf(R.drawable.ills_33)};
    private ShapeClickListener imageClickListener;
    private int imgWidth;
    private int lastPositionColor = -1;

    public IllustrationAdapter(Context context, ShapeClickListener imageClickListener, int imgWidth) {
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
                if (IllustrationAdapter.this.lastPositionColor != pos) {
                    IllustrationAdapter.this.imageClickListener.clickOnShapeImage(IllustrationAdapter.this.patternThumbnail[pos]);
                    IllustrationAdapter.this.lastPositionColor = pos;
                }
            }
        });
    }

    public int getItemCount() {
        return this.patternThumbnail.length;
    }
}
