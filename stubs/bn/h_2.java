/*
 * Stand-in for the bundled SVG library's document. Parsing is handed on to the served
 * com.caverock.androidsvg library; the root element's size, viewBox and preserveAspectRatio come
 * from the parsed document.
 */
package bn;

import android.content.res.Resources;
import android.graphics.RectF;
import android.util.Xml;

import com.caverock.androidsvg.PreserveAspectRatio;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

public final class h_2 {

    final SVG svg;
    private final Resources resources;
    private final int resId;
    /** The root element. */
    public ae_2 a;
    /** Render DPI. */
    public float d;
    public final b_2 e = new b_2();

    private h_2(SVG svg, Resources resources, int resId) {
        this.svg = svg;
        this.resources = resources;
        this.resId = resId;
        d = svg.getRenderDPI();
        a = new ae_2();
        RectF box = svg.getDocumentViewBox();
        a.x = box == null ? null : new a_2(box.left, box.top, box.width(), box.height());
        PreserveAspectRatio ratio = svg.getDocumentPreserveAspectRatio();
        a.w = ratio == null ? null : new f_2(ratio);
        a.c = svg.getDocumentWidth() < 0 ? null : new ac_2(svg.getDocumentWidth());
        a.d = svg.getDocumentHeight() < 0 ? null : new ac_2(svg.getDocumentHeight());
    }

    public static h_2 a(Resources resources, int resId) throws SVGParseException {
        return new h_2(SVG.getFromResource(resources, resId), resources, resId);
    }

    /** Adds CSS for the next draw. */
    public void a(String css) {
        e.css = css;
    }

    /** The element with this id: a view element with its viewBox and preserveAspectRatio, or null. */
    public ak_2 b(String id) throws XmlPullParserException, IOException {
        try (InputStream in = resources.openRawResource(resId)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || !id.equals(parser.getAttributeValue(null, "id"))) {
                    continue;
                }
                ak_2 element = "view".equals(parser.getName()) ? new be_2() : new ak_2();
                element.id = id;
                if (element instanceof be_2) {
                    String viewBox = parser.getAttributeValue(null, "viewBox");
                    String ratio = parser.getAttributeValue(null, "preserveAspectRatio");
                    if (viewBox != null) {
                        String[] v = viewBox.trim().split("[\\s,]+");
                        ((be_2) element).x = new a_2(Float.parseFloat(v[0]), Float.parseFloat(v[1]),
                                Float.parseFloat(v[2]), Float.parseFloat(v[3]));
                    }
                    ((be_2) element).w = ratio == null ? null : new f_2(PreserveAspectRatio.of(ratio));
                }
                return element;
            }
        }
        return null;
    }

    /** A box: a and b its corner, c and d its width and height. */
    public static final class a_2 {
        public float a;
        public float b;
        public float c;
        public float d;

        public a_2(float a, float b, float c, float d) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
        }

        public a_2(a_2 box) {
            this(box.a, box.b, box.c, box.d);
        }
    }

    /** A length in pixels. */
    public static final class ac_2 {
        final float value;

        ac_2(float value) {
            this.value = value;
        }

        public float a(i_2 renderer, float reference) {
            return value;
        }
    }

    /** A style; the served library keeps its own. */
    public static final class ad_2 {
        public static ad_2 a() {
            return new ad_2();
        }
    }

    public static class ak_2 {
        String id;
    }

    /** The root svg element: c and d its width and height, x its viewBox, w its preserveAspectRatio. */
    public static final class ae_2 extends ak_2 {
        public ac_2 c;
        public ac_2 d;
        public a_2 x;
        public f_2 w;
    }

    /** A view element: x its viewBox, w its preserveAspectRatio. */
    public static final class be_2 extends ak_2 {
        public a_2 x;
        public f_2 w;
    }
}
