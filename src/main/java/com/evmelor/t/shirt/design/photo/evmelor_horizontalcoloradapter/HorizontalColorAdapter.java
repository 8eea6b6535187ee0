package com.evmelor.t.shirt.design.photo.evmelor_horizontalcoloradapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evmelor.t.shirt.design.photo.R;
import com.evmelor.t.shirt.design.photo.evmelor_listener.ImageClickListener;

/**
 * One row of solid colour swatches. The tapped position is passed on as is, and callers read
 * horizontalColorCode[position].
 */
public class HorizontalColorAdapter extends RecyclerView.Adapter<HorizontalColorViewHolder> {

    private ImageClickListener imageClickListener;

    /**
     * Must match the activity's horizontalColorCode entry for entry.
     */
    private final String[] horizontalColorCode = new String[]{"#ffffff", "#cccccc", "#999999", "#666666", "#333333", "#000000",
            "#ffee90", "#ffd700", "#daa520", "#b8860b", "#ccff66", "#adff2f", "#00fa9a", "#00ff7f", "#00ff00",
            "#32cd32", "#3cb371", "#99cccc", "#66cccc", "#339999", "#669999", "#006666", "#336666", "#ffcccc",
            "#ff9999", "#ff6666", "#ff3333", "#ff0033", "#cc0033"};

    /**
     * Must not be null: every tap calls it directly.
     */
    public HorizontalColorAdapter(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    @Override
    public HorizontalColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.horizontal_color_adapter, parent, false);
        // A colour has no size of its own, so the wrapped cell gets a fixed square size.
        int size = (int) (36 * parent.getResources().getDisplayMetrics().density);
        itemView.getLayoutParams().width = size;
        itemView.getLayoutParams().height = size;
        return new HorizontalColorViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HorizontalColorViewHolder viewHolder, int i) {
        // Color.parseColor throws IllegalArgumentException on a malformed entry, so every entry
        // must be a valid #rrggbb string.
        viewHolder.horizontalColorImageView.setBackground(new ColorDrawable(Color.parseColor(horizontalColorCode[i])));
        // The tag holds the position the row is bound to now, since rows are recycled.
        viewHolder.itemView.setTag(i);
        viewHolder.itemView.setOnClickListener(v -> imageClickListener.clickOnImage((int) v.getTag()));
    }

    @Override
    public int getItemCount() {
        // The item count comes from this array, so adding or removing a swatch shifts the
        // positions callers use; the activity's copy must change with it.
        return horizontalColorCode.length;
    }
}
