/* Stand-in for the bundled image loader's downsampling strategy; a is the one that fits. */
package ay;

public final class j_2 {

    public static final j_2 a = new j_2();
}
