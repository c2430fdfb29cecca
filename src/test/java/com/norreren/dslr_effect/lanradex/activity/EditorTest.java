/*
 * Drives the whole editor under Robolectric. open answers the gallery pick with a generated
 * checked PNG. The tests then tap shapes, send hand-built touch events to TouchImageView or toggle
 * the outline box, and read the results from the activity's static fields and the view's bitmaps.
 * Drawing the view is what composes displayBitmap, so the tests draw before reading it. The
 * checked pattern makes sharp and blurred pixels differ at any point.
 */
package com.norreren.dslr_effect.lanradex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.norreren.dslr_effect.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /** Starts the editor and answers its gallery pick with the given file, as the gallery would. */
    static LanraDexActivity open(File photo) {
        // setup() runs create, start and resume, so onCreate has already fired the pick intent
        // that the next lines fetch and check.
        LanraDexActivity activity = Robolectric.buildActivity(LanraDexActivity.class).setup().get();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // The reply carries a file Uri, which the editor opens through its content resolver. idle
        // then runs whatever the result posted to the main thread.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A 400 x 300 photo of small red and blue checks, which blurring turns to purple. */
    static File checkedPhoto() throws IOException {
        int[] pixels = new int[400 * 300];
        for (int i = 0; i < pixels.length; i++) {
            // i % 400 is x and i / 400 is y, so the checks are 4 x 4 pixels. Pixel (200, 150)
            // gives 50 + 37 = 87, which is odd, so blue; pixel (2, 2) gives 0, so red.
            pixels[i] = (i % 400 / 4 + i / 400 / 4) % 2 == 0 ? Color.RED : Color.BLUE;
        }
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, 400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static Bitmap draw(View view) {
        // The view must be laid out first, because a width or height of 0 makes createBitmap
        // throw.
        Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        return screen;
    }

    static void tapShape(Activity activity, int index) {
        ((ViewGroup) activity.findViewById(R.id.shapeStrip)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The drawn result is discarded; the draw pass is what brings displayBitmap up to date
        // with the tap before a test reads it.
        draw(LanraDexActivity.touchImageView);
    }

    /**
     * Builds one pointer per x, y pair, with ids counting up from 0; a trailing odd value is
     * dropped.
     */
    static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /**
     * ACTION_POINTER_DOWN with pointer index 1 in the index bits, which means the second finger
     * landing: 5 | (1 << 8) = 261.
     */
    static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    @Test
    public void pickedShapeStaysSharpOnTheBlurredPhotoAndSwapsOnASecondTap() throws IOException {
        LanraDexActivity activity = open(checkedPhoto());
        TouchImageView view = LanraDexActivity.touchImageView;
        draw(view);
        Bitmap photo = LanraDexActivity.photoBitmap;
        Bitmap blurred = LanraDexActivity.blurredBitmap;
        // 400 is below MAX_SIDE, so the photo is not sampled down.
        assertEquals(400, LanraDexActivity.photoWidth);
        assertNotEquals(photo.getPixel(200, 150), blurred.getPixel(200, 150));
        // Before any shape is picked, the whole view shows the blurred copy.
        assertEquals(blurred.getPixel(200, 150), view.displayBitmap.getPixel(200, 150));
        assertEquals(View.GONE, LanraDexActivity.shapeOptionsView.getVisibility());

        tapShape(activity, 0);
        assertEquals(View.VISIBLE, LanraDexActivity.shapeOptionsView.getVisibility());
        // After one tap the picked shape sits over the centre and shows the sharp photo, while the
        // corner stays blurred.
        assertEquals(photo.getPixel(200, 150), view.displayBitmap.getPixel(200, 150));
        assertEquals(blurred.getPixel(2, 2), view.displayBitmap.getPixel(2, 2));

        // A second tap on the same shape inverts it: blurred inside, sharp outside.
        tapShape(activity, 0);
        assertEquals(blurred.getPixel(200, 150), view.displayBitmap.getPixel(200, 150));
        assertEquals(photo.getPixel(2, 2), view.displayBitmap.getPixel(2, 2));
    }

    @Test
    public void oneFingerDragMovesTheShapeByTheFingersMove() throws IOException {
        open(checkedPhoto());
        TouchImageView view = LanraDexActivity.touchImageView;
        float x = view.translation.x;
        float y = view.translation.y;
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 80, 70));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 80, 70));
        // The shape moves by exactly the finger's move: 80 - 50 across and 70 - 50 down.
        assertEquals(x + 30, view.translation.x, 0.01f);
        assertEquals(y + 20, view.translation.y, 0.01f);
    }

    @Test
    public void pinchHoldsZoomWithin100And1200() throws IOException {
        open(checkedPhoto());
        TouchImageView view = LanraDexActivity.touchImageView;
        // The fingers start 180 apart, then spread to 240 and then to 2400. The 2400 spread pushes
        // zoom up to its 1200 ceiling, and scaledBitmap is resized along with it.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1000, 100));
        view.dispatchTouchEvent(touch(SECOND_DOWN, 1000, 100, 1180, 100));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 1000, 100, 1240, 100));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 100, 2400, 100));
        assertEquals(1200, view.zoom);
        assertEquals(1200, TouchImageView.scaledBitmap.getWidth());
        // Dropping the spread from 2400 to 180 pulls zoom down to its floor of 100.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 1110, 100, 1290, 100));
        assertEquals(100, view.zoom);
    }

    @Test
    public void twoFingerTurnRotatesTheShape() throws IOException {
        open(checkedPhoto());
        TouchImageView view = LanraDexActivity.touchImageView;
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 200, 200));
        view.dispatchTouchEvent(touch(SECOND_DOWN, 200, 200, 300, 200));
        // This move repeats the down positions, so the turn starts with the second finger level
        // and to the right of the first. Moving that finger straight below the first is a 90
        // degree turn in screen coordinates, where y grows downward.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 200, 200, 300, 200));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 200, 200, 200, 300));
        assertEquals(90, view.rotation, 0.01f);
    }

    @Test
    public void outlineOnDrawsTheShapesSvgOutlineOnThePhoto() throws IOException {
        LanraDexActivity activity = open(checkedPhoto());
        TouchImageView view = LanraDexActivity.touchImageView;
        draw(view);
        tapShape(activity, 0);
        LanraDexActivity.outlineBox.setChecked(true);
        draw(view);
        Bitmap outline = view.renderedBitmap;
        // Treats renderedBitmap as square. At 370 pixels wide, the probe lands on (185,
        // Math.round(18.5)) = (185, 19).
        int size = outline.getWidth();
        int yellow = Color.parseColor("#FFEB3B");
        // Shape 0 is a circle of radius 166.5 in a 370 wide space: its top edge is stroked, its middle empty.
        assertEquals(yellow, outline.getPixel(size / 2, Math.round(size * 18.5f / 370)));
        assertEquals(0, Color.alpha(outline.getPixel(size / 2, size / 2)));
        int[] shown = new int[400 * 300];
        view.displayBitmap.getPixels(shown, 0, 400, 0, 0, 400, 300);
        // The outline also reaches the shown image: at least one pixel of the 400 x 300 view is
        // exactly that yellow.
        assertTrue(Arrays.stream(shown).anyMatch(pixel -> pixel == yellow));
    }

    @Test
    public void cancelledPickClosesTheEditor() {
        LanraDexActivity activity = Robolectric.buildActivity(LanraDexActivity.class).setup().get();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancel carries no data, and the editor finishes at once.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }
}
