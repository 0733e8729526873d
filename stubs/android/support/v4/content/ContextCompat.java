/*
 * Stand-in for the support library's ContextCompat, which support-v4 r7 lacks: hands the
 * permission check on to the platform's Context.
 */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

  public static int checkSelfPermission(Context context, String permission) {
    // No pre-23 fallback, unlike the library.
    return context.checkSelfPermission(permission);
  }
}
