/*
 * Captures a screen image on demand. The test starts the words screen, or the share screen with
 * shared text, and lets pending main-thread work run. It then draws the window's decor view into a
 * bitmap and writes it as a PNG under target. It asserts nothing, so it fails only if starting,
 * drawing or writing fails.
 */
package com.torvibex.dictionary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start, run on demand: starts -Dscreen (words, or share with -Dtext) and saves target/SCREEN.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "words");
        // Any value other than "share" starts the words screen but still names the image after the
        // value: -Dscreen=foo writes target/foo.png showing the words screen.
        Activity activity = "share".equals(screen)
                ? Robolectric.buildActivity(ShareActivity.class, new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, System.getProperty("text", ""))).setup().get()
                : Robolectric.buildActivity(WordsActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        // Sized to the laid-out decor view; the native graphics mode lets the draw produce real
        // pixels.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The target directory must already exist; try-with-resources closes the stream, and PNG
        // compression ignores the quality of 100.
        try (FileOutputStream out = new FileOutputStream("target/" + screen + ".png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
