/*
 * Feeds an AdapterView with app entries using the list_appstore_back row layout, each row showing
 * the item's name and its icon passed through the al.c_2 call chain into the row's ImageView. The
 * reported count is forty times the item count, and getView maps each row back onto a real item,
 * so the entries cycle in order. An empty list gives a count of zero, so the division in getView
 * is never reached.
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

public final class AppStoreBackAdapter extends BaseAdapter {

    private Activity activity;
    LayoutInflater inflater;
    ArrayList<AppItem> items = new ArrayList<>();
    int displayWidth;
    SparseBooleanArray selected;

    public AppStoreBackAdapter(Activity a, ArrayList<AppItem> list) {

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
        // Returns the row index rather than an AppItem; callers map it to an item themselves.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {

        BackViewHolder holder = null;
        int size = items.size();
        // Folds the row onto an item index by remainder, e.g. 3 items and row 7 gives 7 - 3 * 2 =
        // 1.
        if (position / size > 0) {
            position = position - size * (position / size);
        }

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        displayWidth = dm.widthPixels;

        // A fresh row view is inflated only when none is recycled; otherwise the holder stored in
        // the tag spares repeated view lookups.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.list_appstore_back, parent, false);
            holder = new BackViewHolder();
            holder.logo = (ImageView) view.findViewById(R.id.imglogo);
            holder.name = (TextView) view.findViewById(R.id.txtname);
            holder.name.setSelected(true);
            view.setTag(holder);
        } else {
            holder = (BackViewHolder) view.getTag();
        }

        // Both the name and the icon read the folded position, so repeated rows show identical
        // content.
        holder.name.setText(items.get(position).name);
        al.c_2.a(activity).d().a(items.get(position).icon).a(new f_2().e().c()).a(holder.logo);
        System.gc();
        return view;
    }

    static final class BackViewHolder {

        ImageView logo;
        TextView name;

    }

}
