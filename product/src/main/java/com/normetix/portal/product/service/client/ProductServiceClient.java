/*
 * Fetches catalog, product item and product data from a remote product service over HTTP and turns
 * the replies into beans. Each public lookup puts its arguments into a string map, and the
 * map-based methods join ProductServiceConfig.PRODUCT_SERVICE_API with an ApiUrlConfig path and
 * pass both to processEvent. Callers accept only a non-null reply with code 1 and copy its content
 * maps into beans with BeanKit.map2Bean. On failure, single lookups return null and list lookups
 * return an empty list.
 */
package com.normetix.portal.product.service.client;

import com.normetix.framework.transfer.HttpClientKit;
import com.normetix.framework.transfer.HttpClientResultBean;
import com.normetix.framework.util.BeanKit;
import com.normetix.framework.util.JsonKit;
import com.normetix.framework.web.ReturnMessageBean;
import com.normetix.portal.product.bean.CatalogInfoBean;
import com.normetix.portal.product.bean.ProductEntityBean;
import com.normetix.portal.product.bean.ProductItemEntityBean;
import com.normetix.portal.product.bean.ProductItemInventoryEntityBean;
import com.normetix.portal.product.bean.ProductMatchBean;
import com.normetix.portal.product.service.config.ApiUrlConfig;
import com.normetix.portal.product.service.config.ProductServiceConfig;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductServiceClient {
	/**
	 * Each processEvent call reads both timeouts fresh, so a setter affects every later request on
	 * this instance.
	 */
	protected int connectionTimeout;
	protected int socketTimeout;

	/**
	 * The defaults are 5000 for connecting and 20000 for reading, and both are handed unchanged to
	 * HttpClientKit.
	 */
	public ProductServiceClient() {
		this.connectionTimeout = 5000;
		this.socketTimeout = 20000;
	}

	/**
	 * Returns null unless the reply has code 1. In that case the content is taken as one map of
	 * field values and copied into a new CatalogInfoBean.
	 */
	public CatalogInfoBean getCatalogInfoBean(int catalogId) {
		CatalogInfoBean bean = null;
		String apiUrl = ProductServiceConfig.PRODUCT_SERVICE_API + ApiUrlConfig.API_CATALOG_INFO_QUERY;
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("catalogId", String.valueOf(catalogId));
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, paramMap);
		if (returnMessageBean != null && returnMessageBean.getCode() == 1) {
			bean = (CatalogInfoBean) BeanKit.map2Bean((Map<String, Object>) returnMessageBean.getContent(),
					CatalogInfoBean.class);
		}
		return bean;
	}

	/**
	 * Always returns a list, which is empty on failure. On code 1 the content is taken as a list
	 * of maps, and each map becomes one CatalogInfoBean in reply order.
	 */
	public List<CatalogInfoBean> getCatalogInfoList(int catalogId) {
		List<CatalogInfoBean> list = new ArrayList<CatalogInfoBean>();
		String apiUrl = ProductServiceConfig.PRODUCT_SERVICE_API + ApiUrlConfig.API_CATALOG_INFO_LIST;
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("catalogId", String.valueOf(catalogId));
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, paramMap);
		if (returnMessageBean != null && returnMessageBean.getCode() == 1) {
			List<?> resultList = (List<?>) returnMessageBean.getContent();
			for (Object result : resultList) {
				CatalogInfoBean bean = (CatalogInfoBean) BeanKit.map2Bean((Map<String, Object>) result, CatalogInfoBean.class);
				list.add(bean);
			}
			return list;
		} else {
			return list;
		}
	}

	/**
	 * Looks an item up by numeric id within a store; for example, storeId 3 and productItemId 17
	 * send storeId=3 and productItemId=17.
	 */
	public ProductItemEntityBean getProductItemBean(int storeId, int productItemId) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("storeId", String.valueOf(storeId));
		paramMap.put("productItemId", String.valueOf(productItemId));
		return this.getProductItemBean(paramMap);
	}
	
	/**
	 * String.valueOf turns a null itemNumber into the text null, so the parameter is still sent.
	 */
	public ProductItemEntityBean getProductItemBean(int storeId, String itemNumber) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("storeId", String.valueOf(storeId));
		paramMap.put("itemNumber", String.valueOf(itemNumber));
		return this.getProductItemBean(paramMap);
	}
	
	/**
	 * Accepts any parameter map, so callers can query by other keys. Returns null on failure, and
	 * otherwise the content map copied into a ProductItemEntityBean.
	 */
	public ProductItemEntityBean getProductItemBean(Map<String, String> paramMap) {
		ProductItemEntityBean bean = null;
		String apiUrl = ProductServiceConfig.PRODUCT_SERVICE_API + ApiUrlConfig.API_PRODUCT_ITEM_QUERY;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, paramMap);
		if (returnMessageBean != null && returnMessageBean.getCode() == 1) {
			bean = (ProductItemEntityBean) BeanKit.map2Bean((Map<String, Object>) returnMessageBean.getContent(), ProductItemEntityBean.class);
		}
		return bean;
	}

	/**
	 * Sends the single id as productIds text, so 42 becomes "42", and keeps only the first bean of
	 * the reply. Returns null when the list is empty.
	 */
	public ProductEntityBean getProductInfoBean(int storeId, int productId) {
		List<ProductEntityBean> list = this.getProductInfoListById(storeId, String.valueOf(productId));
		if (list != null && list.size() > 0) {
			return list.get(0);
		} else {
			return null;
		}
	}
	
	/**
	 * Works like the id form but by SKU, sending the text under the skus key.
	 */
	public ProductEntityBean getProductInfoBean(int storeId, String productSku) {
		List<ProductEntityBean> list = this.getProductInfoListBySku(storeId, productSku);
		if (list != null && list.size() > 0) {
			return list.get(0);
		} else {
			return null;
		}
	}

	public List<ProductEntityBean> getProductInfoListById(int storeId, String productIds) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("storeId", String.valueOf(storeId));
		paramMap.put("productIds", String.valueOf(productIds));
		return this.getProductInfoList(paramMap);
	}

	public List<ProductEntityBean> getProductInfoListBySku(int storeId, String productSkus) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("storeId", String.valueOf(storeId));
		paramMap.put("skus", String.valueOf(productSkus));
		return this.getProductInfoList(paramMap);
	}
	
	/**
	 * Always returns a list, which is empty on failure. Each content map becomes a
	 * ProductEntityBean, and its nested entries, which arrive as lists of maps, are then converted
	 * with toBeanList and set on the bean. A missing nested key yields an empty list rather than
	 * null, while productDescriptionMap is cast straight to HashMap.
	 */
	public List<ProductEntityBean> getProductInfoList(Map<String, String> paramMap) {
		List<ProductEntityBean> beanList = new ArrayList<ProductEntityBean>();
		String apiUrl = ProductServiceConfig.PRODUCT_SERVICE_API + ApiUrlConfig.API_PRODUCT_INFO_QUERY;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, paramMap);
		if (returnMessageBean != null && returnMessageBean.getCode() == 1) {
			List<Map<String, Object>> resultList = (List<Map<String, Object>>) returnMessageBean.getContent();
			for (Map<String, Object> result : resultList) {
				ProductEntityBean bean = (ProductEntityBean) BeanKit.map2Bean(result, ProductEntityBean.class);
				bean.setProductMatchList(this.toBeanList(result.get("productMatchList"), ProductMatchBean.class));
				bean.setRelatedProductList(this.toBeanList(result.get("relatedProductList"), ProductEntityBean.class));
				bean.setSeriesProductList(this.toBeanList(result.get("seriesProductList"), ProductEntityBean.class));
				bean.setProductDescriptionMap((HashMap<String, String>) result.get("productDescriptionMap"));
				bean.setProductItemList(this.toBeanList(result.get("productItemList"), ProductItemInventoryEntityBean.class));
				beanList.add(bean);
			}
			return beanList;
		} else {
			return beanList;
		}
	}

	/**
	 * Converts a list of maps into beans of cls in the same order, so two maps give two beans. A
	 * null input gives an empty list, and a non-list input fails at the cast.
	 */
	public <T> List<T> toBeanList(Object resultContent, Class<T> cls) {
		List<T> beanList = new ArrayList<T>();
		if(resultContent == null){
			return beanList;
		}
		List<Map<String, Object>> resultList = (List<Map<String, Object>>) resultContent;
		if (resultList != null) {
			for (Map<String, Object> result : resultList) {
				T bean = (T) BeanKit.map2Bean(result, cls);
				beanList.add(bean);
			}
			return beanList;
		}
		return beanList;
	}
	
	/**
	 * Returns null when HttpClientKit reports no result and the parsed reply otherwise. On any
	 * exception it returns a new reply with code 0, the exception message and content "{}".
	 * Callers test for code 1, so both failure forms end the same way for them.
	 */
	protected ReturnMessageBean processEvent(String apiUrl, Map<String, String> paramMap) {
		ReturnMessageBean returnMessageBean = null;
		try {
			HttpClientKit httpClientKit = new HttpClientKit();
			httpClientKit.setSocketTimeout(this.socketTimeout);
			httpClientKit.setConnectTimeout(this.connectionTimeout);
			HttpClientResultBean resultBean = httpClientKit.getContent(apiUrl, paramMap, "UTF-8");
			if (!resultBean.getResult())
				return returnMessageBean;
			String content = resultBean.getResultContent();
			returnMessageBean = (ReturnMessageBean) JsonKit.toBean(content, ReturnMessageBean.class);
			return returnMessageBean;
		} catch (Exception e) {
			returnMessageBean = new ReturnMessageBean();
			returnMessageBean.setCode(0);
			returnMessageBean.setMessage(e.getMessage());
			returnMessageBean.setContent("{}");
			return returnMessageBean;
		}
	}

	/**
	 * Builds a code-0 reply whose message holds the full stack trace of e rather than only its
	 * message. The writer is flushed first so the trace reaches the byte buffer before toString
	 * reads it.
	 */
	protected ReturnMessageBean throwsExceptionMessage(Exception e) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintWriter printwriter = new PrintWriter(baos);
		e.printStackTrace(printwriter);
		printwriter.flush();
		ReturnMessageBean returnMessageBean = new ReturnMessageBean();
		returnMessageBean.setCode(0);
		returnMessageBean.setMessage(baos.toString());
		returnMessageBean.setContent("{}");
		return returnMessageBean;
	}

	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	public void setConnectionTimeout(int connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}

	public int getSocketTimeout() {
		return socketTimeout;
	}

	public void setSocketTimeout(int socketTimeout) {
		this.socketTimeout = socketTimeout;
	}
}
