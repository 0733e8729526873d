/*
 * Robolectric tests of the index screen. They check that it starts from the package's launch
 * intent with its title and one thumbnail for each listed photo, and that the context menu's Set
 * wallpaper and Share items work. Set wallpaper is checked with the storage permission granted,
 * denied, and asked again after a rationale. Share is checked by reading the sent URI back through
 * the content resolver. The helpers in Screens make the taps and read back the started intents.
 */
package com.lanrero.offline.background.nature.image.scenerywallpapers.amazing.road;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IndexTest {
  private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Folder the copies are written to. The tests expect wallpaper.jpg first, then wallpaper1.jpg
   * for a second copy.
   */
  private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Road Wallpaper");

  @Test public void launcherShowsEachPhotosThumbnail() throws Exception {
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // Starts whichever activity the launcher would start, rather than naming the index class.
    Activity index = Robolectric.buildActivity(
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
    String[] files = app.getResources().getStringArray(R.array.Photogallery_1577803296_0e2ad9b34f_55178536e5_photo_files);

    assertEquals(app.getString(R.string.Photogallery_1577803296_0e2ad9b34f_55178536e5_activity_title), index.getTitle());
    // Every listed photo must end up with a visible thumbnail.
    assertEquals(files.length, Screens.awaitThumbnails(index));
    List<ImageView> thumbnails = Screens.thumbnails(index);
    for (int i = 0; i < files.length; i++) {
      Bitmap shown = ((BitmapDrawable) thumbnails.get(i).getDrawable()).getBitmap();
      Bitmap photo = BitmapFactory.decodeStream(app.getAssets().open(Screens.GALLERY + files[i]));
      // Comparing the top-left pixel checks that the right asset is shown, whatever size the
      // thumbnail was decoded at.
      assertEquals(photo.getPixel(0, 0), shown.getPixel(0, 0));
    }
  }

  @Test public void setWallpaperCopiesThePhotoUnderUniqueNamesAndOpensSetAs() throws Exception {
    // Granted up front, so the copy is made at once with no permission request.
    shadowOf(app).grantPermissions(WRITE);
    Activity index = Screens.startIndex();

    Screens.chooseFromContextMenu(Screens.entry(index, 1), "Set wallpaper");
    assertArrayEquals(Screens.asset(app, 1), Screens.read(new FileInputStream(new File(folder, "wallpaper.jpg"))));
    Intent setAs = Screens.chosen(index);
    assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
    assertEquals(MediaStore.AUTHORITY, setAs.getData().getAuthority());

    Screens.chooseFromContextMenu(Screens.entry(index, 2), "Set wallpaper");
    // The second copy must not overwrite the first, so it takes the next name.
    assertArrayEquals(Screens.asset(app, 2), Screens.read(new FileInputStream(new File(folder, "wallpaper1.jpg"))));
  }

  @Test public void deniedPermissionSetsNothingAndTheRationaleAsksAgain() {
    Activity index = Screens.startIndex();

    Screens.chooseFromContextMenu(Screens.entry(index, 0), "Set wallpaper");
    ShadowActivity.PermissionsRequest request = shadowOf(index).getLastRequestedPermission();
    // The screen asks with request code 2. The result below is passed back with the same code.
    assertEquals(2, request.requestCode);
    assertArrayEquals(new String[]{WRITE}, request.requestedPermissions);
    // Robolectric records the permission request as a started activity. Reading it here consumes
    // it, so the next check sees only later starts.
    assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(index).getNextStartedActivity().getAction());

    index.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
    // A denial starts nothing and writes no file.
    assertNull(shadowOf(index).getNextStartedActivity());
    assertFalse(new File(folder, "wallpaper.jpg").exists());

    // With a rationale due, the next choice shows the explanation dialog before asking again.
    shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
    Screens.chooseFromContextMenu(Screens.entry(index, 0), "Set wallpaper");
    AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(app.getString(R.string.file_save_permission_request), shadowOf(rationale).getMessage());
    rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Idling the main looper runs the work queued by the dialog button's click, which makes the
    // new request.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, shadowOf(index).getLastRequestedPermission().requestCode);
    // A new request object shows that the permission was asked for again, not just the old request
    // still being recorded.
    assertNotSame(request, shadowOf(index).getLastRequestedPermission());
  }

  @Test public void shareStreamsThePhotoFromTheAssets() throws Exception {
    Activity index = Screens.startIndex();

    Screens.chooseFromContextMenu(Screens.entry(index, 3), "Share");
    Intent send = Screens.chosen(index);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    // The stream extra must read back the same bytes as the asset.
    assertArrayEquals(Screens.asset(app, 3), Screens.stream(app, send.getParcelableExtra(Intent.EXTRA_STREAM)));

    try {
      // A missing asset under the asset provider's authority must fail with FileNotFoundException.
      Screens.stream(app, Uri.parse("content://" + app.getPackageName() + ".provider.FileAssetProvider/" + Screens.GALLERY + "missing.jpg"));
      fail();
    } catch (FileNotFoundException expected) {
      assertTrue(true);
    }
  }
}
