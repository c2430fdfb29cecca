/*
 * Shows one swatch per color string and reports each tap to a ColorSelectListener as an index,
 * leaving the caller to map that index back onto its own colors array.
 */
package pickers;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norreren.dslr_effect.R;

public final class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    ColorSelectListener listener;
    String[] colors;

    public interface ColorSelectListener {
        void onColorPicked(int pos);
    }

    public ColorAdapter(Context context, ColorSelectListener listener, String[] colors) {

        this.context = context;
        this.listener = listener;
        this.colors = colors;

    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder {
        ImageView swatch;

        public ColorViewHolder(View v) {
            super(v);
            swatch = (ImageView) v.findViewById(R.id.iv_textcolortitem);
        }
    }

    @Override
    public int getItemCount() {
        // The colors array must be non-null, since its length sets the row count.
        return colors.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.textcolors_items, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ColorViewHolder vholder = (ColorViewHolder) holder;
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on anything else, so every entry must parse or binding that row
        // fails; e.g. #FF0000 gives opaque red.
        vholder.swatch.setBackgroundColor(Color.parseColor(colors[position]));
        vholder.swatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time, which stays correct only while the
                // array and its order are unchanged.
                listener.onColorPicked(position);
            }
        });
    }

}
