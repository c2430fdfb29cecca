/*
 * Checks the caption colour, caption font and sticker pickers, each on a fresh editor per test.
 * Each test clicks a child of the laid-out strip or grid and reads the caption's colour or font
 * metrics, or the sticker's image.
 */
package com.norreren.dslr_effect.lanradex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norreren.dslr_effect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    private final LanraDexActivity editor = Robolectric.buildActivity(LanraDexActivity.class).setup().get();
    private final TextView caption = (TextView) editor.findViewById(R.id.caption);

    @Test
    public void swatchTapColoursTheCaption() {
        ((ViewGroup) editor.findViewById(R.id.colorStrip)).getChildAt(2).performClick();
        // Swatch 2 maps to text_colors[2], which the test expects to be #F44336.
        assertEquals(Color.parseColor("#F44336"), caption.getCurrentTextColor());
    }

    @Test
    public void fontRowTapSetsTheCaptionsTypeface() {
        Paint paint = caption.getPaint();
        // The starting typeface is proportional, so four i's and four M's differ in width by more
        // than 0.5.
        assertNotEquals(paint.measureText("iiii"), paint.measureText("MMMM"), 0.5f);
        // Row 1 is DejaVu Sans Mono, where every letter has the same width.
        ((ViewGroup) editor.findViewById(R.id.fontStrip)).getChildAt(1).performClick();
        // After the pick, both strings measure the same width.
        assertEquals(paint.measureText("iiii"), paint.measureText("MMMM"), 0.01f);
    }

    @Test
    public void stickerTapShowsThatStickerOnThePhoto() {
        GridView grid = (GridView) editor.findViewById(R.id.stickerGrid);
        ImageView sticker = (ImageView) editor.findViewById(R.id.sticker);
        assertEquals(View.GONE, sticker.getVisibility());
        // Position 1 selects sticker_2 from the editor's list, and the sticker view, hidden until
        // now, is shown.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(View.VISIBLE, sticker.getVisibility());
        // Sticker 2 is a green square.
        assertEquals(Color.rgb(67, 160, 71), ((BitmapDrawable) sticker.getDrawable()).getBitmap().getPixel(48, 48));
    }
}
