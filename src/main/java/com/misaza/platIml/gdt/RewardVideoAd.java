/*
 * Plays a rewarded video from the com.qq.e ad SDK. The show task builds a new RewardVideoAD with a
 * listener and calls loadAD, and when the ad loads the listener plays it through the rewardVideoAd
 * field. Errors, including exceptions during setup, lead to tryShow, a granted reward to
 * notifyShown, and closing the video to display.
 */
package com.misaza.platIml.gdt;

import com.misaza.api.IHeroAdsListener;
import com.misaza.sdk.AdParams;
import com.misaza.sdk.AdUtils;
import com.misaza.sdk.TaskRunner;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class RewardVideoAd extends com.misaza.platIml.AdBase{
    /**
     * Written by each show and read by onADLoad to start playback.
     */
    public RewardVideoAD rewardVideoAd = null;

    @Override
    public boolean load(String platformName, String type, Object extra) {
        // load only runs the base class check; nothing is fetched until show.
        if (!super.load(platformName, type, extra)) {
			return false;
		}

        return true;
	}

    @Override
    public boolean show(AdParams params, IHeroAdsListener adsListener) {
        if (!super.show(params, adsListener)) {
			return false;
		}

        TaskRunner.post(new TaskRunner.Task() {
            @Override
            public void run() {
                try{
                    AdUtils.log("gdt reward");

                    rewardVideoAd = new RewardVideoAD(getActivity(), posId, new RewardVideoADListener() {
                    
                        @Override
                        public void onVideoCached() {
                        
                        }
                        
                        @Override
                        public void onVideoComplete() {
                        
                        }
                        
                        @Override
                        public void onReward(Map<String, Object> map) {
                            AdUtils.log("gdt reward reward");

                            // notifyShown is tied to onReward, so it runs only when the SDK
                            // grants the reward, not on load or close.
                            notifyShown();

                        }
                        
                        @Override
                        public void onADLoad() {   
                            AdUtils.log("gdt reward loaded");

                            // Loading is what starts playback: showAD runs as soon as the video is
                            // loaded, if the field is set.
                            if (rewardVideoAd != null) {
                                rewardVideoAd.showAD();
                            }
                        }
                        
                        @Override
                        public void onADExpose() {
                        
                        }
                        
                        @Override
                        public void onError(AdError error) {
                            AdUtils.log(String.format("gdt errorCode = %d errorMsg = %s",
                                error.getErrorCode(), error.getErrorMsg()));

                            // An error ends in tryShow, reaching neither notifyShown nor display.
                            tryShow();                        
                        }
                        
                        @Override
                        public void onADClose() {
                            AdUtils.log("gdt reward close");
                            // Close calls display whether or not onReward fired, so a video closed
                            // before the reward reaches display without notifyShown.
                            display();
                        }
                        
                        @Override
                        public void onADClick() {
                            AdUtils.log("gdt reward click");
                        }
                        
                        @Override
                        public void onADShow() {
                        
                        }
                    });
                    
                    // loadAD starts the request, and onADLoad or onError reports the result.
                    rewardVideoAd.loadAD();                    
                }
                catch(Exception e) {
                    AdUtils.log(String.format("gdt reward exception = %s",e.toString()));
                    // A setup exception takes the same tryShow path as onError.
                    tryShow();
                }
            }
        });
        
        return true;
    }
}
