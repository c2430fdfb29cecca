/*
 * Backs an AdapterView with drawable resource ids, one sticker per row, passing each id to the
 * al.c_2 call chain with the row's ImageView.
 */
package pickers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norreren.dslr_effect.R;

import java.util.ArrayList;

public final class StickerAdapter extends BaseAdapter {

    Context context;
    ArrayList<Integer> stickers;
    private LayoutInflater inflater;
    ImageView stickerView;

    public StickerAdapter(Context context, ArrayList<Integer> stickers) {
        this.context = context;
        this.stickers = stickers;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return stickers.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed resource id for this row, while getItemId returns only the row index.
        return stickers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Inflates without a parent, so the row root's layout params are not applied; recycled
        // views are reused as they are.
        if (view == null)
            view = inflater.inflate(R.layout.sticker_item, null);
        // stickerView is a field overwritten on every call, so after binding it refers only to the
        // last row bound.
        stickerView = (ImageView) view.findViewById(R.id.iv_sticker_item);
        al.c_2.b(context).a(stickers.get(position)).a(stickerView);
        System.gc();
        return view;
    }

}
