/*
 * Stand-in for the bundled SVG library's renderer. The drawing is handed on to the served
 * com.caverock.androidsvg library, which keeps its own style and element state.
 */
package bn;

import android.graphics.Canvas;
import android.util.Log;

import com.caverock.androidsvg.RenderOptions;

import java.util.Stack;

public final class i_2 {

    private final Canvas canvas;
    private final float dpi;
    public h_2 b;
    public g_2 c;
    public Stack<g_2> d;
    public Stack<h_2.ak_2> e;
    public Stack<h_2.ak_2> f;
    public b_2.p_2 g;

    public i_2(Canvas canvas, float dpi) {
        this.canvas = canvas;
        this.dpi = dpi;
    }

    public static void a(String message) {
        Log.e("SVGAndroidRenderer", message);
    }

    /** Resets a state to a style; the served library does this itself. */
    public void a(g_2 state, h_2.ad_2 style) {
    }

    /** Applies an element's style to the state; the served library does this itself. */
    public void a(h_2.ak_2 element) {
    }

    public void c() {
        canvas.save();
    }

    public void d() {
        canvas.restore();
    }

    /** Draws the document in the viewport, mapping the viewBox into it. */
    public void a(h_2.ae_2 root, h_2.a_2 viewport, h_2.a_2 viewBox, f_2 preserveAspectRatio) {
        RenderOptions options = RenderOptions.create().viewPort(viewport.a, viewport.b, viewport.c, viewport.d);
        if (viewBox != null) {
            options.viewBox(viewBox.a, viewBox.b, viewBox.c, viewBox.d);
        }
        if (preserveAspectRatio != null) {
            options.preserveAspectRatio(preserveAspectRatio.value);
        }
        if (b.e.css != null) {
            options.css(b.e.css);
        }
        if (g != null && g.a != null) {
            options.target(g.a.id);
        }
        b.svg.setRenderDPI(dpi);
        b.svg.renderToCanvas(canvas, options);
    }

    /** The drawing state: f its viewBox, h whether it draws straight onto the canvas. */
    public final class g_2 {
        public h_2.a_2 f;
        public boolean h;

        public g_2() {
        }

        public g_2(g_2 state) {
            f = state.f;
            h = state.h;
        }
    }
}
