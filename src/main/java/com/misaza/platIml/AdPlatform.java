package com.misaza.platIml;

import com.misaza.api.IHeroAdsListener;
import com.misaza.sdk.AdParams;

/**
 * Each network keeps one implementation per ad type, looked up by the type name.
 */
public interface AdPlatform {
  /**
   * 加载广告
   * @param platformName 广告平台
   * @param type 广告类型
   * @return 是否成功加载
   */
  boolean load(String platformName, String type, Object extra);

  /**
   * 展示广告
   * @param res 广告参数
   * @param listener 展示结果回调
   * @return 是否触发展示
   */
  boolean show(AdParams res, IHeroAdsListener listener);
  /**
   * 隐藏广告
   */
  void hideBanner();
}
