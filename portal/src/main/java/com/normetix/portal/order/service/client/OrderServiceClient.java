/*
 * Sends order query, create and pay calls to the order service as HTTP POSTs and turns each JSON
 * reply into a ReturnMessageBean. Each call first stamps its request bean with a random value and
 * a timestamp. It then encrypts the bean with keys looked up by appCode and posts it as "data"
 * next to "appCode". The target is ORDER_SERVICE_API plus a path from OrderUrlConfig, and
 * processEvent does the transfer. appCode must be set before any call, because both the key lookup
 * and the posted parameters read it.
 */
package com.normetix.portal.order.service.client;

import com.normetix.framework.crypto.BASE64;
import com.normetix.framework.crypto.RSA;
import com.normetix.framework.tools.criphertext.CiphertextBean;
import com.normetix.framework.tools.criphertext.CiphertextKeyBean;
import com.normetix.framework.tools.criphertext.CiphertextKeyInitializer;
import com.normetix.framework.tools.criphertext.CiphertextKit;
import com.normetix.framework.transfer.HttpClientKit;
import com.normetix.framework.transfer.HttpClientResultBean;
import com.normetix.framework.util.JsonKit;
import com.normetix.framework.util.StringKit;
import com.normetix.framework.web.ReturnMessageBean;
import com.normetix.portal.order.service.bean.request.OrderBuyRequestBean;
import com.normetix.portal.order.service.bean.request.OrderQueryRequestBean;
import com.normetix.portal.order.service.bean.response.PayResponseBean;
import com.normetix.portal.order.service.config.OrderServiceConfig;
import com.normetix.portal.order.service.config.OrderUrlConfig;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class OrderServiceClient {
	/**
	 * Connect and socket timeouts, defaulting to 5000 and 20000. processEvent copies them onto a
	 * new HttpClientKit on every request, so a setter change applies from the next call.
	 */
	protected int connectionTimeout = 5000;
	protected int socketTimeout = 20000;
	protected String appCode;

	public ReturnMessageBean queryOrder(
			OrderQueryRequestBean bean) {
		String encryptData = encryptPublicMessage(bean);

		Map<String, String> paraMap = new HashMap<String, String>();
		paraMap.put("data", encryptData);
		paraMap.put("appCode", getAppCode());

		// A null ORDER_SERVICE_API joins as the text "null", so unread config produces a URL like
		// "null/m/OrderQuery.action" instead of failing here.
		String apiUrl = OrderServiceConfig.ORDER_SERVICE_API + OrderUrlConfig.API_ORDER_QUERY;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, paraMap);

		return returnMessageBean;
	}

	public ReturnMessageBean createOrder(OrderBuyRequestBean bean) {
		String encryptData = encryptPublicMessage(bean);

		Map<String, String> paraMap = new HashMap<String, String>();
		paraMap.put("data", encryptData);
		paraMap.put("appCode", getAppCode());

		String apiUrl = OrderServiceConfig.ORDER_SERVICE_API + OrderUrlConfig.API_ORDER_BUY;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, paraMap);

		return returnMessageBean;
	}

	/**
	 * Unlike query and create, pay encrypts with the RSA private key and also posts "type" set to
	 * "json".
	 */
	public ReturnMessageBean payOrder(PayResponseBean responseBean) {
		String encryptData = encryptPrivateMessage(responseBean);

		Map<String, String> paraMap = new HashMap<String, String>();
		paraMap.put("data", encryptData);
		paraMap.put("appCode", getAppCode());
		paraMap.put("type", "json");

		String apiUrl = OrderServiceConfig.ORDER_SERVICE_API + OrderUrlConfig.API_ORDER_PAY;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, paraMap);

		return returnMessageBean;
	}

	protected ReturnMessageBean processEvent(String apiUrl,
			Map<String, String> paraMap) {
		ReturnMessageBean returnMessageBean = null;
		try {
			HttpClientKit httpClientKit = new HttpClientKit();
			httpClientKit.setSocketTimeout(this.socketTimeout);
			httpClientKit.setConnectTimeout(this.connectionTimeout);
			HttpClientResultBean resultBean = httpClientKit.postContent(apiUrl,
					paraMap, "UTF-8");
			// A request that finishes without success returns null rather than an error bean, so
			// callers must check for null as well as for the code.
			if (!resultBean.getResult()) {
				return returnMessageBean;
			}

			String content = resultBean.getResultContent();
			// A reply body that JsonKit cannot turn into a ReturnMessageBean throws, and the catch
			// below handles it.
			returnMessageBean = (ReturnMessageBean) JsonKit.toBean(content,
					ReturnMessageBean.class);
			return returnMessageBean;
		} catch (Exception e) {
			// Any exception, from transport or from parsing, becomes a bean with code 0 and the
			// exception message; that message can itself be null.
			returnMessageBean = new ReturnMessageBean();
			returnMessageBean.setCode(0);
			returnMessageBean.setMessage(e.getMessage());
		}
		return returnMessageBean;
	}

	protected String encryptPublicMessage(CiphertextBean<?> bean) {
		// The random value and the current epoch-millisecond time are written onto the caller's
		// bean, so the passed bean is changed before it is encrypted.
		bean.setRandomValue(CiphertextKit.getRandomValue(8));
		bean.setTimestamp(String.valueOf(new Date().getTime()));

		String appCode = getAppCode();
		// Keys come from CiphertextKeyInitializer by appCode, and both md5Key and the RSA public
		// key go to CiphertextKit.encrypt.
		CiphertextKeyBean keyBean = CiphertextKeyInitializer
				.getCiphertextKey(appCode);

		String md5Key = keyBean.getMd5Key();
		PublicKey publicKey = keyBean.getRsaPublicKey();
		String encryptData = CiphertextKit.encrypt(bean, publicKey, md5Key);
		return encryptData;

	}

	/**
	 * Reverses a public-key message. It Base64-decodes data, RSA-decrypts it with the public key
	 * held for appCode, parses the text as CiphertextBean JSON and returns only its data field. No
	 * timestamp or random value is checked here.
	 */
	public Object decryptPublicMessage(String data) {

		String appCode = getAppCode();
		CiphertextKeyBean ciphertextKeyBean = CiphertextKeyInitializer
				.getCiphertextKey(appCode);
		PublicKey publicKey = ciphertextKeyBean.getRsaPublicKey();
		String decryptStr = new String(RSA.decryptByPublicKey(
				BASE64.decodeBase64(data), publicKey));

		CiphertextBean ciphertextBean = (CiphertextBean) JsonKit.toBean(
				decryptStr, CiphertextBean.class);
		return ciphertextBean.getData();
	}

	protected String encryptPrivateMessage(CiphertextBean<?> bean) {
		bean.setRandomValue(CiphertextKit.getRandomValue(8));
		bean.setTimestamp(String.valueOf(new Date().getTime()));

		String appCode = getAppCode();
		CiphertextKeyBean keyBean = CiphertextKeyInitializer
				.getCiphertextKey(appCode);

		String md5Key = keyBean.getMd5Key();
		PrivateKey privateKey = keyBean.getRsaPrivateKey();
		String encryptData = CiphertextKit.encrypt(bean, privateKey, md5Key);
		return encryptData;

	}

	/**
	 * Same steps as decryptPublicMessage, but it decrypts with the RSA private key held for
	 * appCode.
	 */
	public Object decryptPrivateMessage(String data) {

		String appCode = getAppCode();
		CiphertextKeyBean ciphertextKeyBean = CiphertextKeyInitializer
				.getCiphertextKey(appCode);
		PrivateKey privateKey = ciphertextKeyBean.getRsaPrivateKey();
		String decryptStr = new String(RSA.decryptByPrivateKey(
				BASE64.decodeBase64(data), privateKey));

		CiphertextBean ciphertextBean = (CiphertextBean) JsonKit.toBean(
				decryptStr, CiphertextBean.class);
		return ciphertextBean.getData();
	}

	/**
	 * Returns the configured appCode, falling back to OrderServiceConfig.APP_ID ("ORDER") when
	 * StringKit.isValid rejects it.
	 */
	protected String getAppCode(String apiUrl) {
		String appCode = getAppCode();
		if (StringKit.isValid(appCode)) {
			return appCode;
		}
		return OrderServiceConfig.APP_ID;
	}

	/**
	 * Converts an exception into a failure bean with code 0 and the full stack trace text as the
	 * message. Content is set to "{}", so a reader of content gets an empty JSON object rather
	 * than null.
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


	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}
}
