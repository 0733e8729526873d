/*
 * Common base for the app's screens. onCreate applies the theme before super.onCreate, then asks
 * the subclass to set its layout and give its title, and turns on the action bar's Up arrow unless
 * the subclass reports itself as the root. Subclasses override the boolean hooks to choose the
 * detail theme or to mark the root screen.
 */
package com.lanrero.offline.background.nature.image.scenerywallpapers.amazing.road;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

/**
 * Base of both screens: sets the theme, the content layout and the title, and shows Up on any
 * screen that is not the root.
 */
public abstract class AndromoActivity extends FragmentActivity {

  @Override public void onCreate(Bundle savedInstanceState) {
    // The theme must be set before super.onCreate, so that the window and its views are built with
    // it.
    setTheme(getThemeStyle());
    super.onCreate(savedInstanceState);
    setContentLayout();
    setTitle(getActivityTitle());

    // getActionBar returns null when the theme has no action bar, so Up is only turned on where a
    // bar exists.
    if (!isRootActivity() && getActionBar() != null) {
      getActionBar().setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Up returns to the screen before.
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  protected abstract void setContentLayout();

  protected abstract String getActivityTitle();

  protected void setActionBarTitle(int titleResId) {
    setTitle(titleResId);
  }

  protected int getThemeStyle() {
    // Detail screens get the detail theme. The default of false gives every other screen the app
    // theme.
    return isDetailActivity() ? R.style.DetailOverrides_UnpinnedNoImage : R.style.AppTheme;
  }

  protected boolean isRootActivity() {
    return false;
  }

  protected boolean isDetailActivity() {
    return false;
  }

  protected boolean isFeatureEnabled() {
    return false;
  }

  protected String getActivityName() {
    return getActivityTitle();
  }

  protected String getActivityType() {
    return "";
  }

  public String[] getActivityClasses() {
    return new String[0];
  }

  public void refreshContentAd() {
  }
}
