/*
 * Stand-in for the bundled image loader's request options. No caller shows what e() and c()
 * change, so they give the options back as they are.
 */
package bh;

public final class f_2 {

    public f_2 e() {
        return this;
    }

    public f_2 c() {
        return this;
    }
}
