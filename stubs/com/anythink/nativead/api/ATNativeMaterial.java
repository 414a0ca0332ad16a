// Stand-in for the TopOn SDK's com.anythink.nativead.api.ATNativeMaterial: a self-render ad's material, a plain media view.
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATShakeViewListener;

public class ATNativeMaterial {
    private final Context context;

    ATNativeMaterial(Context context) {
        this.context = context;
    }

    public View getAdMediaView(ViewGroup parent) {
        View view = new View(context);
        view.setBackgroundColor(0xFF1565C0);
        return view;
    }

    /**
     * Fixed 1280 by 720 here, whereas the SDK reports the loaded ad's own main image size.
     */
    public int getMainImageWidth() {
        return 1280;
    }

    public int getMainImageHeight() {
        return 720;
    }

    public String getMainImageUrl() {
        return null;
    }

    public String getAdChoiceIconUrl() {
        return null;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public String getAdFrom() {
        return "Ad";
    }

    public View getShakeView(int width, int height, ATShakeViewListener listener) {
        return null;
    }
}
