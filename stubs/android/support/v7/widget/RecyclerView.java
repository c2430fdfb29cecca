/*
 * Stand-in for the bundled support library's RecyclerView: one row per adapter item, in a line,
 * made with the adapter's a(ViewGroup) and bound again each time the adapter's data changes.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {

    private Adapter<ViewHolder> adapter;
    private final List<ViewHolder> rows = new ArrayList<>();

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter<? extends ViewHolder> adapter) {
        this.adapter = (Adapter<ViewHolder>) adapter;
        adapter.a.view = this;
        removeAllViews();
        rows.clear();
        bindRows();
    }

    void bindRows() {
        int count = adapter.getItemCount();
        while (rows.size() < count) {
            ViewHolder row = adapter.a(this);
            rows.add(row);
            addView(row.itemView);
        }
        while (rows.size() > count) {
            removeView(rows.remove(rows.size() - 1).itemView);
        }
        for (int i = 0; i < count; i++) {
            adapter.onBindViewHolder(rows.get(i), i);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        /** Tells the view showing this adapter that its data changed. */
        public final DataObserver a = new DataObserver();

        public abstract VH a(ViewGroup parent);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public static final class DataObserver {

        RecyclerView view;

        public void a() {
            if (view != null) {
                view.bindRows();
            }
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
