/*
 * Builds the launch activity through setup, so it is created, started and resumed, then waits for
 * its thumbnails. It then draws the decor view, at its laid-out size, into an ARGB bitmap and
 * saves it as a PNG at full quality.
 */
package com.lanrero.offline.background.nature.image.scenerywallpapers.amazing.road;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, its host here: launches what the launcher would, draws the
 * window into target/screen.png and prints what the screen shows. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  @Test public void start() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Activity activity = Robolectric.buildActivity(
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
    // Drawing before the thumbnails arrive would save empty grid cells.
    int thumbnails = Screens.awaitThumbnails(activity);

    View window = activity.getWindow().getDecorView();
    // The bitmap takes the window's laid-out size. Native graphics mode lets the draw produce real
    // pixels.
    Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
    window.draw(new Canvas(screen));
    // The target directory must already exist, or the stream fails to open. Try-with-resources
    // closes the file even if compress throws.
    try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
      screen.compress(Bitmap.CompressFormat.PNG, 100, out);
    }

    System.out.println("Title: " + activity.getTitle());
    System.out.println("Thumbnails shown: " + thumbnails);
  }
}
