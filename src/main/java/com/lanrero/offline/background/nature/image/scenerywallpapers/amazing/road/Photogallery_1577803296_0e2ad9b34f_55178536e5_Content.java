/*
 * Shows a swipeable gallery of photos bundled as app assets, one PhotoViewerFragment per page, and
 * lets the user toggle captions, share the current photo or set it as wallpaper. onCreate wires a
 * PhotoPagerAdapter into the pager, opens the index passed in the intent, and registers a
 * wallpaper-changed receiver that onDestroy unregisters. Each photo's asset path is the folder
 * prefix plus an entry of the photo_files string array, built the same way in getItem and
 * getAssetPath. A wallpaper request runs requestStoragePermission, then applyWallpaper, which
 * either streams the asset straight to WallpaperManager or saves a copy under Pictures and offers
 * a "set as" chooser. wallpaperPending is shared with the receiver so the success toast only
 * follows a direct set.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity that presents a photo or series of photos.
 */
public class Photogallery_1577803296_0e2ad9b34f_55178536e5_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
    /**
     * Static, so one gate object serves every instance of this activity; isFeatureEnabled queries
     * it with the key "none".
     */
    private static FeatureGate featureGate = new FeatureGate();
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager pager;
    int initialPosition = -1;
    /**
     * While true, onCreate reads the "index_position" extra and opens the pager on that page.
     */
    private boolean restorePosition = true;
    /**
     * Computed once when the activity is constructed; when false the wallpaper menu entries are
     * left out and applyWallpaper and setAsImage do nothing.
     */
    private boolean wallpaperEnabled = !DeviceCapabilities.isWallpaperUnsupported();
    private boolean shareEnabled = true;
    private boolean captionsAvailable = true;
    /**
     * Registered in onCreate and unregistered in onDestroy, so those two calls must stay paired.
     */
    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();
    /**
     * Set to true just before a direct WallpaperManager.setStream call and back to false if that
     * call fails; the receiver clears it after showing its toast, so a wallpaper change from
     * another app shows no toast.
     */
    private boolean wallpaperPending = false;
    /**
     * Overwritten in onCreate and onRestoreInstanceState from the saved "CaptionState" flag, and
     * flipped by the captions menu item; getItem passes it to each new fragment.
     */
    private boolean captionsVisible = captionsAvailable;
    /**
     * Stays null until onCreate builds it, which happens before the pager gets its adapter, so
     * getItem passes the built style.
     */
    private CaptionStyle captionStyle = null;
    /**
     * Set to 2 in requestStoragePermission; onRequestPermissionsResult handles only request code 2
     * itself.
     */
    private int permissionRequestCode;

    private Uri saveImageToPictures(int position, boolean wallpaper) {
        String assetPath = getAssetPath(position);
        if (assetPath != "") {
            Uri assetUri = Uri.parse(assetPath);
            if (assetUri != null) {
                String fileName = assetUri.getLastPathSegment();
                // The extension keeps its dot: "road.jpg" gives ".jpg".
                String fileExt = fileName.substring(fileName.lastIndexOf("."));
                File mediaDirectory = null;
                Uri mediaUri = null;
                if (wallpaper) {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "wallpaper";
                        fileExt = ".jpg";
                    } else {
                        fileExt = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    }
                } else {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "image";
                        fileExt = ".jpg";
                    }
                }
                // getExternalStoragePublicDirectory only exists from API 8, so older devices build
                // the Pictures path from the storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    mediaDirectory = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), File.separator + "Road Wallpaper");
                } else {
                    mediaDirectory = new File(Environment.getExternalStorageDirectory() +
                            File.separator + "Pictures" + File.separator +
                            "Road Wallpaper");
                }
                // mkdirs also creates any missing parent folders.
                if (!mediaDirectory.exists()) {
                    mediaDirectory.mkdirs();
                }
                String filePath = mediaDirectory.getAbsolutePath();

                File toFile = null;
                if (filePath != null) {
                    filePath = uniqueFilePath(filePath, fileName, fileExt);
                }
                if (filePath != null) {
                    mediaUri = Uri.parse(filePath);
                    if (mediaUri != null) {
                        toFile = new File(mediaUri.getPath());
                    }
                }
                if (toFile != null) {
                    try {

                        copyAssetToFile(this.getResources().getAssets().openFd(assetPath), toFile);
                        // The scan broadcast lets the media store index the new file, which
                        // getMediaUri later looks up.
                        Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, mediaUri);
                        sendBroadcast(mediaScannerIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Removes the partly written copy before telling the user.
                        toFile.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
                // mediaUri is returned even when the copy threw. The partly written file is
                // deleted then, so getMediaUri finds no file to offer.
                return mediaUri;
            }
        }

        return null;
    }

    // Looks up the media store entry for the file, adding one if the file exists but has none.
    private static Uri getMediaUri(Context context, File file) {
        // Matches the DATA column against the absolute path; with a row found, its _ID is appended
        // to the external images URI, so id 42 gives .../images/media/42.
        String filepath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filepath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.Images.Media._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // Only the DATA column is inserted; the returned content URI is what setAsImage hands
            // to the chooser.
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filepath);

                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values);
            } else {
                return null;
            }
        }
    }

    private static String uniqueFilePath(String basePath, String baseFileName, String fileExtension) {
        String fileName = baseFileName + fileExtension;
        File f = new File(basePath, fileName);
        int counter = 0;
        while (f.exists()) {
            counter++;
            fileName = baseFileName + counter + fileExtension;
            f = new File(basePath, fileName);
        }
        return "file://" + basePath + File.separator + fileName;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * During a drag the current page and the one sliding in both get the current caption state
     * without animation, so a page revealed mid-swipe matches the toggle; position + 1 past the
     * last page is dropped by the bounds check in setCaptionsState.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        setCaptionsState(position, captionsVisible, false);
        setCaptionsState(position + 1, captionsVisible, false);
    }

    @Override
    public void onPageSelected(int position) {
        // Clears the pager's currentView reference before syncing captions on the newly selected
        // page.
        this.pager.currentView = null;
        setCaptionsState(position, captionsVisible, false);
    }

    /**
     * instantiateItem returns the fragment the adapter already holds for a position, or creates
     * one through getItem, and records it in the adapter's weak map. Positions outside 0 to
     * getCount() - 1 are ignored.
     */
    private void setCaptionsState(int position, boolean visible, boolean animate) {
        if ((position >= 0) && (position < pagerAdapter.getCount())) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, position);
            if (fragment != null) {
                fragment.setCaptionsVisible(visible, animate);
            }
        }
    }

    @Override
    protected final boolean isFeatureEnabled() {
        return featureGate.isEnabled(this, "none");
    }

    @Override
    protected final void setContentLayout() {
        this.setContentView(R.layout.photo_main);
    }

    @Override
    protected final int getThemeStyle() {
        // Maps each of the two unpinned detail styles to its pinned form; any other style is
        // returned unchanged.
        int style = super.getThemeStyle(); // Get original theme
        if (style == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            return R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (style == R.style.DetailOverrides_UnpinnedNoImage) {
            return R.style.DetailOverrides_PinnedNoImage;
        } else {
            return style;
        }
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final boolean isDetailActivity() {
        return true;
    }

    @Override
    protected final String getActivityType() {
        return "Photo";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Photogallery_1577803296_0e2ad9b34f_55178536e5_activity_title);
    }

    @Override
    public final void refreshContentAd() {
        super.refreshContentAd();
        findViewById(R.id.contentAdLayout);
        AdHelper.refresh();
    }

    /**
     * Builds one PhotoViewerFragment per photo_files entry and keeps a position-to-weak-reference
     * map so the captions toggle can reach fragments already created without holding on to
     * destroyed ones.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Keys are never removed; a destroyed page leaves an entry whose get() returns null, so
         * readers check both the entry and its referent.
         */
        Map<Integer, WeakReference<Fragment>> fragments = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            Resources resources = Photogallery_1577803296_0e2ad9b34f_55178536e5_Content.this.getResources();
            if (resources != null) {
                // The titles and captions arrays are indexed by the same position, so each must
                // have at least as many entries as photo_files.
                String[] photoResources = resources.getStringArray(R.array.Photogallery_1577803296_0e2ad9b34f_55178536e5_photo_files);
                String[] photoTitles = resources.getStringArray(R.array.Photogallery_1577803296_0e2ad9b34f_55178536e5_photo_titles);
                String[] photoCaptions = resources.getStringArray(R.array.Photogallery_1577803296_0e2ad9b34f_55178536e5_photo_captions);
                if (photoResources != null && photoTitles != null && photoCaptions != null) {
                    // Uses the same folder prefix as getAssetPath, so the fragment shows the file
                    // that wallpaper and share copy.
                    return PhotoViewerFragment.newInstance("Photogallery_1577803296_0e2ad9b34f_55178536e5" +
                            "/gallery_0" + "/" + photoResources[position], photoTitles[position], photoCaptions[position], captionsVisible, captionStyle);
                }
            }

            return null;
        }

        @Override
        public final int getCount() {
            // Re-read from resources on every call; the count is the length of photo_files.
            return getResources().getStringArray(R.array.Photogallery_1577803296_0e2ad9b34f_55178536e5_photo_files).length;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // The superclass reuses a fragment the FragmentManager still holds for this position,
            // or calls getItem to make a new one.
            Object object = super.instantiateItem(container, position);
            if (object != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment) object;

                // Replace any previous weak reference kept for this position
                WeakReference<Fragment> currentEntry = this.fragments.get(position);
                if (currentEntry != null) {
                    // Clears the old reference so only the newest fragment for the position is
                    // reachable through the map.
                    currentEntry.clear();
                }
                this.fragments.put(position, new WeakReference<Fragment>(fragment));
            }
            return object;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // The entry stays in the map with its referent cleared, so the captions loop skips
            // this page.
            WeakReference<Fragment> currentEntry = this.fragments.get(position);
            if (currentEntry != null) {
                currentEntry.clear();
            }
        }
    }

    /**
     * Receives system-wide broadcasts identifying when the wallpaper changes.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Only toasts when this activity started a direct set; clearing the flag keeps later
            // wallpaper changes silent.
            if (Photogallery_1577803296_0e2ad9b34f_55178536e5_Content.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Photogallery_1577803296_0e2ad9b34f_55178536e5_Content.this.wallpaperPending = false;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int currentPosition = pager.getCurrentItem();
        // Returns early for -1, treated as the pager having no current page yet, and lets the base
        // class handle the item.
        if (currentPosition == -1) {
            // Can't know where the user currently is - possibly in the middle of loading the UI
            return super.onContextItemSelected(item);
        }
        // Group ids match those added in onCreateContextMenu: 1 is wallpaper and 3 is share. Group
        // 2 is never added there and reaches the final return true without any action.
        switch (item.getGroupId()) {
            case 1: {
                // Wallpaper
                if (wallpaperEnabled) {
                    // The wallpaper is applied to pager.getCurrentItem() once permission is held,
                    // either at once or from onRequestPermissionsResult.
                    requestStoragePermission();
                }
                return true;
            }
            case 2: {
                // Save
                break;
            }
            case 3: {
                // Share
                if (shareEnabled) {
                    Intent sendIntent = this.createShareChooser(currentPosition);
                    if (sendIntent != null) {
                        startActivity(sendIntent);
                    }
                }
                return true;
            }
            default: {
                return super.onContextItemSelected(item);
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(R.string.Photogallery_1577803296_0e2ad9b34f_55178536e5_activity_title);

        if (savedInstanceState != null) {
            // The saved caption state wins over captionsAvailable and defaults to true when the
            // key is absent.
            this.captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            this.captionsVisible = captionsAvailable;
        }

        // Built before the adapter is created so getItem passes the built style to new fragments.
        this.captionStyle = CaptionStyle.create(this);

        IntentFilter wallpaperChangeFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Must be matched by the unregisterReceiver call in onDestroy.
        registerReceiver(wallpaperChangeReceiver, wallpaperChangeFilter);

        // Create an adapter that when requested, will return a fragment representing an object in
        // the collection.
        // ViewPager and its adapters use support library fragments, so we must use
        // getSupportFragmentManager.
        this.pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

        // Create a ViewPager and set its PagerAdapter to be the class you created.
        this.pager = findViewById(R.id.pager);
        // Converts 16 dp to pixels for the current screen, e.g. 32 px at a density of 2.0.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        this.pager.setPageMargin(pageMargin);
        this.pager.setAdapter(this.pagerAdapter);
        this.pager.setOnPageChangeListener(this);
        if (restorePosition) {
            int selectedIndex = -1;
            final Bundle extras = this.getIntent().getExtras();
            if (extras != null) {
                // -1 means no index was passed, and the pager stays on its default page.
                selectedIndex = extras.getInt("index_position", -1);
            }
            if (selectedIndex != -1) {
                this.pager.showPage(selectedIndex, false);
            }

        }

        findViewById(R.id.contentAdLayout);
        AdHelper.refresh();

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Every item gets item id 0, so onContextItemSelected tells them apart by group id alone:
        // 1 for wallpaper, 3 for share.
        super.onCreateContextMenu(menu, v, menuInfo);

        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperEnabled) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem shareMenuItem;
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {
            if (!captionsAvailable) {
                menu.removeItem(R.id.captions);
            }
            if (!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if (this.shareEnabled) {
            shareMenuItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (shareMenuItem != null) {
                shareMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareMenuItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(this.wallpaperChangeReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
                // Not gated here because onCreateOptionsMenu removes this item when wallpaper is
                // disabled, and applyWallpaper checks the flag again.
                case R.id.set_as_wallpaper: {
                    requestStoragePermission();
                    return true;
                }
                case R.id.share: {
                    Intent sendIntent = this.createShareChooser(pager.getCurrentItem());
                    if (sendIntent != null) {
                        startActivity(sendIntent);
                    }
                    return true;
                }
                case R.id.captions:
                    this.captionsVisible = !this.captionsVisible;
                    final int currentPosition = pager.getCurrentItem();
                    // Only the visible page animates its captions.
                    setCaptionsState(currentPosition, captionsVisible, true);

                    // Pages that already have a fragment switch without animation; pages created
                    // later take captionsVisible from getItem.
                    for (int i = 0; i < this.pagerAdapter.getCount(); i++) {
                        // Only update fragments the adapter has already created
                        Fragment cachedFragment = null;
                        WeakReference<Fragment> entry = this.pagerAdapter.fragments.get(i);
                        if (entry != null) {
                            cachedFragment = entry.get();
                        }
                        final PhotoViewerFragment fragment = (PhotoViewerFragment) cachedFragment;
                        if (i != currentPosition && fragment != null) {
                            fragment.setCaptionsVisible(captionsVisible, false);
                        }
                    }
                    return true;

                default:
                    return super.onOptionsItemSelected(item);
            }
    }

    /**
     * Saves a copy under Pictures, looks up its media store URI and offers it to an
     * ACTION_ATTACH_DATA "set as" chooser with read and write grants. If no activity can take the
     * chooser, it uses the WallpaperSupport fallback when one exists, or else streams the asset to
     * WallpaperManager.
     */
    private void setAsImage(final int currentPosition) {
        if (wallpaperEnabled) {
            final String assetPath = getAssetPath(currentPosition);
            if (assetPath != "") {
                // wallpaperEnabled is true inside this branch, so the copy is saved under the
                // "wallpaper" name.
                Uri uri = saveImageToPictures(currentPosition, wallpaperEnabled);
                Uri mediaUri = getMediaUri(this, new File(uri.getPath()));
                if (mediaUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(mediaUri, "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.putExtra("mimeType", "image/*");
                    Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // Needed for the chooser to start in its own task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException anf) {
                        if (WallpaperSupport.hasWallpaperFallback()) {
                            WallpaperSupport.openWallpaperFallback(this);
                        } else {
                            try {
                                final String assetPathFallback = getAssetPath(currentPosition);
                                if (assetPathFallback != "") {
                                    try {
                                        // Set before setStream so the broadcast that follows
                                        // triggers the success toast; reset below if opening or
                                        // streaming the asset fails.
                                        wallpaperPending = true;
                                        InputStream is = this.getResources().getAssets().open(assetPathFallback);
                                        try {
                                            WallpaperManager.getInstance(this).setStream(is);
                                        } finally {
                                            is.close();
                                        }
                                    } catch (IOException ioe) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException ne) {
                                // Ignored
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Below API 9, unless WallpaperSupport prefers the chooser, the asset is streamed straight to
     * WallpaperManager; every other case goes through setAsImage and its chooser. Nothing happens
     * when wallpaper is disabled.
     */
    private void applyWallpaper(final int currentPosition) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD &&
                    !WallpaperSupport.isChooserPreferred()) {
                final String assetPath = getAssetPath(currentPosition);
                if (assetPath != "") {
                    try {
                        // Raised first so the wallpaper-changed broadcast produces the success
                        // toast; lowered again on failure.
                        wallpaperPending = true;
                        InputStream is = this.getResources().getAssets().open(assetPath);
                        try {
                            WallpaperManager.getInstance(this).setStream(is);
                        } finally {
                            is.close();
                        }
                    } catch (IOException ioe) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                this.setAsImage(currentPosition);
            }
        }
    }

    /**
     * Builds the asset path for a page, e.g. position 2 with files {"a.jpg", "b.jpg", "c.jpg"}
     * gives ".../gallery_0/c.jpg"; an out-of-range position yields an empty string.
     */
    private String getAssetPath(int currentPosition) {
        String[] photoResources = getResources().getStringArray(R.array.Photogallery_1577803296_0e2ad9b34f_55178536e5_photo_files);

        if (currentPosition >= 0 && currentPosition < photoResources.length && photoResources[currentPosition] != "") {
            return "Photogallery_1577803296_0e2ad9b34f_55178536e5" + "/gallery_0" + "/" + photoResources[currentPosition];
        }
        return "";
    }

    /**
     * Copies in 8 KB chunks until read returns -1. Both streams are closed in the finally block,
     * and any IOException is logged and rethrown, so the caller in saveImageToPictures deletes the
     * partial file.
     */
    private static void copyAssetToFile(AssetFileDescriptor descriptor, File toFile) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {

            byte[] buffer = new byte[8192];
            in = new BufferedInputStream(descriptor.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(toFile));
            int numRead;
            while ((numRead = in.read(buffer)) != -1) {
                out.write(buffer, 0, numRead);
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
            throw ioe;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
                throw ioe;
            }
        }
    }

    /**
     * The same listener receives both OK and Cancel, so it must check which button was pressed, as
     * the one in requestStoragePermission does.
     */
    private void showConfirmDialog(String message, DialogInterface.OnClickListener onClickListener) {
        new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener).create().show();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Case 2 matches the code set in requestStoragePermission; an empty grant array means the
        // request was cancelled. On a grant the wallpaper is applied to whatever page is current
        // when the result arrives.
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    applyWallpaper(pager.getCurrentItem());
                }
            }
            break;
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can restore the view hierarchy
        if (savedInstanceState != null) {
            // Uses the same key and default as onCreate, and is read before the superclass
            // restores the views.
            this.captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Stored under the key that onCreate and onRestoreInstanceState read.
            savedInstanceState.putBoolean("CaptionState", this.captionsVisible);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Copies the page's asset into the app's private files folder, named by the current time in
     * milliseconds plus the asset's extension (123456 and ".jpg" give 123456.jpg), then attaches a
     * read-granted content URI for it. Any exception during the copy or URI lookup returns null.
     */
    private Intent createShareIntent(int currentPosition) {
        if (shareEnabled) {
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");

            String assetPath = getAssetPath(currentPosition);
            if (assetPath != "") {
                String fileExt = assetPath.substring(assetPath.lastIndexOf("."));
                String tempFileName = System.currentTimeMillis() + fileExt;
                File toFile = new File(this.getFilesDir(), tempFileName);

                try (InputStream in = this.getAssets().open(assetPath);
                     FileOutputStream fileOutputStream = new FileOutputStream(toFile)) {
                    byte[] buffer = new byte[1024];
                    int size = 0;
                    // Copies in 1 KB chunks and stops once read returns 0 or -1.
                    while ((size = in.read(buffer, 0, 1024)) > 0) {
                        fileOutputStream.write(buffer, 0, size);
                    }

                    // The asset is copied to a temp file in this app's private storage and
                    // shared through a content URI from the file provider, since the asset
                    // itself isn't accessible to other apps.
                    Uri mediaUri = FileProviderWrapper.getUriForFile(this.getApplicationContext(), getPackageName() + ".provider", toFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_STREAM, mediaUri);
                    return intent;

                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Wraps the share intent in a chooser; returns null when sharing is off or the copy failed,
     * and both callers then skip startActivity.
     */
    private Intent createShareChooser(final int currentPosition) {
        if (this.shareEnabled) {
            Intent sendIntent = this.createShareIntent(currentPosition);
            if (sendIntent != null) {
                return Intent.createChooser(sendIntent, getString(R.string.share_using));
            }
        }
        return null;
    }

    /**
     * With the write permission already granted the wallpaper is applied at once. Otherwise a
     * rationale dialog comes first when the system asks for one, and only its OK button sends the
     * request; the answer arrives in onRequestPermissionsResult with code 2.
     */
    private void requestStoragePermission() {
        permissionRequestCode = 2;
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showConfirmDialog(getString(R.string.file_save_permission_request),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    ActivityCompat.requestPermissions(Photogallery_1577803296_0e2ad9b34f_55178536e5_Content.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            permissionRequestCode);
                                }
                            }
                        });

            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        permissionRequestCode);
            }
        } else {
            applyWallpaper(pager.getCurrentItem());
        }
    }


}
