/*
 * Keeps one process-wide loader that returns a thumbnail from an in-memory LRU keyed by asset
 * path, or else queues a decode on a single background thread. The decode reads the asset twice:
 * first for its size only, then at a power-of-two downsample. The result is wrapped, cached and
 * handed to the request on the main thread, so the cache is only written there.
 */
package com.lanrero.offline.background.nature.image.scenerywallpapers.amazing.road;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Thumbnails of the gallery assets, decoded downsampled off the main thread and kept in memory.
 */
public final class ImageCache {
  /**
   * Target length in pixels for the longest side. The sample size keeps doubling while the halved
   * image would still reach this length.
   */
  private static final int THUMBNAIL_MAX_SIZE = 256;
  private static ImageCache instance = null;

  private final Resources resources;
  /**
   * Holds at most 64 thumbnails, counted by entry and not by bytes.
   */
  private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>(64);
  /**
   * A single thread decodes one asset at a time, in the order of the requests.
   */
  private final ExecutorService decoder = Executors.newSingleThreadExecutor();
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  private ImageCache(Context context) {
    resources = context.getApplicationContext().getResources();
  }

  /**
   * Synchronized so that two first calls can't build two caches. Only the application's resources
   * are kept, so the singleton holds no activity.
   */
  public static synchronized ImageCache getInstance(Context context) {
    if (instance == null) {
      instance = new ImageCache(context);
    }

    return instance;
  }

  /**
   * Returns a cached thumbnail at once; otherwise returns null and hands the thumbnail to the
   * request once it is decoded.
   */
  public BitmapDrawable loadThumbnail(final String assetPath, final ThumbnailRequest request) {
    BitmapDrawable cached = cache.get(assetPath);

    if (cached != null) {
      return cached;
    }

    decoder.execute(new Runnable() {
      @Override public void run() {
        final Bitmap bitmap = decodeThumbnail(assetPath);

        // A failed decode posts nothing, so that request is never called back.
        if (bitmap != null) {
          mainHandler.post(new Runnable() {
            @Override public void run() {
              BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
              cache.put(assetPath, drawable);
              request.onThumbnailLoaded(drawable);
            }
          });
        }
      }
    });

    return null;
  }

  private Bitmap decodeThumbnail(String assetPath) {
    try {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      decode(assetPath, options);
      options.inSampleSize = 1;

      // For a 1000-pixel side, 1000/2=500 reaches 256, so the sample becomes 2. Then 1000/4=250
      // falls below 256, so the loop stops and the decoded side is about 500.
      while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= THUMBNAIL_MAX_SIZE) {
        options.inSampleSize *= 2;
      }

      options.inJustDecodeBounds = false;
      return decode(assetPath, options);
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }

  private Bitmap decode(String assetPath, BitmapFactory.Options options) throws IOException {
    InputStream in = resources.getAssets().open(assetPath);

    try {
      return BitmapFactory.decodeStream(in, null, options);
    } finally {
      in.close();
    }
  }
}
