package ay;

/** Stand-in for the bundled image loader's fit-in-view transformation. */
public final class o_2 {
}
