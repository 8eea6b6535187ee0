package com.evmelor.t.shirt.design.photo.evmelor_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evmelor.t.shirt.design.photo.R;
import com.evmelor.t.shirt.design.photo.evmelor_listener.ShapeClickListener;

public class ShapeAdapter extends RecyclerView.Adapter<PatternAdapterViewHolder> {
    private Context context;
    private Integer[] patternThumbnail = {Integer.valueOf(R.drawable.shapes_1), Integer.valueOf(R.drawable.shapes_2), Integer.valueOf(R.drawable.shapes_3), Integer.valueOf(R.drawable.shapes_4), Integer.valueOf(R.drawable.shapes_5), Integer.valueOf(R.drawable.shapes_6), Integer.valueOf(R.drawable.shapes_7), Integer.valueOf(R.drawable.shapes_8), Integer.valueOf(R.drawable.shapes_9), Integer.valueOf(R.drawable.shapes_10), Integer.valueOf(R.drawable.shapes_11), Integer.valueOf(R.drawable.shapes_12), Integer.valueOf(R.drawable.shapes_13), Integer.valueOf(R.drawable.shapes_14), Integer.valueOf(R.drawable.shapes_15), Integer.valueOf(R.drawable.shapes_16), Integer.valueOf(R.drawable.shapes_17), Integer.valueOf(R.drawable.shapes_18), Integer.valueOf(R.drawable.shapes_19), Integer.valueOf(R.drawable.shapes_20), Integer.valueOf(R.drawable.shapes_21), Integer.valueOf(R.drawable.shapes_22), Integer.valueOf(R.drawable.shapes_23), Integer.valueOf(R.drawable.shapes_24), Integer.valueOf(R.drawable.shapes_25), Integer.valueOf(R.drawable.shapes_26), Integer.valueOf(R.drawable.shapes_27), Integer.valueOf(R.drawable.shapes_28), Integer.valueOf(R.drawable.shapes_29), Integer.valueOf(R.drawable.shapes_30), Integer.valueOf(R.drawable.shapes_31), Integer.valueOf(R.drawable.shapes_32), Integer.valueOf(R.drawable.shapes_33), Integer.valueOf(R.drawable.shapes_34), Integer.valueOf(R.drawable.shapes_35), Integer.valueOf(R.drawable.shapes_36), Integer.valueOf(R.drawable.shapes_37), Integer.valueOf(R.drawable.shapes_38), Integer.valueOf(R.drawable.shapes_39), Integer.valueOf(R.drawable.shapes_40), Integer.valueOf(R.drawable.shapes_41), Integer.valueOf(R.drawable.shapes_42), Integer.valueOf(R.drawable.shapes_43), Integer.valueOf(R.drawable.shapes_44), Integer.valueOf(R.drawable.shapes_45), Integer.valueOf(R.drawable.shapes_46), Integer.valueOf(R.drawable.shapes_47), Integer.valueOf(R.drawable.shapes_48), Integer.valueOf(R.drawable.shapes_49), Integer.valueOf(R.drawable.shapes_50), Integer.valueOf(R.drawable.shapes_51), Integer.valueOf(R.drawable.shapes_52), Integer.valueOf(R.drawable.shapes_53), Integer.valueOf(R.drawable.shapes_54), Integer.valueOf(R.drawable.shapes_55), Integer.valueOf(R.drawable.shapes_56), Integer.valueOf(R.drawable.shapes_57), Integer.valueOf(R.drawable.shapes_58), Integer.valueOf(R.drawable.shapes_59), Integer.valueOf(R.drawable.shapes_60), Integer.valueOf(R.drawable.shapes_61), Integer.valueOf(R.drawable.shapes_62), Integer.valueOf(R.drawable.shapes_63), Integer.valueOf(R.drawable.shapes_64), Integer.valueOf(R.drawable.shapes_65), Integer.valueOf(R.drawable.shapes_66), Integer.valueOf(R.drawable.shapes_67), Integer.valueOf(R.drawable.shapes_68), Integer.valueOf(R.drawable.shapes_69), Integer.valueOf(R.drawable.shapes_70), Integer.valueOf(R.drawable.shapes_71), Integer.valueOf(R.drawable.shapes_72), Integer.valueOf(R.drawable.shapes_73), Integer.valueOf(R.drawable.shapes_74), Integer.valueOf(R.drawable.shapes_75), Integer.valueOf(R.drawable.shapes_76), Integer.valueOf(R.drawable.shapes_77), Integer.valueOf(R.drawable.shapes_78), Integer.valueOf(R.drawable.shapes_79), Integer.valueOf(R.drawable.shapes_80), Integer.valueOf(R.drawable.shapes_81), Integer.valueOf(R.drawable.shapes_82), Integer.valueOf(R.drawable.shapes_83), Integer.valueOf(R.drawable.shapes_84), Integer.valueOf(R.drawable.shapes_85), Integer.valueOf(R.drawable.shapes_86), Integer.valueOf(R.drawable.shapes_87), Integer.valueOf(R.drawable.shapes_88), Integer.valueOf(R.drawable.shapes_89), Integer.valueOf(R.drawable.shapes_90)};
    private ShapeClickListener imageClickListener;
    private int imgWidth;
    private int lastPositionColor = -1;

    public ShapeAdapter(Context context, ShapeClickListener imageClickListener, int imgWidth) {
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
                if (ShapeAdapter.this.lastPositionColor != pos) {
                    ShapeAdapter.this.imageClickListener.clickOnShapeImage(ShapeAdapter.this.patternThumbnail[pos]);
                    ShapeAdapter.this.lastPositionColor = pos;
                }
            }
        });
    }

    public int getItemCount() {
        return this.patternThumbnail.length;
    }
}
