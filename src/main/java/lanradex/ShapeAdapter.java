/*
 * Lists shape thumbnails for the current shapeCategory and, on a tap, loads that shape's mask into
 * the shared touchImageView. Tapping a different shape selects it, recenters it, resets rotation,
 * decodes its mask bitmaps and rebinds every row, so only the new selection gets the hover layer.
 * Tapping the already selected shape instead toggles the paint shader and image between tileBitmap
 * and overlayBitmap. Every lookup indexes shapeMaskResIds, shapeThumbResIds and shapeSvgResIds by
 * shapeCategory, so for each category the thumbnail and SVG tables need at least as many entries
 * as the mask table.
 */
package lanradex;

import static com.norreren.dslr_effect.lanradex.activity.LanraDexActivity.overlayBitmap;
import static com.norreren.dslr_effect.lanradex.activity.LanraDexActivity.shapeCategory;
import static com.norreren.dslr_effect.lanradex.activity.LanraDexActivity.shapeMaskResIds;
import static com.norreren.dslr_effect.lanradex.activity.LanraDexActivity.shapeOptionsView;
import static com.norreren.dslr_effect.lanradex.activity.LanraDexActivity.shapeSvgResIds;
import static com.norreren.dslr_effect.lanradex.activity.LanraDexActivity.shapeThumbResIds;
import static com.norreren.dslr_effect.lanradex.activity.LanraDexActivity.tileBitmap;
import static com.norreren.dslr_effect.lanradex.activity.LanraDexActivity.touchImageView;

import al.c_2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ay.j_2;
import ay.o_2;

import com.norreren.dslr_effect.R;
import com.norreren.dslr_effect.lanradex.activity.TouchImageView;

/**
 * Reads and changes shape state held statically on LanraDexActivity; the adapter keeps none of
 * its own.
 */
public final class ShapeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	Context context;
	RecyclerView recyclerView;

	public ShapeAdapter(Context ctx, RecyclerView recyclerView) {
		this.context = ctx;
		this.recyclerView = recyclerView;
	}

	public final class ShapeViewHolder extends RecyclerView.ViewHolder {
		ImageView shapeView;

		public ShapeViewHolder(View v) {
			super(v);
			shapeView = (ImageView) v.findViewById(R.id.shapeItem);
		}
	}

	@Override
	public int getItemCount() {
		// The row count comes from the mask table, so the other tables are indexed by positions
		// below this length.
		return shapeMaskResIds[shapeCategory].length;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ShapeAdapter.ShapeViewHolder(((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.shape_blur_shape_item, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		ShapeAdapter.ShapeViewHolder vholder = (ShapeAdapter.ShapeViewHolder) holder;

		// Passes this row's thumbnail resource id to the c_2 call chain along with the row's
		// ImageView; position is captured as final for the listener below, so rows must be rebound
		// whenever positions change.
		c_2.b(context)
				.a(Integer.valueOf(shapeThumbResIds[shapeCategory][position]))
				.a(j_2.a, new o_2(), true)
				.a(vholder.shapeView);

		vholder.shapeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shapeOptionsView.setVisibility(View.VISIBLE);
				// Shows the raw mask resource first; both branches below replace it with a bitmap
				// before the redraw.
				touchImageView.setImageResource(shapeMaskResIds[shapeCategory][position]);

				// The first shape tap locks the view, and nothing here unlocks it; the hover layer
				// further down requires locked.
				if (!touchImageView.locked) {
					touchImageView.locked = true;
				}

				// Repeat tap on the selected shape toggles the image. With useDefaultImage true
				// the overlay is shown and the flag flips to false; the next repeat tap shows the
				// tile again and flips it back to true.
				if (touchImageView.selectedCategory == shapeCategory && touchImageView.selectedShape == position) {
					if (touchImageView.useDefaultImage) {
						touchImageView.paint.setShader(touchImageView.overlayShader);
						touchImageView.setImageBitmap(overlayBitmap);
					} else {
						touchImageView.paint.setShader(touchImageView.tileShader);
						touchImageView.setImageBitmap(tileBitmap);
					}

					touchImageView.useDefaultImage = !touchImageView.useDefaultImage;

				} else {
					// A newly selected shape always starts on the tile image with the flag true,
					// so its first repeat tap shows the overlay.
					touchImageView.paint.setShader(touchImageView.tileShader);
					touchImageView.setImageBitmap(tileBitmap);
					touchImageView.useDefaultImage = true;
					touchImageView.selectedCategory = shapeCategory;
					touchImageView.selectedShape = position;
					// notify the adapter's observers that the data changed
					notifyDataSetChanged();

					// Recenters the shape; zoom is then taken from the decoded mask's pixel width
					// and rotation is reset to zero.
					touchImageView.translation.set(touchImageView.center);
					// Decodes the mask twice: one bitmap is kept as-is in the static scaledBitmap,
					// and the other becomes a mutable ALPHA_8 copy that keeps only the alpha
					// channel.
					TouchImageView.scaledBitmap = BitmapFactory.decodeResource(context.getResources(), shapeMaskResIds[shapeCategory][position]);
					touchImageView.sourceBitmap = BitmapFactory.decodeResource(context.getResources(), shapeMaskResIds[shapeCategory][position]).copy(Bitmap.Config.ALPHA_8, true);
					touchImageView.svgResId = shapeSvgResIds[shapeCategory][position];
					touchImageView.zoom = TouchImageView.scaledBitmap.getWidth();
					touchImageView.rotation = 0.0F;
					// Canvas(Bitmap) needs the static maskBitmap to be set already and mutable.
					touchImageView.bitmapCanvas = new Canvas(TouchImageView.maskBitmap);
				}

				// Runs after either branch, so the new shader and image are drawn.
				touchImageView.invalidate();
			}
		});

		// The hover layer goes on only when the view is locked and this row is the selected shape.
		if (touchImageView.locked && touchImageView.selectedCategory == shapeCategory && touchImageView.selectedShape == position) {

			// LayerDrawable draws its layers in array order, so hover1 is painted over the
			// thumbnail.
			Resources resources = context.getResources();
			LayerDrawable ld = new LayerDrawable(new Drawable[]{

					ResourcesCompat.getDrawable(resources, shapeThumbResIds[shapeCategory][position], null),
					ResourcesCompat.getDrawable(resources, R.drawable.hover1, null)

			});

			vholder.shapeView.setImageDrawable(ld);

		}
	}
}
