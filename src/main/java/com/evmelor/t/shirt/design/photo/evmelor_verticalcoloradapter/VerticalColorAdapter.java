package com.evmelor.t.shirt.design.photo.evmelor_verticalcoloradapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evmelor.t.shirt.design.photo.R;
import com.evmelor.t.shirt.design.photo.evmelor_listener.ImageClickListener;

/**
 * Colour grid: cell 0 opens the colour picker, cell 1 clears the colour and every later cell is a
 * solid swatch. The tapped position is passed on as is, and callers read colorCode[position].
 */
public class VerticalColorAdapter extends RecyclerView.Adapter<VerticalColorViewHolder> {

    private ImageClickListener imageClickListener;

    /**
     * Must match the activity's colorCode entry for entry; the first two are the picker and clear
     * cells, which show an image instead of a colour.
     */
    private final String[] colorCode = new String[]{"", "", "#ffffff", "#cccccc", "#999999", "#666666", "#333333", "#000000",
            "#ffee90", "#ffd700", "#daa520", "#b8860b", "#ccff66", "#adff2f", "#00fa9a", "#00ff7f", "#00ff00",
            "#32cd32", "#3cb371", "#99cccc", "#66cccc", "#339999", "#669999", "#006666", "#336666", "#ffcccc",
            "#ff9999", "#ff6666", "#ff3333", "#ff0033"};

    /**
     * Must not be null: every tap calls it directly.
     */
    public VerticalColorAdapter(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    @Override
    public VerticalColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vertical_color_adapter, parent, false);
        // The shared cell layout wraps its image; a colour has no size of its own, so fix it here.
        int size = (int) (40 * parent.getResources().getDisplayMetrics().density);
        itemView.getLayoutParams().width = size;
        itemView.getLayoutParams().height = size;
        return new VerticalColorViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(VerticalColorViewHolder viewHolder, int i) {
        // Positions 0 and 1 must stay special-cased: their colorCode entries are empty, and
        // Color.parseColor would throw on them.
        if (i == 0) {
            // Each branch clears what the other branches set, since a recycled cell may still show
            // an icon or a swatch from its previous position.
            viewHolder.verticalColorImageView.setBackground(null);
            viewHolder.verticalColorImageView.setImageResource(R.drawable.color_picker);
        } else if (i == 1) {
            viewHolder.verticalColorImageView.setBackground(null);
            viewHolder.verticalColorImageView.setImageResource(R.drawable.remove);
        } else {
            viewHolder.verticalColorImageView.setImageDrawable(null);
            viewHolder.verticalColorImageView.setBackground(new ColorDrawable(Color.parseColor(colorCode[i])));
        }
        // The tag holds the position the row is bound to now, since rows are recycled.
        viewHolder.itemView.setTag(i);
        viewHolder.itemView.setOnClickListener(v -> imageClickListener.clickOnImage((int) v.getTag()));
    }

    @Override
    public int getItemCount() {
        // Counts the picker and clear cells too, so there are two fewer swatches than items.
        return colorCode.length;
    }
}
