/*
 * Path suffixes appended to PromotionServiceConfig.PROMOTION_SERVICE_API to form each coupon
 * endpoint URL.
 */
package com.normetix.portal.promotion.service.config;

public class PromotionUrlConfig {
    public final static String API_COUPON_GET = "/coupon/CouponGet.action";
    public final static String API_COUPON_LIST = "/m/CouponUserList.action";
    public final static String API_COUPON_VERIFY = "/m/CouponVerify.action";
}
