/*
 * Turns a decrypted coupon-list reply into three fields: the coupons, a string-to-string promotion
 * type map, and promotion details keyed like the reply's promotionMap. The constructor that takes
 * a ReturnMessageBean hands it to BeanKit.copyBean. parseResponseContent must run afterwards to
 * fill the other fields.
 */
package com.normetix.portal.promotion.service.bean.response;

import com.normetix.framework.util.BeanKit;
import com.normetix.framework.util.JsonKit;
import com.normetix.framework.web.ReturnMessageBean;
import com.normetix.portal.promotion.bean.CouponUserBean;
import com.normetix.portal.promotion.bean.PromotionInfoBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponListResponseBean extends ReturnMessageBean {
	private List<CouponUserBean> couponList;
	private Map<String, String> promotionTypeMap;
	/**
	 * Maps each key of the reply's promotionMap to its parsed PromotionInfoBean.
	 */
	private Map<String, PromotionInfoBean> promotionInfoBean;

	public CouponListResponseBean() {
		super();
	}

	public CouponListResponseBean(ReturnMessageBean resultBean) {
		BeanKit.copyBean(this, resultBean);
	}

	public void parseResponseContent(String decryptContent) {
		// The content is read as one JSON object, and its entries are then pulled out by key.
		HashMap<String, Object> decryptMap = (HashMap<String, Object>) JsonKit.toBean(String.valueOf(decryptContent), HashMap.class);

		// Each nested value is written back to JSON and parsed again into its target type, because
		// the outer map holds untyped values.
		List<CouponUserBean> couponList = JsonKit.toList(JsonKit.toJson(decryptMap.get("couponList")),
				CouponUserBean.class);
		HashMap<String, String> promotionTypeMap = (HashMap<String, String>) JsonKit.toBean(JsonKit.toJson(decryptMap.get("promotionTypeMap")),
				HashMap.class);
		// promotionMap is cast rather than re-parsed and its keys are iterated, so the reply must
		// carry a promotionMap object. For example, an entry "P1" becomes key "P1" mapped to its
		// PromotionInfoBean.
		HashMap<String, Object> promotionMap = (HashMap<String, Object>) decryptMap.get("promotionMap");
		Map<String, PromotionInfoBean> promotionInfoMap = new HashMap<String, PromotionInfoBean>();
		for (String promotionKey : promotionMap.keySet()) {
			PromotionInfoBean promotionInfoBean = (PromotionInfoBean) JsonKit.toBean(JsonKit.toJson(promotionMap.get(promotionKey)),
					PromotionInfoBean.class);
			promotionInfoMap.put(promotionKey, promotionInfoBean);
		}
		// All three fields are assigned only after every entry has parsed, so a failure partway
		// through leaves the earlier field values as they were.
		this.setCouponList(couponList);
		this.setPromotionInfoBean(promotionInfoMap);
		this.setPromotionTypeMap(promotionTypeMap);
	}

	public List<CouponUserBean> getCouponList() {
		return couponList;
	}

	public void setCouponList(List<CouponUserBean> couponList) {
		this.couponList = couponList;
	}

	public Map<String, String> getPromotionTypeMap() {
		return promotionTypeMap;
	}

	public void setPromotionTypeMap(Map<String, String> promotionTypeMap) {
		this.promotionTypeMap = promotionTypeMap;
	}

	public Map<String, PromotionInfoBean> getPromotionInfoBean() {
		return promotionInfoBean;
	}

	public void setPromotionInfoBean(Map<String, PromotionInfoBean> promotionInfoBean) {
		this.promotionInfoBean = promotionInfoBean;
	}

}
