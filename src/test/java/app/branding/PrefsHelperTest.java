/*
 * Under Robolectric, checks that a value stored through PrefsHelper reads back and that a key
 * never set reads as an empty string. getInstance runs first, with the test application.
 */
package app.branding;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsHelperTest {

    @Test
    public void setPrefIsReadBackAndAKeyNeverSetReadsEmpty() {
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        PrefsHelper.setPref("lastShape", "6");
        assertEquals("6", PrefsHelper.getPref("lastShape"));
        assertEquals("", PrefsHelper.getPref("neverSet"));
    }
}
