/*
 * Stand-in for the support library's ActivityCompat, taking the place of support-v4 r7's, which
 * lacks the permission calls: hands them on to the platform's Activity.
 */
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

  public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
    // No API-level check here, unlike the library.
    activity.requestPermissions(permissions, requestCode);
  }

  public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
    return activity.shouldShowRequestPermissionRationale(permission);
  }
}
