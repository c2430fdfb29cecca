/* Stand-in for the bundled image loader's fit-in-view transformation. */
package ay;

public final class o_2 {
}
