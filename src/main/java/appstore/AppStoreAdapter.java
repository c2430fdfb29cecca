/*
 * Feeds an AdapterView with app entries, each row showing a scrolling name and the item's icon
 * passed through the al.c_2 call chain into the row's ImageView. The adapter reports forty times
 * as many rows as it has items, and getView folds each row position back onto a real item, so the
 * entries repeat in order. With an empty list getCount is zero, so getView, which divides by the
 * size, is never reached.
 */
package appstore;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.branding.AppItem;

import bh.f_2;

import com.norreren.dslr_effect.R;

import java.util.ArrayList;

public final class AppStoreAdapter extends BaseAdapter {

    private Activity activity;
    LayoutInflater inflater = null;
    ArrayList<AppItem> items = new ArrayList<AppItem>();
    int displayWidth;
    SparseBooleanArray selected;

    public AppStoreAdapter(Activity a, ArrayList<AppItem> list) {

        activity = a;
        items = list;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        selected = new SparseBooleanArray(list.size());

    }

    // the items are repeated 40 times in the list
    public int getCount() {
        return items.size() * 40;
    }

    public Object getItem(int position) {
        // Returns the row index itself rather than an AppItem, so callers must look the item up
        // themselves.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {

        AppStoreViewHolder holder = null;
        int size = items.size();
        // Reduces position to position modulo size, e.g. with 5 items row 12 becomes 12 - 5 * 2 =
        // 2; rows below size skip this because position / size is 0.
        if (position / size > 0) {
            position = position - size * (position / size);
        }

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        displayWidth = dm.widthPixels;

        // Inflates only when no recycled view is offered; recycled views carry their holder in the
        // tag, so the findViewById lookups run once per row view.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.list_appstore, parent, false);
            holder = new AppStoreViewHolder();
            holder.logo = (ImageView) view.findViewById(R.id.imglogo);
            holder.name = (TextView) view.findViewById(R.id.txtname);
            holder.name.setSelected(true);
            view.setTag(holder);
        } else {
            holder = (AppStoreViewHolder) view.getTag();
        }

        al.c_2.a(activity).d().a(items.get(position).icon).
                a(new f_2().e().c()).a(holder.logo);

        // Uses the folded position, so row 12 of 5 items shows the same name as row 2.
        holder.name.setText(items.get(position).name);
        System.gc();
        return view;
    }

    static final class AppStoreViewHolder {

        ImageView logo;
        TextView name;

    }

}
