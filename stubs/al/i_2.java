/*
 * Stand-in for the bundled image loader's load request. It loads at once, on the calling thread:
 * the model is a drawable resource id.
 */
package al;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import ay.j_2;
import ay.o_2;

import bh.f_2;

public final class i_2 {

    private final Context context;
    private Object model;
    private boolean asBitmap;
    private ImageView.ScaleType scaleType;

    i_2(Context context) {
        this.context = context;
    }

    /** Loads the model as a bitmap. */
    public i_2 d() {
        asBitmap = true;
        return this;
    }

    public i_2 a(Object model) {
        this.model = model;
        return this;
    }

    public i_2 a(f_2 options) {
        return this;
    }

    /** Fits the image inside the view. */
    public i_2 a(j_2 strategy, o_2 transformation, boolean isRequired) {
        scaleType = ImageView.ScaleType.FIT_CENTER;
        return this;
    }

    public void a(ImageView view) {
        Drawable drawable = context.getResources().getDrawable((Integer) model, context.getTheme());
        if (scaleType != null) {
            view.setScaleType(scaleType);
        }
        if (!asBitmap) {
            view.setImageDrawable(drawable);
        } else if (drawable instanceof BitmapDrawable) {
            view.setImageBitmap(((BitmapDrawable) drawable).getBitmap());
        } else {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            view.setImageBitmap(bitmap);
        }
    }
}
