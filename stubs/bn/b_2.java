/* Stand-in for the bundled SVG library's CSS rules: the style sheet that render options add. */
package bn;

public final class b_2 {

    String css;

    /** Drops the rules that came from the given source. */
    public void a(t_2 source) {
        css = null;
    }

    public static final class p_2 {
        /** The element the draw targets. */
        public h_2.ak_2 a;
    }

    public enum t_2 {
        RenderOptions
    }
}
