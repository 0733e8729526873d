package com.lanrero.offline.background.nature.image.scenerywallpapers.amazing.road;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the screens as a user does, and reads back what they hand to other apps.
 */
final class Screens {
  /**
   * The assets folder of the gallery photos. It ends in "/" so that a file name from the photo
   * array appends directly.
   */
  static final String GALLERY = "Photogallery_1577803296_0e2ad9b34f_55178536e5/gallery_0/";

  private Screens() { }

  static Photogallery_1577803296_0e2ad9b34f_55178536e5 startIndex() {
    return Robolectric.buildActivity(Photogallery_1577803296_0e2ad9b34f_55178536e5.class).setup().get();
  }

  /** Taps the index's thumbnail at that position and starts the screen that the tap asks for. */
  static ActivityController<Photogallery_1577803296_0e2ad9b34f_55178536e5_Content> openViewer(int position) {
    Activity index = startIndex();
    // Robolectric records the started intent instead of launching it.
    entry(index, position).performClick();
    Intent opened = shadowOf(index).getNextStartedActivity();
    assertEquals(Photogallery_1577803296_0e2ad9b34f_55178536e5_Content.class.getName(), opened.getComponent().getClassName());
    // The recorded intent is reused so that its extras, such as the index position, reach the
    // viewer.
    return Robolectric.buildActivity(Photogallery_1577803296_0e2ad9b34f_55178536e5_Content.class, opened).setup();
  }

  /** The index's grid entry at that position. */
  static View entry(Activity index, int position) {
    // The child index equals the adapter position only while every entry is laid out and none has
    // been recycled by scrolling.
    return ((ViewGroup) index.findViewById(R.id.recycler)).getChildAt(position);
  }

  /** The index's thumbnail views, in grid order. */
  static List<ImageView> thumbnails(Activity index) {
    List<ImageView> thumbnails = new ArrayList<ImageView>();

    for (int i = 0; i < ((ViewGroup) index.findViewById(R.id.recycler)).getChildCount(); i++) {
      thumbnails.add(entry(index, i).findViewById(R.id.thumbnail));
    }

    return thumbnails;
  }

  /** Waits up to five seconds for the thumbnails' bitmaps; returns how many are shown. */
  static int awaitThumbnails(Activity index) throws InterruptedException {
    int shown = 0;

    // At most 500 tries of 10 ms, about five seconds. The loop keeps going while nothing is shown
    // or while fewer thumbnails are shown than there are entries.
    for (int tries = 0; tries < 500 && (shown == 0 || shown < thumbnails(index).size()); tries++) {
      // Sleeping gives the decoder thread time to run, and idling then runs the callbacks it
      // posted.
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
      shown = 0;

      for (ImageView thumbnail : thumbnails(index)) {
        // A drawable counts only if the view is also shown on screen.
        shown += thumbnail.getDrawable() != null && thumbnail.isShown() ? 1 : 0;
      }
    }

    return shown;
  }

  /** The viewer's page at that position, as made by its pager. */
  static View page(Photogallery_1577803296_0e2ad9b34f_55178536e5_Content viewer, int position) {
    // Runs pending main-thread work, such as fragment transactions, so the page's view exists.
    shadowOf(Looper.getMainLooper()).idle();
    return viewer.pagerAdapter.fragments.get(position).get().getView();
  }

  /** Long-presses the view and picks the context menu's item with that title. */
  static void chooseFromContextMenu(View view, String title) {
    // Robolectric shows a view's context menu as a dialog, so it is read back as the latest
    // dialog.
    view.performLongClick();
    AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
    Adapter items = shadowOf(menu).getAdapter();

    for (int i = 0; i < items.getCount(); i++) {
      if (title.equals(((MenuItem) items.getItem(i)).getTitle().toString())) {
        shadowOf(menu).clickOnItem(i);
        return;
      }
    }

    fail("no context menu item " + title);
  }

  /** The intent that the started "Set as" or share chooser wraps. */
  static Intent chosen(Activity activity) {
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The wrapped intent is what a chosen app would receive.
    return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
  }

  static byte[] asset(Context context, int position) throws IOException {
    String[] files = context.getResources().getStringArray(R.array.Photogallery_1577803296_0e2ad9b34f_55178536e5_photo_files);
    return read(context.getAssets().open(GALLERY + files[position]));
  }

  /** Reads the stream as a receiving app does, through the ContentResolver. */
  static byte[] stream(Context context, Uri uri) throws IOException {
    return read(context.getContentResolver().openInputStream(uri));
  }

  /**
   * Closes the stream once it is fully read.
   */
  static byte[] read(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];

    for (int n; (n = in.read(buffer)) != -1; ) {
      out.write(buffer, 0, n);
    }

    in.close();
    return out.toByteArray();
  }
}
