package com.lanrero.offline.background.nature.image.scenerywallpapers.amazing.road;

import android.support.v4.content.FileProvider;

/**
 * The app's file provider, declared in the manifest under "<package>.provider", through which the
 * viewer shares its copies of the photos.
 */
public class FileProviderWrapper extends FileProvider {
}
