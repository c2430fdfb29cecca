/*
 * Checks the more-apps list in the editor and in the Back dialog against AppFeed's items, each
 * shown 40 times over. JUnit creates a fresh instance per test, so each test gets its own editor.
 * Its gallery pick is left unanswered, since only the lists are needed.
 */
package com.norreren.dslr_effect.lanradex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.branding.AppItem;

import com.norreren.dslr_effect.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import promo.AppFeed;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    private final LanraDexActivity editor = Robolectric.buildActivity(LanraDexActivity.class).setup().get();
    private final List<AppItem> apps = AppFeed.apps();

    @Test
    public void stripRepeatsEachApp40TimesAndWrapsRound() {
        ListView strip = (ListView) editor.findViewById(R.id.appList);
        ListAdapter adapter = strip.getAdapter();
        assertEquals(apps.size() * 40, adapter.getCount());
        // Row apps.size() + 1 shows apps[1], because positions wrap by the list's size: with 5
        // apps, row 6 shows item 1.
        TextView name = (TextView) adapter.getView(apps.size() + 1, null, strip).findViewById(R.id.txtname);
        assertEquals(apps.get(1).name, name.getText().toString());
    }

    @Test
    public void backOpensTheAppsDialogAndExitClosesTheEditor() {
        editor.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(apps.size() * 40, ((ListView) shadowOf(dialog).getView()).getAdapter().getCount());
        // Showing the dialog by itself does not finish the editor.
        assertFalse(editor.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any work posted by the Exit click before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
    }
}
