/*
 * Base for ads shown in a floating frame. addContainer adds a FrameLayout over the activity
 * content, buildLayoutParams sizes it from computeWidth and getHeight, and applyPosition places it
 * from the request's offset and placement. applyPosition does nothing until addContainer and show
 * have set adContainer and request.
 */
package com.misaza.platIml;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.misaza.sdk.AdUtils;
import com.misaza.sdk.TaskRunner;

import org.json.JSONObject;

public class FrameAd extends AdBase {
  public FrameLayout adContainer = null;
  @Override
  public boolean tryShow() {
    // When TaskRunner refuses the show, dismiss passes the request to TaskRunner.dismissAd
    // straight away.
    boolean ret = super.tryShow();
    if (!ret)
      dismiss();
    return ret;
  }

  public int computeWidth() {
    DisplayMetrics dm = this.getActivity().getResources().getDisplayMetrics();
    int width = dm.widthPixels;
    if (AdUtils.isLandscape(this.getActivity())) {
      // Landscape uses the longer side divided by 2.4: on 2400x1080, 2400/2.4 gives 1000 pixels.
      // Portrait keeps the full width.
      width = (int)(Math.max(dm.widthPixels,dm.heightPixels) / 2.4);
    }
    return width;
  }

  public int getHeight() {
    return FrameLayout.LayoutParams.WRAP_CONTENT;
  }

  public void addContainer() {
    if (adContainer != null && adContainer.getParent() != null) {
      ((ViewGroup)adContainer.getParent()).removeView(adContainer);
    }
    // Each call detaches any earlier container and adds a new centred, wrap-content one built on
    // the application context.
    adContainer = new FrameLayout(TaskRunner.getAppContext());
    FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(
      FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    layoutParam.gravity = Gravity.CENTER;
    this.getActivity().addContentView(adContainer, layoutParam);
  }

  public FrameLayout.LayoutParams buildLayoutParams() {
    return new FrameLayout.LayoutParams(computeWidth(), getHeight());
  }

  public void applyPosition() {
    if (adContainer != null && this.request != null) {
      if (this.request.offset != null) {
        // The cast holds because addContainer attached the container with FrameLayout.LayoutParams
        // through addContentView.
        FrameLayout.LayoutParams layoutParam = (FrameLayout.LayoutParams) adContainer.getLayoutParams();

        int offsetX = 0;
        int offsetY = 0;
        JSONObject offsetJson = this.request.offset.toJson();
        // Missing x or y keys default to 0, and a zero offset leaves that margin as it was. So
        // {"x":0,"y":20} on a top ad sets only topMargin, to 20dp converted to pixels.
        if (offsetJson != null) {
          offsetX = offsetJson.optInt("x", 0);
          offsetY = offsetJson.optInt("y", 0);
        }
        // position 1 anchors the ad at the top, anything else at the bottom
        if (this.request.placement.position == 1) {
          layoutParam.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
          if (offsetY != 0)
            layoutParam.topMargin = AdUtils.dpToPx(this.getActivity(), offsetY);
        } else  {
          layoutParam.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
          if (offsetY != 0)
            layoutParam.bottomMargin = AdUtils.dpToPx(this.getActivity(), offsetY);
        }
        // x always sets the left margin, whether the ad is at the top or the bottom.
        if (offsetX != 0)
          layoutParam.leftMargin = AdUtils.dpToPx(this.getActivity(), offsetX);
      }
    }
  }
}
