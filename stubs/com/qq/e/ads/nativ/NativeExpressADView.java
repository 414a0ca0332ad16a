// Stand-in for the GDT SDK's com.qq.e.ads.nativ.NativeExpressADView: a plain view holding the "Ad" box.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import adstub.AdStub;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;
    private final BoundData boundData = new BoundData();
    private NativeExpressMediaListener mediaListener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        addView(AdStub.box(context, () -> listener.onADClicked(this)));
    }

    public void render() {
        AdStub.post(() -> {
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        });
    }

    public BoundData getBoundData() {
        return boundData;
    }

    /**
     * Stored only: the stub never reports video events, in line with its picture-only bound data.
     */
    public void setMediaListener(NativeExpressMediaListener listener) {
        mediaListener = listener;
    }

    public void destroy() {
        removeAllViews();
    }

    /** What the ad shows; always a picture ad here. */
    public static class BoundData {
        public int getAdPatternType() {
            return 1;
        }
    }
}
