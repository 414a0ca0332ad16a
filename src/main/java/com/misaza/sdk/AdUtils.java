/*
 * Static helpers for the slots. They log at debug level under one tag, set full-screen window
 * flags and check orientation. They also convert between dp and px with the display density and
 * look up a layout resource by name in the app's package.
 */
package com.misaza.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.WindowManager;

/**
 * Logging, screen and size helpers shared by the slots.
 */
public class AdUtils {
  public static final String TAG = "misaza";

  public static void log(String message) {
    Log.d(TAG, message);
  }

  /** Makes the activity's window full screen. */
  public static void setupActivity(Activity activity) {
    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
      WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  public static boolean isLandscape(Context context) {
    return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
  }

  public static int dpToPx(Context context, int dp) {
    // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at density
    // 2.0 gives 20 px, and 7 dp at 1.5 gives 10.5 + 0.5, so 11 px.
    return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
  }

  public static int dip2px(Context context, int dp) {
    // Same conversion and rounding as dpToPx.
    return dpToPx(context, dp);
  }

  public static float pxToDp(Context context, int px) {
    // No rounding here: 11 px at density 2.0 gives 5.5 dp.
    return px / context.getResources().getDisplayMetrics().density;
  }

  /** The id of the layout of that name in the app's package, or 0. */
  public static int getLayoutId(String name, Context context) {
    // getIdentifier searches by name at run time, so only a layout of exactly that name in the app
    // package is found.
    return context.getResources().getIdentifier(name, "layout", context.getPackageName());
  }
}
