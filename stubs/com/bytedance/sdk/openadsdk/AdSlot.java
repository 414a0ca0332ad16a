// Stand-in for the TT SDK's com.bytedance.sdk.openadsdk.AdSlot: holds the request its builder was given.
package com.bytedance.sdk.openadsdk;

/**
 * Only codeId, adCount and the express size can be read back in this stub, and the other builder
 * values are stored with no getter, unlike the SDK's AdSlot, which also has getters such as
 * getImgAcceptedWidth, getUserID, getMediaExtra and getOrientation.
 */
public class AdSlot {
    private final String codeId;
    private final int adCount;
    private final boolean supportDeepLink;
    private final float expressViewWidth;
    private final float expressViewHeight;
    private final int imageWidth;
    private final int imageHeight;
    private final TTAdLoadType adLoadType;
    private final String userID;
    private final String mediaExtra;
    private final int orientation;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        adCount = builder.adCount;
        supportDeepLink = builder.supportDeepLink;
        expressViewWidth = builder.expressViewWidth;
        expressViewHeight = builder.expressViewHeight;
        imageWidth = builder.imageWidth;
        imageHeight = builder.imageHeight;
        adLoadType = builder.adLoadType;
        userID = builder.userID;
        mediaExtra = builder.mediaExtra;
        orientation = builder.orientation;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getAdCount() {
        return adCount;
    }

    public float getExpressViewAcceptedWidth() {
        return expressViewWidth;
    }

    public float getExpressViewAcceptedHeight() {
        return expressViewHeight;
    }

    public static class Builder {
        private String codeId;
        private int adCount = 1;
        private boolean supportDeepLink;
        private float expressViewWidth;
        private float expressViewHeight;
        private int imageWidth;
        private int imageHeight;
        private TTAdLoadType adLoadType;
        private String userID;
        private String mediaExtra;
        private int orientation;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int count) {
            adCount = count;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            supportDeepLink = support;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressViewWidth = width;
            expressViewHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            imageWidth = width;
            imageHeight = height;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType type) {
            adLoadType = type;
            return this;
        }

        public Builder setUserID(String userID) {
            this.userID = userID;
            return this;
        }

        public Builder setMediaExtra(String extra) {
            mediaExtra = extra;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
