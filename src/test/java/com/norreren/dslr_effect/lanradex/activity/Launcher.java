/*
 * Runs the editor end to end under Robolectric on a real photo file, reusing EditorTest's open and
 * draw helpers. It then writes the decor view, drawn twice, as a PNG.
 */
package com.norreren.dslr_effect.lanradex.activity;

import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app on its host here: opens the editor, answers its gallery pick with the photo
 * named by -Dphoto, and saves what the screen shows to target/screen.png. The test command skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws IOException {
        // Without -Dphoto, new File receives null and throws NullPointerException.
        LanraDexActivity activity = EditorTest.open(new File(System.getProperty("photo")));
        View screen = activity.getWindow().getDecorView();
        // The editor composes the photo in one frame and shows it in the next.
        EditorTest.draw(screen);
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            EditorTest.draw(screen).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + file.getAbsolutePath());
    }
}
