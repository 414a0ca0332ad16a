/*
 * Implements every callback of the ad SDK's TTAppDownloadListener with an empty body. Download
 * progress, pauses, failures, completion and installs are therefore all ignored. The only state it
 * keeps is the feed ad it was made for.
 */
package com.misaza.platIml.toutiao;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * Download listener for a feed ad of the download type. Like the splash's, it does nothing.
 */
public class TtFeedDownloadListener implements TTAppDownloadListener {
    /**
     * The feed ad this listener was created for; no callback reads it.
     */
    public final TtFeedAd feed;

    public TtFeedDownloadListener(TtFeedAd ad) {
        this.feed = ad;
    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

    }

    @Override
    public void onInstalled(String fileName, String appName) {

    }
}
