/* Stand-in for the bundled SVG library's preserveAspectRatio value, held by the served library's. */
package bn;

import com.caverock.androidsvg.PreserveAspectRatio;

public final class f_2 {

    final PreserveAspectRatio value;

    f_2(PreserveAspectRatio value) {
        this.value = value;
    }
}
