/* Stand-in for the bundled SVG library's render options: what a draw may override. */
package bn;

public final class g_2 {

    /** CSS added for this draw. */
    public String a;
    public f_2 b;
    /** Id of the element to draw as the target. */
    public String c;
    public h_2.a_2 d;
    /** Id of the view element to draw through. */
    public String e;
    /** The viewport. */
    public h_2.a_2 f;

    public boolean a() {
        return a != null;
    }
}
