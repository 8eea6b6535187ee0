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
    private Integer[] patternThumbnail = {Integer.valueOf(R.drawable.logos_1), Integer.valueOf(R.drawable.logos_2), Integer.valueOf(R.drawable.logos_3), Integer.valueOf(R.drawable.logos_4), Integer.valueOf(R.drawable.logos_5), Integer.valueOf(R.drawable.logos_6), Integer.valueOf(R.drawable.logos_7), Integer.valueOf(R.drawable.logos_8), Integer.valueOf(R.drawable.logos_9), Integer.valueOf(R.drawable.logos_10), Integer.valueOf(R.drawable.logos_12), Integer.valueOf(R.drawable.logos_14), Integer.valueOf(R.drawable.logos_16), Integer.valueOf(R.drawable.logos_19), Integer.valueOf(R.drawable.logos_20), Integer.valueOf(R.drawable.logos_21), Integer.valueOf(R.drawable.logos_22), Integer.valueOf(R.drawable.logos_23), Integer.valueOf(R.drawable.logos_24), Integer.valueOf(R.drawable.logos_25), Integer.valueOf(R.drawable.logos_26), Integer.valueOf(R.drawable.logos_27), Integer.valueOf(R.drawable.logos_28), Integer.valueOf(R.drawable.logos_30), Integer.valueOf(R.drawable.logos_31), Integer.valueOf(R.drawable.logos_32), Integer.valueOf(R.drawable.logos_33), Integer.valueOf(R.drawable.logos_35), Integer.valueOf(R.drawable.logos_36), Integer.valueOf(R.drawable.logos_37), Integer.valueOf(R.drawable.logos_38), Integer.valueOf(R.drawable.logos_39), Integer.valueOf(R.drawable.logos_40), Integer.valueOf(R.drawable.logos_41), Integer.valueOf(R.drawable.logos_42), Integer.valueOf(R.drawable.logos_43), Integer.valueOf(R.drawable.logos_44), Integer.valueOf(R.drawable.logos_45), Integer.valueOf(R.drawable.logos_46), Integer.valueOf(R.drawable.logos_47), Integer.valueOf(R.drawable.logos_48), Integer.valueOf(R.drawable.logos_49), Integer.valueOf(R.drawable.logos_50), Integer.valueOf(R.drawable.logos_51), Integer.valueOf(R.drawable.logos_52), Integer.valueOf(R.drawable.logos_53), Integer.valueOf(R.drawable.logos_54), Integer.valueOf(R.drawable.logos_55), Integer.valueOf(R.drawable.logos_56), Integer.valueOf(R.drawable.logos_57), Integer.valueOf(R.drawable.logos_58), Integer.valueOf(R.drawable.logos_59), Integer.valueOf(R.drawable.logos_60), Integer.valueOf(R.drawable.logos_61), Integer.valueOf(R.drawable.logos_62), Integer.valueOf(R.drawable.logos_63), Integer.valueOf(R.drawable.logos_64), Integer.valueOf(R.drawable.logos_65), Integer.valueOf(R.drawable.logos_66), Integer.valueOf(R.drawable.logos_67), Integer.valueOf(R.drawable.logos_68), Integer.valueOf(R.drawable.logos_69), Integer.valueOf(R.drawable.logos_70)};
    private ShapeClickListener imageClickListener;
    private int imgWidth;
    private int lastPositionColor = -1;

    public LogoAdapter(Context context, ShapeClickListener imageClickListener, int imgWidth) {
        this.context = context;
        this.imageClickListener = imageClickListener;
        this.imgWidth = imgWidth;
    }

    public PatternAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PatternAdapterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_color_adapter, parent, false));
    }

    public void onBindViewHolder(PatternAdapterViewHolder holder, int position) {
        Glide.with(this.context).load(this.patternThumbnail[position]).override(this.imgWidth, this.imgWidth).into(holder.verticalColorImageView);
        holder.itemView.setTag(Integer.valueOf(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int pos = ((Integer) view.getTag()).intValue();
                if (LogoAdapter.this.lastPositionColor != pos) {
                    LogoAdapter.this.imageClickListener.clickOnShapeImage(LogoAdapter.this.patternThumbnail[pos]);
                    LogoAdapter.this.lastPositionColor = pos;
                }
            }
        });
    }

    public int getItemCount() {
        return this.patternThumbnail.length;
    }
}
