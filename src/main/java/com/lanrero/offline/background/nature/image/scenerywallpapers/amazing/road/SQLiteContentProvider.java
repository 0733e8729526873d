package com.lanrero.offline.background.nature.image.scenerywallpapers.amazing.road;

import android.content.ContentProvider;

/**
 * The equivalent of a {@link android.content.ContentProvider} for use with a SQLite database.
 */
public abstract class SQLiteContentProvider extends ContentProvider {

  /**
   * Each thread keeps its own flag, so transaction state on one thread never affects another.
   */
  private final ThreadLocal<Boolean> inTransaction = new ThreadLocal<Boolean>();

}
