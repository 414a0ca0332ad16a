/*
 * Builds the host for icon ads: a full-screen RelativeLayout added over the activity content, with
 * the iconContainer FrameLayout filling it. The ad view goes into iconContainer. On the next
 * build, iconContainer's parent is the layout that gets removed.
 */
package com.misaza.platIml;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.misaza.sdk.TaskRunner;

public class NativeIconAd extends AdBase {
  public FrameLayout iconContainer = null;

  public void buildLayout() {
    // The earlier layout goes with its container, so repeated calls do not stack layouts.
    if (this.iconContainer != null && this.iconContainer.getParent() != null) {
      View layout = (View) iconContainer.getParent();
      if (layout.getParent() != null) {
        ((ViewGroup)layout.getParent()).removeView(layout);
      }
    }
    // Both the layout and the container use the application context, not the activity, and each
    // fills its parent.
    RelativeLayout relativeLayout = new RelativeLayout(TaskRunner.getAppContext());

    RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
      RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

    getActivity().addContentView(relativeLayout,layoutParam);

    iconContainer = new FrameLayout(TaskRunner.getAppContext());
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    // iconContainer is replaced on every call. The earlier container is removed only when its
    // layout was still attached.
    relativeLayout.addView(iconContainer, layoutParams);
  }
}
