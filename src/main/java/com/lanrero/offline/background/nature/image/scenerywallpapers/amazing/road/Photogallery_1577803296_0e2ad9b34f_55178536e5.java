/*
 * Shows a grid of thumbnails for photos bundled in the app's assets, opens a detail screen when
 * one is tapped, and offers a long-press menu to set a photo as wallpaper or share it. onCreate
 * sizes the thumbnails from the display and attaches GalleryAdapter, whose view holders send taps
 * to onItemClick and menu choices to onContextItemSelected. Setting a wallpaper first checks the
 * external-storage write permission, keeping the chosen position in pendingPosition so
 * onRequestPermissionsResult can resume with applyWallpaper. applyWallpaper either copies the
 * asset into the public Pictures folder and hands a media-store Uri to a "set as" chooser, or
 * streams the asset straight to WallpaperManager. The settingWallpaper flag, raised before a
 * direct write, lets the receiver registered in onCreate and removed in onDestroy show a success
 * toast when the system reports the change.
 */
package com.lanrero.offline.background.nature.image.scenerywallpapers.amazing.road;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1577803296_0e2ad9b34f_55178536e5 extends AndromoActivity implements ItemClickListener {
  /**
   * Computed once when the class loads and static so the static nested view holder can read it; it
   * gates the wallpaper menu entry and both wallpaper paths.
   */
  static private boolean wallpaperEnabled = !DeviceCapabilities.isWallpaperUnsupported();
  /**
   * Also static so the view holder can use it to decide whether to add the share menu entry.
   */
  static private boolean shareEnabled     = true;
  /**
   * One gate shared by every instance; isFeatureEnabled queries it with the key "none".
   */
  static private FeatureGate featureGate = new FeatureGate();

  /**
   * The -1 sentinel is checked in onCreate, which replaces it with the IndexLoader result.
   */
  int  initialPosition = -1; // use IndexLoader value
  /**
   * Set to 2 just before a permission request, so the dialog listener, the direct request and case
   * 2 of onRequestPermissionsResult all use the same code.
   */
  int  permissionRequestCode;
  /**
   * Adapter position remembered across the asynchronous permission request, so the wallpaper can
   * be applied once the result arrives.
   */
  private int pendingPosition;
  private int lastPosition = -1;
  /**
   * True only while a direct WallpaperManager write is under way; the receiver clears it after
   * showing the success toast, and an IOException clears it too. The chooser path never sets it.
   */
  private boolean settingWallpaper = false;
  /**
   * An inner, non-static class, so it can read and reset this activity's settingWallpaper flag.
   */
  private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();

  // Working with photos & pictures
  private Uri saveImageToPictures(int position, boolean isWallpaper) {
    final String assetPath = getAssetPath(position);
    Uri uri = null;

    if (assetPath != "") {
      uri = Uri.parse(assetPath);

      if (uri != null) {
        String fileNameWithExtension = uri.getLastPathSegment();
        // The extension keeps its dot: for "sunset.jpg" lastIndexOf returns 6 and substring gives
        // ".jpg".
        int startOfExtension = fileNameWithExtension.lastIndexOf(".");
        String fileExtension = fileNameWithExtension.substring(startOfExtension);
        String defaultBaseFileName = isWallpaper ? "wallpaper" : "image";
        String baseName = defaultBaseFileName;
        String extension = ".jpg";

        // Wallpaper copies always use the base name "wallpaper" with the asset's extension, so
        // repeated saves become wallpaper.jpg, wallpaper1.jpg, wallpaper2.jpg and so on through
        // uniqueFilePath.
        if (isWallpaper) {
          if (fileNameWithExtension != null && !"".equals(fileNameWithExtension)) {
            startOfExtension = fileNameWithExtension.lastIndexOf(".");
            extension = fileNameWithExtension.substring(startOfExtension);
            baseName = defaultBaseFileName;
          }
        } else {
          if (fileNameWithExtension != null && !"".equals(fileNameWithExtension)) {
            baseName = fileNameWithExtension;
            extension = fileExtension;
          }
        }

        File directory = null;

        // API 8 and later ask the platform for the public Pictures directory; older versions build
        // the same folder by hand from the external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
          directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Road Wallpaper");
        } else {
          directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Road Wallpaper");
        }

        if (!directory.exists()) {
          // mkdirs also creates any missing parent directories; its boolean result is not checked.
          directory.mkdirs();
        }

        String fullPath = directory.getAbsolutePath();
        String fullPathName = null;

        if (fullPath != null) {
          fullPathName = uniqueFilePath(fullPath, baseName, extension);
        }

        File file = null;

        if (fullPathName != null) {
          uri = Uri.parse(fullPathName);

          if (uri != null) {
            file = new File(uri.getPath());
          }
        } else {
          uri = null;
        }

        if (file != null) {
          try {
            copyAssetToFile(getResources().getAssets().openFd(assetPath), file);
            // Scanning makes the copy visible to gallery apps and gives getMediaUri a media-store
            // row to find.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            sendBroadcast(mediaScanIntent);
          } catch (IOException e) {
            // A failed copy removes the partial file and tells the user with a toast.
            e.printStackTrace();
            file.delete();
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
          }
        }
      }
    }

    return uri;
  }

  /**
   * Looks up the media-store row whose DATA column equals the file's absolute path and builds a
   * content Uri from its _ID; for example, id 42 gives EXTERNAL_CONTENT_URI followed by "/42".
   * With no row and an existing file it inserts a row holding only the path and returns the new
   * Uri. It returns null when the file does not exist.
   */
  private static Uri getMediaUri(Context context, File file) {
    final String path = file.getAbsolutePath();
    Uri uri = null;
    Cursor cursor = context.getContentResolver().query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        new String[]{MediaStore.Images.Media._ID},
        MediaStore.Images.Media.DATA + "=? ",
        new String[]{path}, null);

    // moveToFirst is false when no row matches; the cursor is closed on both branches.
    if (cursor != null && cursor.moveToFirst()) {
      int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
      uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
      cursor.close();
    } else {
      if (cursor != null) {
        cursor.close();
      }
      // sendBroadcast returns before the scan runs, so the row may not exist yet, and inserting it
      // here still yields a content Uri for the chooser.
      if (file.exists()) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
      } else {
        return null;
      }
    }

    return uri;
  }

  private static String uniqueFilePath(String directory, String baseName, String extension) {
    String fullName = baseName + extension;
    File f = new File(directory, fullName);
    int count = 0;

    while (f.exists()) {
      count++;
      fullName = baseName + count + extension;
      f = new File(directory, fullName);
    }

    return "file://" + directory + File.separator + fullName;
  }

  /**
   * Streams the asset's bytes into target in 8 KiB chunks through buffered streams. IOExceptions
   * are logged and rethrown, so saveImageToPictures can delete the file and show a toast.
   */
  private static void copyAssetToFile(AssetFileDescriptor assetfd, File target) throws IOException {
    InputStream fin = null;
    OutputStream fout = null;
    byte[] buffer;

    try {
      fin = new BufferedInputStream(assetfd.createInputStream());
      buffer = new byte[8 * 1024];
      fout = new BufferedOutputStream(new FileOutputStream(target));
      int count;

      // read returns -1 at end of stream, and a chunk may be shorter than the buffer, so only
      // count bytes are written.
      while ((count = fin.read(buffer)) != -1) {
        fout.write(buffer, 0, count);
      }
    } catch (IOException e) {
      e.printStackTrace();
      throw e;
    } finally {
      try {
        if (fin != null) {
          fin.close();
        }
        if (fout != null) {
          // Closing the buffered output flushes its last bytes to disk, so the file is complete
          // only after this close.
          fout.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
        throw e;
      }
    }
  }

  /**
   * Maps a position to "Photogallery_1577803296_0e2ad9b34f_55178536e5/gallery_0/<name>" using the
   * photo_files array, or returns "" for an empty entry. The adapter lists names from the
   * photo_index_files array, so positions here assume both arrays hold photos in the same order.
   */
  private String getAssetPath(int position) {
    String[] files = getResources().getStringArray(R.array.Photogallery_1577803296_0e2ad9b34f_55178536e5_photo_files);
    String assetFile = "";

    if (files[position] != "") {
      assetFile = "Photogallery_1577803296_0e2ad9b34f_55178536e5" + "/" + "gallery_0" + "/" + files[position];
    }

    return assetFile;
  }

  /**
   * From API 9 on, or when WallpaperSupport prefers a chooser, this goes through setAsWallpaper.
   * Otherwise it streams the asset straight into WallpaperManager, closing the stream in finally
   * even if setStream throws.
   */
  private void applyWallpaper(int position) {
    if (wallpaperEnabled) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperSupport.isChooserPreferred()) {
        setAsWallpaper(position);
      } else {
        final String assetPath = getAssetPath(position);
        if (assetPath != "") {
          try {
            // Raised before the write so the ACTION_WALLPAPER_CHANGED broadcast that follows
            // produces the success toast.
            settingWallpaper = true;
            final InputStream is = getResources().getAssets().open(assetPath);
            final WallpaperManager wm = WallpaperManager.getInstance(this);
            try {
              wm.setStream(is);
            } finally {
              is.close();
            }
          } catch (IOException e) {
            settingWallpaper = false;
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
          }
        }
      }
    }
  }

  /**
   * Saves a copy, resolves its media-store Uri and offers it through an ACTION_ATTACH_DATA ("set
   * as") chooser. If no activity can handle that, it opens the WallpaperSupport fallback when one
   * exists, and otherwise writes the asset directly through WallpaperManager.
   */
  private void setAsWallpaper(int position) {
    if (wallpaperEnabled) {
      String assetPath = getAssetPath(position);

      if (assetPath != "") {
        // wallpaperEnabled is always true inside this branch, so the copy is named as a wallpaper.
        Uri uri = saveImageToPictures(position, wallpaperEnabled);
        Uri imageUri = getMediaUri(this, new File(uri.getPath()));

        if (imageUri != null) {
          Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
          intent.setDataAndType(imageUri, "image/*");
          intent.putExtra("mimeType", "image/*");
          // The grant flags let the chosen app open the content Uri.
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
          Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
          chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

          try {
            startActivity(chooserIntent);
          } catch (ActivityNotFoundException e) {
            if (WallpaperSupport.hasWallpaperFallback()) {
              WallpaperSupport.openWallpaperFallback(this);
            } else {
              try {
                if (assetPath != "") {
                  try {
                    settingWallpaper = true;
                    final InputStream is = getResources().getAssets().open(assetPath);
                    final WallpaperManager wm = WallpaperManager.getInstance(this);
                    try {
                      wm.setStream(is);
                    } finally {
                      is.close();
                    }
                  } catch (IOException ex) {
                    settingWallpaper = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                  }
                }
              } catch (NullPointerException ex) {
                return;
              }
            }
          }
        }
      }
    }
  }

  @Override protected final boolean isRootActivity() {
    return false;
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  /**
   * The menu item's id holds the adapter position set in onCreateContextMenu, and its group id
   * picks the action: 1 sets a wallpaper, 3 shares, 2 is consumed with no action, and any other
   * group goes to the superclass. NO_POSITION items also go to the superclass.
   */
  @Override public boolean onContextItemSelected(MenuItem item) {
    boolean result = false;
    final int position = item.getItemId();

    if (position != RecyclerView.NO_POSITION) {
      switch (item.getGroupId()) {
        case 1: // Set Wallpaper
          if (wallpaperEnabled) {
            permissionRequestCode = 2;
            pendingPosition = position;

            // The permission is needed because setAsWallpaper writes a copy into public storage.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {

              // Permission is not granted
              // Should we show an explanation?
              if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                  Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                final String explanation = getString(R.string.file_save_permission_request);
                // Both dialog buttons share this listener, but only the positive button requests
                // the permission; cancelling leaves the wallpaper unset.
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                  @Override public final void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                      ActivityCompat.requestPermissions(Photogallery_1577803296_0e2ad9b34f_55178536e5.this,
                          new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                          permissionRequestCode);
                    }
                  }
                };

                new AlertDialog.Builder(this).
                    setMessage(explanation).
                    setPositiveButton(android.R.string.ok, listener).
                    setNegativeButton(android.R.string.cancel, listener).
                    create().show();
              } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    permissionRequestCode);
                // permission callback is handled in onRequestPermissionsResult
              }
            } else {
              // The permission is already held, so the wallpaper is applied right away.
              applyWallpaper(pendingPosition);
            }
          }
          result = true;
          break;

        // No menu entry built in onCreateContextMenu uses group 2.
        case 2:
          result = true;
          break;

        case 3: // Share
          if (shareEnabled) {
            Intent intent = null;
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            final String assetPath = getAssetPath(position);

            if (assetPath != "") {
              // The share stream is a content Uri whose path is the asset path under the app's
              // FileAssetProvider authority, so this path needs no storage copy and no storage
              // permission.
              final Uri uri = Uri.parse("content://com.lanrero.offline.background.nature.image.scenerywallpapers.amazing.road.provider.FileAssetProvider/".concat(String.valueOf(assetPath)));
              shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
              intent = Intent.createChooser(shareIntent, getString(R.string.share_using));
            }

            // intent stays null when the asset path is empty, and then nothing is launched.
            if (intent != null) {
              startActivity(intent);
            }
          }
          result = true;
          break;

        default:
          result = super.onContextItemSelected(item);
          break;
      }
    } else {
      result = super.onContextItemSelected(item);
    }

    return result;
  }

  /**
   * Resumes the wallpaper for pendingPosition only on a grant; a denial ends the action without
   * any message.
   */
  @Override public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    switch (requestCode) {
      case 2:
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          applyWallpaper(pendingPosition);
        }
        break;

      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  /**
   * Registers the wallpaper receiver before anything else, to pair with the unregister call in
   * onDestroy.
   */
  @Override public void onCreate(Bundle icicle) {
    super.onCreate(icicle);

    IntentFilter wallpaperChangeFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
    registerReceiver(wallpaperChangeReceiver, wallpaperChangeFilter);

    if (initialPosition == -1) {
      initialPosition = IndexLoader.getIndexPosition(this);
    }

    setActionBarTitle(R.string.Photogallery_1577803296_0e2ad9b34f_55178536e5_activity_title);
    recyclerView = findViewById(R.id.recycler);

    if (recyclerView != null) {
      int padding = 0;
      WindowManager w = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
      Display d = w.getDefaultDisplay();
      int padded = d.getWidth() - (padding * 2);
      // Thumbnails start at a third of the smaller screen dimension.
      thumbnailSize = Math.min(padded / 3, d.getHeight() / 3);
      columns = (padded / thumbnailSize);

      // Rounds the column count up so that, after the division below, thumbnails fill the width
      // exactly. On a 1920x1080 display: thumbnailSize = min(640, 360) = 360; 1920/360 gives 5,
      // but 5.33 is larger, so columns become 6 and thumbnailSize becomes 1920/6 = 320. On a
      // 1080x1920 display the result stays 3 columns of 360.
      if (columns < (double)padded / thumbnailSize) {
        columns++;
      }

      thumbnailSize = padded / columns;
      recyclerView.setHasFixedSize(true);

      // layoutType defaults to 1, which gives a grid; 0 or any other value gives a single-column
      // list.
      switch (layoutType) {
        case 0:
          layoutManager = new LinearLayoutManager(this);
          break;

        case 1:
          layoutManager = new GridLayoutManager(this, columns);
          break;

        default:
          layoutManager = new LinearLayoutManager(this);
          break;
      }

      recyclerView.setLayoutManager(layoutManager);
      // The activity itself is the ItemClickListener, so taps from every view holder reach
      // onItemClick.
      galleryAdapter = new GalleryAdapter(this, thumbnailSize, this);

      if (layoutType == 1) {
        // Spacing between cells is added only in grid mode.
        recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
      }

      recyclerView.setAdapter(galleryAdapter);
    }

    findViewById(R.id.contentAdLayout);
    AdHelper.refresh(); // pass layout
  }

  @Override protected final String getActivityName() {
    return "Photo Index";
  }

  @Override public final String[] getActivityClasses() {
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  @Override protected final void setContentLayout() {
    setContentView(R.layout.photo_index_main);
  }

  @Override protected final String getActivityTitle() {
    return getString(R.string.Photogallery_1577803296_0e2ad9b34f_55178536e5_activity_title);
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
  }

  @Override protected final boolean isFeatureEnabled() {
    // Asks the shared FeatureGate with the key "none".
    return featureGate.isEnabled(this, "none");
  }

  @Override public final void refreshContentAd() {
    super.refreshContentAd();
    findViewById(R.id.contentAdLayout);
    AdHelper.refresh();
  }

  @Override public void onStart() {
    super.onStart();
  }

  @Override public void onStop() {
    super.onStop();
  }

  @Override public void onPause() {
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in onCreate, so each created activity registers and releases the
    // receiver exactly once.
    unregisterReceiver(wallpaperChangeReceiver);
  }

  /**
   * Reads the thumbnail file names from the photo_index_files array once, in the constructor; the
   * item count is that array's length. Binding asks the shared ImageCache for each thumbnail,
   * passing a ThumbnailRequest for the bound view.
   */
  public static final class GalleryAdapter extends RecyclerView.Adapter {
    private final LayoutInflater inflater;
    String photoFiles[] = null;
    int photoFilesResId = R.array.Photogallery_1577803296_0e2ad9b34f_55178536e5_photo_index_files;
    Resources resources = null;
    private ImageCache imageCache = null;
    private ItemClickListener listener;
    private int thumbnailSize;

    public GalleryAdapter(Context context, int thumbnailSize, ItemClickListener listener) {
      inflater = LayoutInflater.from(context);
      imageCache = ImageCache.getInstance(context);
      resources = context.getResources();
      photoFiles = resources.getStringArray(photoFilesResId);
      this.thumbnailSize = thumbnailSize;
      this.listener = listener;
    }

    @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View v = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.index_grid_entry, parent, false);

      return new ThumbnailViewHolder(v, thumbnailSize, listener);
    }

    @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ThumbnailViewHolder thumbnailHolder = ((ThumbnailViewHolder)holder);

      if (thumbnailHolder != null) {
        if (thumbnailHolder.thumbnail != null) {
          String assetPath = "Photogallery_1577803296_0e2ad9b34f_55178536e5/gallery_0/" + photoFiles[position];
          ThumbnailRequest curRequest = new ThumbnailRequest(thumbnailHolder.thumbnail, assetPath);
          // The tag records which asset path the view expects; it is cleared only when the cache
          // returns a drawable at once.
          thumbnailHolder.thumbnail.setTag(assetPath);
          BitmapDrawable bm = imageCache.loadThumbnail(assetPath, curRequest);

          if (bm != null) {
            thumbnailHolder.thumbnail.setImageDrawable(bm);
            thumbnailHolder.thumbnail.setTag(null);
          }
        }
      }
    }

    @Override public final int getItemCount() {
      return photoFiles.length;
    }

    /**
     * Makes each thumbnail a thumbnailSize-pixel square, forwards clicks to the listener with the
     * current adapter position, and builds a context menu only when a wallpaper or share option
     * exists.
     */
    public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
      ImageView thumbnail = null;
      private ItemClickListener listener;

      public ThumbnailViewHolder(View itemView, int thumbnailSize, ItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        itemView.setOnClickListener(this);

        if (wallpaperEnabled || shareEnabled) {
          itemView.setOnCreateContextMenuListener(this);
        }

        thumbnail = itemView.findViewById(R.id.thumbnail);

        if (thumbnail != null) {
          thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
        }
      }

      @Override public final void onClick(View v) {
        if (listener != null) {
          int position = getAdapterPosition();
          listener.onItemClick(position);
        }
      }

      /**
       * Each menu item's id is the adapter position and its group id (1 or 3) matches a case in
       * onContextItemSelected.
       */
      @Override public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        final int position = getAdapterPosition();
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperEnabled) menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
        if (shareEnabled) menu.add(3, position, 0, R.string.photo_context_menu_share);
      }
    }
  }

  /**
   * Shows the success toast only when this activity started a direct wallpaper write, then clears
   * the flag so wallpaper changes made elsewhere show nothing.
   */
  final class WallpaperChangeReceiver extends BroadcastReceiver {
    private WallpaperChangeReceiver() { }

    @Override public final void onReceive(Context context, Intent intent) {
      if (settingWallpaper) {
        Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
        settingWallpaper = false;
      }
    }
  }

  /**
   * Loads the detail activity class by name and starts it with the tapped position in the
   * "index_position" extra and FLAG_ACTIVITY_CLEAR_TOP; if the class is missing, the tap does
   * nothing.
   */
  @Override public final void onItemClick(int position) {
    Intent intent = null;

    try {
      Class<?> activityClass = Class.forName("com.lanrero.offline.background.nature.image.scenerywallpapers.amazing.road.Photogallery_1577803296_0e2ad9b34f_55178536e5_Content");

      intent = new Intent(this, activityClass);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.putExtra("index_position", position);
      ActivityLauncher.launch(this, intent);
    } catch (ClassNotFoundException e) {
    }
  }

  protected RecyclerView recyclerView;
  protected RecyclerView.LayoutManager layoutManager;
  /**
   * Set in onCreate from the display size and passed to the adapter for every view holder.
   */
  private int thumbnailSize = 0;
  private int columns = 0;
  /**
   * 1 selects the grid layout and spacing decoration in onCreate.
   */
  private int layoutType = 1;
  GalleryAdapter galleryAdapter = null;
}
