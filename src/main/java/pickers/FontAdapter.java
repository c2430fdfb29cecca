/*
 * Shows one label per font asset path, rendered in that font, and reports each tap to a
 * FontSelectListener as an index into the caller's own fonts array.
 */
package pickers;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norreren.dslr_effect.R;

public final class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    FontSelectListener listener;
    String[] fonts;

    public interface FontSelectListener {
        void onFontPicked(int pos);
    }

    public FontAdapter(Context context, FontSelectListener listener, String[] fonts) {

        this.context = context;
        this.listener = listener;
        this.fonts = fonts;

    }

    public final class FontViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        public FontViewHolder(View v) {
            super(v);
            label = (TextView) v.findViewById(R.id.tv_textfontitem);
        }
    }

    @Override
    public int getItemCount() {
        // The fonts array must be non-null, since its length sets the row count.
        return fonts.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.textfont_items, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FontViewHolder vholder = (FontViewHolder) holder;
        // Typeface.createFromAsset loads the file at this path, relative to the assets folder,
        // each time a row binds; a path that does not resolve to a font makes it throw.
        vholder.label.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));

        vholder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time, so it matches fonts only while the
                // array keeps its order.
                listener.onFontPicked(position);
            }
        });
    }
}
