/*
 * Robolectric tests of the photo viewer, opened by tapping an index thumbnail. Paging must show
 * each photo's title and caption, and Up must finish the screen. The captions menu item must
 * toggle every page and keep its state through recreation. Set wallpaper and Share are checked
 * with and without the permission, with and without apps that take the intents, and with and
 * without a writable files folder. Each test starts fresh screens through Screens, and the titles
 * and captions arrays give the expected text by position.
 */
package com.lanrero.offline.background.nature.image.scenerywallpapers.amazing.road;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
  private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources resources = app.getResources();
  /**
   * Expected title and caption for each position, in the same order as the photo files.
   */
  private final String[] titles = resources.getStringArray(R.array.Photogallery_1577803296_0e2ad9b34f_55178536e5_photo_titles);
  private final String[] captions = resources.getStringArray(R.array.Photogallery_1577803296_0e2ad9b34f_55178536e5_photo_captions);

  @Test public void tapOpensThePhotoAndPagesBrowseTheOthers() {
    Photogallery_1577803296_0e2ad9b34f_55178536e5_Content viewer = Screens.openViewer(2).get();
    // The viewer opens at the tapped position, taken from the intent that the tap started.
    assertEquals(2, viewer.pager.getCurrentItem());
    assertPageShows(viewer, 2);

    viewer.pager.setCurrentItem(3);
    assertPageShows(viewer, 3);
    viewer.pager.setCurrentItem(2);
    viewer.pager.setCurrentItem(1);
    assertPageShows(viewer, 1);
  }

  @Test public void upReturnsToTheIndex() {
    Photogallery_1577803296_0e2ad9b34f_55178536e5_Content viewer = Screens.openViewer(0).get();
    // Clicking home goes through onOptionsItemSelected, which finishes the viewer.
    shadowOf(viewer).clickMenuItem(android.R.id.home);
    assertTrue(viewer.isFinishing());
  }

  @Test public void captionsItemHidesAndShowsCaptionsOnEveryPageAndSurvivesRecreation() {
    ActivityController<Photogallery_1577803296_0e2ad9b34f_55178536e5_Content> controller = Screens.openViewer(0);
    Photogallery_1577803296_0e2ad9b34f_55178536e5_Content viewer = controller.get();

    // Each click flips the captions on all the pages made so far, not only on the one shown.
    shadowOf(viewer).clickMenuItem(R.id.captions);
    assertCaptions(viewer, 0, View.GONE);
    assertCaptions(viewer, 1, View.GONE);
    shadowOf(viewer).clickMenuItem(R.id.captions);
    assertCaptions(viewer, 0, View.VISIBLE);
    assertCaptions(viewer, 1, View.VISIBLE);

    // Hidden again before recreation, so the restored pages must come back hidden.
    shadowOf(viewer).clickMenuItem(R.id.captions);
    viewer = controller.recreate().get();
    assertCaptions(viewer, 0, View.GONE);
    // Page 2 is reached only by paging after recreation, and it must take the hidden state too.
    viewer.pager.setCurrentItem(1);
    viewer.pager.setCurrentItem(2);
    assertCaptions(viewer, 2, View.GONE);
  }

  @Test public void setAsWallpaperAsksWithTheRationaleThenCopiesThePhotoAndOpensSetAs() throws Exception {
    // With a rationale due, the first menu choice shows the explanation instead of requesting at
    // once.
    shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
    Photogallery_1577803296_0e2ad9b34f_55178536e5_Content viewer = Screens.openViewer(4).get();

    Screens.chooseFromContextMenu(Screens.page(viewer, 4).findViewById(R.id.photo), "Set wallpaper");
    AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(app.getString(R.string.file_save_permission_request), shadowOf(rationale).getMessage());
    rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    ShadowActivity.PermissionsRequest request = shadowOf(viewer).getLastRequestedPermission();
    assertEquals(2, request.requestCode);
    // Consumes the recorded permission-request start, so that the chooser is the next started
    // activity read.
    shadowOf(viewer).getNextStartedActivity();

    shadowOf(app).grantPermissions(WRITE);
    // The grant is handed back under request code 2, which makes the viewer carry out the copy it
    // held back.
    viewer.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
    // The first copy takes the plain name wallpaper.jpg.
    File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Road Wallpaper/wallpaper.jpg");
    assertArrayEquals(Screens.asset(app, 4), Screens.read(new FileInputStream(copy)));
    Intent setAs = Screens.chosen(viewer);
    assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
    assertEquals(MediaStore.AUTHORITY, setAs.getData().getAuthority());
  }

  @Test public void withoutSetAsAppsThePickerOrElseTheDirectSetRuns() {
    shadowOf(app).grantPermissions(WRITE);
    // checkActivities makes starting an intent that no activity takes fail. So with no Set as app,
    // the viewer must take another path.
    shadowOf(app).checkActivities(true);
    Photogallery_1577803296_0e2ad9b34f_55178536e5_Content viewer = Screens.openViewer(0).get();

    shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
    // No app takes the chooser or ACTION_SET_WALLPAPER here. So nothing is started, and the photo
    // is set directly through WallpaperManager.
    assertNull(shadowOf(viewer).getNextStartedActivity());
    assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    // Two change broadcasts must still give one toast, so the success message is shown once for
    // each set.
    app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
    app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, ShadowToast.shownToastCount());
    assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());

    // Registering an activity that takes ACTION_SET_WALLPAPER with the default category makes the
    // fallback resolvable, since it is resolved with MATCH_DEFAULT_ONLY.
    ComponentName picker = new ComponentName("com.android.wallpaperpicker", "Picker");
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(picker);
    IntentFilter takesSetWallpaper = new IntentFilter(Intent.ACTION_SET_WALLPAPER);
    takesSetWallpaper.addCategory(Intent.CATEGORY_DEFAULT);
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(picker, takesSetWallpaper);
    shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
    assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(viewer).getNextStartedActivity().getAction());
  }

  @Test public void shareSendsACopyThroughTheFileProviderOrNothingWhenTheCopyFails() throws Exception {
    Photogallery_1577803296_0e2ad9b34f_55178536e5_Content viewer = Screens.openViewer(5).get();

    Screens.chooseFromContextMenu(Screens.page(viewer, 5).findViewById(R.id.photo), "Share");
    Intent send = Screens.chosen(viewer);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    // The receiving app can read the URI only with this grant flag.
    assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    // Reads the shared URI back through the file provider and compares the bytes with the asset.
    assertArrayEquals(Screens.asset(app, 5), Screens.stream(app, send.getParcelableExtra(Intent.EXTRA_STREAM)));

    try {
      // A name with no copy behind it, under the file provider's authority, must fail to open.
      Screens.stream(app, Uri.parse("content://" + app.getPackageName() + ".provider/missing.jpg"));
      fail();
    } catch (FileNotFoundException expected) {
      assertTrue(true);
    }

    // Replacing the files directory with a plain file makes the next copy fail, and Share must
    // then start nothing.
    File files = viewer.getFilesDir();
    for (File copy : files.listFiles()) {
      copy.delete();
    }
    // delete succeeds only on an empty directory, which is why the loop above empties it first.
    assertTrue(files.delete() && files.createNewFile());
    shadowOf(viewer).clickMenuItem(R.id.share);
    assertNull(shadowOf(viewer).getNextStartedActivity());
  }

  /**
   * Checks the title and caption text of the page that the pager made at that position.
   */
  private void assertPageShows(Photogallery_1577803296_0e2ad9b34f_55178536e5_Content viewer, int position) {
    View page = Screens.page(viewer, position);
    assertEquals(titles[position], ((TextView) page.findViewById(R.id.title)).getText().toString());
    assertEquals(captions[position], ((TextView) page.findViewById(R.id.caption)).getText().toString());
  }

  private void assertCaptions(Photogallery_1577803296_0e2ad9b34f_55178536e5_Content viewer, int position, int visibility) {
    // Compares the caption area's visibility on the page that the pager made at that position.
    assertEquals(visibility, Screens.page(viewer, position).findViewById(R.id.caption_area).getVisibility());
  }
}
