// Stand-in for the TopOn SDK's com.anythink.nativead.api.ATNativePrepareInfo: the views a self-render ad binds.
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class ATNativePrepareInfo {
    /**
     * This stub's NativeAd reads only closeView and clickViewList; the SDK binds the other views
     * too.
     */
    View mainImageView;
    View adLogoView;
    View adFromView;
    FrameLayout.LayoutParams choiceViewLayoutParams;
    View closeView;
    List<View> clickViewList;

    public void setMainImageView(View view) {
        mainImageView = view;
    }

    public void setAdLogoView(View view) {
        adLogoView = view;
    }

    public void setAdFromView(View view) {
        adFromView = view;
    }

    public void setChoiceViewLayoutParams(FrameLayout.LayoutParams params) {
        choiceViewLayoutParams = params;
    }

    public void setCloseView(View view) {
        closeView = view;
    }

    public void setClickViewList(List<View> views) {
        clickViewList = views;
    }
}
