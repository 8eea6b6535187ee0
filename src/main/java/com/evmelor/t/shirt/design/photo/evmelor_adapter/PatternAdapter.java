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
    private Integer[] patternThumbnail = {Integer.valueOf(R.drawable.ptrns_1), Integer.valueOf(R.drawable.ptrns_2), Integer.valueOf(R.drawable.ptrns_3), Integer.valueOf(R.drawable.ptrns_4), Integer.valueOf(R.drawable.ptrns_5), Integer.valueOf(R.drawable.ptrns_6), Integer.valueOf(R.drawable.ptrns_7), Integer.valueOf(R.drawable.ptrns_8), Integer.valueOf(R.drawable.ptrns_9), Integer.valueOf(R.drawable.ptrns_10), Integer.valueOf(R.drawable.ptrns_11), Integer.valueOf(R.drawable.ptrns_12), Integer.valueOf(R.drawable.ptrns_13), Integer.valueOf(R.drawable.ptrns_14), Integer.valueOf(R.drawable.ptrns_15), Integer.valueOf(R.drawable.ptrns_16), Integer.valueOf(R.drawable.ptrns_17), Integer.valueOf(R.drawable.ptrns_18), Integer.valueOf(R.drawable.ptrns_19), Integer.valueOf(R.drawable.ptrns_20), Integer.valueOf(R.drawable.ptrns_21), Integer.valueOf(R.drawable.ptrns_22), Integer.valueOf(R.drawable.ptrns_23), Integer.valueOf(R.drawable.ptrns_24), Integer.valueOf(R.drawable.ptrns_25), Integer.valueOf(R.drawable.ptrns_26), Integer.valueOf(R.drawable.ptrns_27), Integer.valueOf(R.drawable.ptrns_28), Integer.valueOf(R.drawable.ptrns_29), Integer.valueOf(R.drawable.ptrns_30), Integer.valueOf(R.drawable.ptrns_31), Integer.valueOf(R.drawable.ptrns_32), Integer.valueOf(R.drawable.ptrns_33), Integer.valueOf(R.drawable.ptrns_34), Integer.valueOf(R.drawable.ptrns_35), Integer.valueOf(R.drawable.ptrns_36), Integer.valueOf(R.drawable.ptrns_37), Integer.valueOf(R.drawable.ptrns_38), Integer.valueOf(R.drawable.ptrns_39), Integer.valueOf(R.drawable.ptrns_40), Integer.valueOf(R.drawable.ptrns_41), Integer.valueOf(R.drawable.ptrns_42), Integer.valueOf(R.drawable.ptrns_43), Integer.valueOf(R.drawable.ptrns_44), Integer.valueOf(R.drawable.ptrns_45), Integer.valueOf(R.drawable.ptrns_46), Integer.valueOf(R.drawable.ptrns_47), Integer.valueOf(R.drawable.ptrns_48), Integer.valueOf(R.drawable.ptrns_49), Integer.valueOf(R.drawable.ptrns_50), Integer.valueOf(R.drawable.ptrns_51), Integer.valueOf(R.drawable.ptrns_52), Integer.valueOf(R.drawable.ptrns_53), Integer.valueOf(R.drawable.ptrns_54), Integer.valueOf(R.drawable.ptrns_55), Integer.valueOf(R.drawable.ptrns_56), Integer.valueOf(R.drawable.ptrns_57), Integer.valueOf(R.drawable.ptrns_58), Integer.valueOf(R.drawable.ptrns_59), Integer.valueOf(R.drawable.ptrns_60)};
    private ShapeClickListener imageClickListener;
    private int imgWidth;
    private int lastPositionColor = -1;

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
        holder.itemView.setTag(Integer.valueOf(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int pos = ((Integer) view.getTag()).intValue();
                if (PatternAdapter.this.lastPositionColor != pos) {
                    PatternAdapter.this.imageClickListener.clickOnShapeImage(PatternAdapter.this.patternThumbnail[pos]);
                    PatternAdapter.this.lastPositionColor = pos;
                }
            }
        });
    }

    public int getItemCount() {
        return this.patternThumbnail.length;
    }
}
