/*
 * Builds the host view for feed ads. It inflates the layout named "topon_feed", adds it at full
 * size over the activity content, and finds the view named "native_container" inside it. The
 * compute methods size the ad from screen size and orientation. removeViews runs first, so
 * repeated loads replace the earlier views instead of stacking them.
 */
package com.misaza.platIml;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.misaza.sdk.AdUtils;

public class FeedAd extends AdBase {
  public View feedView = null;
  public FrameLayout nativeContainer = null;

  public void removeViews() {
    // A field is set to null only when its view was attached. A view that is already detached
    // stays referenced until loadFeedView assigns a new one.
    if (nativeContainer != null && nativeContainer.getParent() != null) {
      ((ViewGroup)nativeContainer.getParent()).removeView(nativeContainer);
      nativeContainer = null;
    }
    if (feedView != null && feedView.getParent() != null) {
      ((ViewGroup)feedView.getParent()).removeView(feedView);
      feedView = null;
    }
  }

  public void loadFeedView() {
    removeViews();

    LayoutInflater inflater = LayoutInflater.from(getActivity());
    Activity activity = getActivity();
    // getIdentifier finds the layout by name at runtime and returns 0 if the app has none, in
    // which case inflate throws.
    int loadFeedLayoutId = activity.getResources().getIdentifier("topon_feed", "layout", activity.getPackageName());
    feedView = inflater.inflate(loadFeedLayoutId, null);

    FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    getActivity().addContentView(feedView, fl);
    nativeContainer = feedView.findViewById(
      activity.getResources().getIdentifier("native_container", "id", activity.getPackageName()));

  }

  public int computeHeight()
  {
    DisplayMetrics displayMetrics = getActivity().getApplicationContext().getResources().getDisplayMetrics();
    int screenHeight = displayMetrics.heightPixels;

    int height;
    if (AdUtils.isLandscape(getActivity())) {
      // Example: landscape height 1080 gives (int)(1080*0.999)=1078, and portrait height 2000
      // gives (int)(2000*0.928)=1856.
      height = (int) (screenHeight * 0.999d);
    }else {
      height = (int) (screenHeight * 0.928d);
    }
    return height;
  }

  public int computeWidth() {

    DisplayMetrics displayMetrics = getActivity().getApplicationContext().getResources().getDisplayMetrics();
    int screenWidth = displayMetrics.widthPixels;

    int width;
    if (AdUtils.isLandscape(getActivity())) {
      // Example: landscape width 2400 gives (int)(2400*0.658)=1579. Portrait keeps almost the full
      // width.
      width = (int) (screenWidth * 0.658d);
    }else {
      width = (int) (screenWidth * 0.999d);
    }
    return width;
  }
}
