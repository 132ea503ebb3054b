/*
 * Calls remote coupon endpoints through an encrypted form-post exchange. Each public coupon method
 * joins the configured base URL with a path. processEvent then encrypts the request bean with the
 * RSA public key and MD5 key looked up by appCode, posts it together with appCode, and maps the
 * JSON reply onto a ReturnMessageBean. A reply code of 1 makes the caller decrypt the content with
 * the same public key and feed the inner data string into the response bean. Keys are looked up by
 * the appCode field on every call, so it needs to be set before the first request. Failures during
 * the post or reply parsing come back as code 0 instead of being thrown.
 */
package com.normetix.portal.promotion.service.client;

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
import com.normetix.portal.promotion.service.bean.request.CouponGetRequestBean;
import com.normetix.portal.promotion.service.bean.request.CouponListRequestBean;
import com.normetix.portal.promotion.service.bean.request.CouponVerifyRequestBean;
import com.normetix.portal.promotion.service.bean.response.CouponGetResponseBean;
import com.normetix.portal.promotion.service.bean.response.CouponListResponseBean;
import com.normetix.portal.promotion.service.bean.response.CouponVerifyResponseBean;
import com.normetix.portal.promotion.service.config.PromotionServiceConfig;
import com.normetix.portal.promotion.service.config.PromotionUrlConfig;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PromotionServiceClient {

    /**
     * Both timeouts are read when each request creates its own HttpClientKit, so setter changes
     * take effect from the next call on.
     */
    protected int connectionTimeout = 5000;
    protected int socketTimeout = 20000;
    /**
     * Selects the key set used for encryption and decryption, and is also sent to the server as
     * the appCode form field.
     */
    protected String appCode;


    /**
     * Fetches one coupon. The response bean is built from the raw reply first, so on any code
     * other than 1 it is returned without decryption. On code 1 the decrypted text is both parsed
     * into the bean and stored as its content.
     */
    public CouponGetResponseBean userCouponGet(CouponGetRequestBean bean){
        String apiUrl = PromotionServiceConfig.PROMOTION_SERVICE_API + PromotionUrlConfig.API_COUPON_GET;
        ReturnMessageBean resultBean = this.processEvent(apiUrl, bean);
        CouponGetResponseBean responseBean = new CouponGetResponseBean(resultBean);
        if (resultBean.getCode() == 1) {
            String decryptContent = String.valueOf(this.decryptPublicMessage(String.valueOf(resultBean.getContent())));
            // 解析ResponseContent具体内容
            responseBean.parseResponseContent(decryptContent);
            // 生成响应
            responseBean.setContent(decryptContent);

        }
        return responseBean;
    }

    /**
     * Same flow as userCouponGet, against the verify path.
     */
    public CouponVerifyResponseBean userCouponVerify(CouponVerifyRequestBean bean){
        String apiUrl = PromotionServiceConfig.PROMOTION_SERVICE_API + PromotionUrlConfig.API_COUPON_VERIFY;
        ReturnMessageBean resultBean = this.processEvent(apiUrl, bean);
        CouponVerifyResponseBean responseBean = new CouponVerifyResponseBean(resultBean);
        if (resultBean.getCode() == 1) {
            String decryptContent = String.valueOf(this.decryptPublicMessage(String.valueOf(resultBean.getContent())));
            // 解析ResponseContent具体内容
            responseBean.parseResponseContent(decryptContent);
            // 生成响应
            responseBean.setContent(decryptContent);

        }
        return responseBean;
    }

    /**
     * Same flow as userCouponGet, against the coupon list path.
     */
    public CouponListResponseBean userCouponList(CouponListRequestBean bean){
        String apiUrl = PromotionServiceConfig.PROMOTION_SERVICE_API + PromotionUrlConfig.API_COUPON_LIST;
        ReturnMessageBean resultBean = this.processEvent(apiUrl, bean);
        CouponListResponseBean responseBean = new CouponListResponseBean(resultBean);
        if (resultBean.getCode() == 1) {
            String decryptContent = String.valueOf(this.decryptPublicMessage(String.valueOf(resultBean.getContent())));
            // 解析ResponseContent具体内容
            responseBean.parseResponseContent(decryptContent);
            // 生成响应
            responseBean.setContent(decryptContent);

        }
        return responseBean;
    }


    /**
     * Encryption runs before the map overload's try block, so an exception from key lookup or
     * encryption reaches the caller instead of becoming code 0.
     */
    protected ReturnMessageBean processEvent(String apiUrl, CiphertextBean<?> bean) {
        // 生成加密数据
        String encryptData = this.encryptPublicMessage(bean);
        Map<String, String> paraMap = new HashMap<String, String>();
        // The server receives the ciphertext under "data" and the key selector under "appCode".
        paraMap.put("data", encryptData);
        paraMap.put("appCode", this.getAppCode());
        ReturnMessageBean returnMessageBean = this.processEvent(apiUrl, paraMap);
        return returnMessageBean;
    }

    /**
     * Returns code 0 when the HTTP result flag is false, so the coupon methods can read the code.
     * Any thrown exception becomes code 0 carrying the exception message.
     */
    protected ReturnMessageBean processEvent(String apiUrl, Map<String, String> paraMap) {
        ReturnMessageBean returnMessageBean = null;
        try {
            HttpClientKit httpClientKit = new HttpClientKit();
            httpClientKit.setSocketTimeout(socketTimeout);
            httpClientKit.setConnectTimeout(connectionTimeout);
            HttpClientResultBean resultBean = httpClientKit.postContent(apiUrl, paraMap, "UTF-8");
            // A false result flag yields code 0 with no message set.
            if (resultBean.getResult() == false) {
                returnMessageBean = new ReturnMessageBean();
                returnMessageBean.setCode(0);
                return returnMessageBean;
            }
            String content = resultBean.getResultContent();
            // The reply body must be JSON matching ReturnMessageBean; its code field is what the
            // coupon methods compare with 1.
            returnMessageBean = (ReturnMessageBean) JsonKit.toBean(content, ReturnMessageBean.class);
        } catch (Exception e) {
            returnMessageBean = new ReturnMessageBean();
            returnMessageBean.setCode(0);
            returnMessageBean.setMessage(e.getMessage());
        }
        return returnMessageBean;

    }



    /**
     * Stamps the bean with an 8-length random value and the current time in milliseconds since the
     * epoch before encrypting, so the caller's bean is modified in place.
     */
    protected String encryptPublicMessage(CiphertextBean<?> bean) {
        bean.setRandomValue(CiphertextKit.getRandomValue(8)); // RandomValue
        bean.setTimestamp(String.valueOf(new Date().getTime())); // TIMESTAMP
        String appCode = this.getAppCode();
        CiphertextKeyBean keyBean = CiphertextKeyInitializer.getCiphertextKey(appCode);
        String md5Key = keyBean.getMd5Key();
        PublicKey publicKey = keyBean.getRsaPublicKey(); // RSA 加密数据的公钥
        String encryptData = CiphertextKit.encrypt(bean, publicKey, md5Key); // 公钥对数据进行加密
        return encryptData;
    }

    /**
     * Reverses the reply envelope. It Base64-decodes the text, RSA-decrypts it with the public
     * key, and turns the bytes into a string with the platform default charset. It then parses the
     * JSON as a CiphertextBean and returns only its data field, which callers convert with
     * String.valueOf.
     */
    public Object decryptPublicMessage(String data) {
        String appCode = this.getAppCode();
        CiphertextKeyBean ciphertextKeyBean = CiphertextKeyInitializer.getCiphertextKey(appCode);
        PublicKey publicKey = ciphertextKeyBean.getRsaPublicKey();
        String decryptStr = new String(RSA.decryptByPublicKey(BASE64.decodeBase64(data), publicKey));
        CiphertextBean ciphertextBean = (CiphertextBean) JsonKit.toBean(decryptStr, CiphertextBean.class);
        return ciphertextBean.getData();
    }



    /**
     * Mirror of encryptPublicMessage that encrypts with the RSA private key of the same key set.
     */
    protected String encryptPrivateMessage(CiphertextBean<?> bean) {
        bean.setRandomValue(CiphertextKit.getRandomValue(8)); // RandomValue
        bean.setTimestamp(String.valueOf(new Date().getTime())); // TIMESTAMP
        String appCode = this.getAppCode();
        CiphertextKeyBean keyBean = CiphertextKeyInitializer.getCiphertextKey(appCode);
        String md5Key = keyBean.getMd5Key();
        PrivateKey privateKey = keyBean.getRsaPrivateKey(); // RSA 加密数据的私钥
        String encryptData = CiphertextKit.encrypt(bean, privateKey, md5Key); // 私钥对数据进行加密
        return encryptData;
    }

    /**
     * Mirror of decryptPublicMessage, using the private key.
     */
    public Object decryptPrivateMessage(String data) {
        String appCode = this.getAppCode();
        CiphertextKeyBean ciphertextKeyBean = CiphertextKeyInitializer.getCiphertextKey(appCode);
        PrivateKey privateKey = ciphertextKeyBean.getRsaPrivateKey();
        String decryptStr = new String(RSA.decryptByPrivateKey(BASE64.decodeBase64(data), privateKey));
        CiphertextBean ciphertextBean = (CiphertextBean) JsonKit.toBean(decryptStr, CiphertextBean.class);
        return ciphertextBean.getData();
    }

    /**
     * Returns the appCode field when StringKit treats it as valid, otherwise the fixed APP_ID.
     */
    protected String getAppCode(String apiUrl) {
        String appCode = this.getAppCode();
        if (StringKit.isValid(appCode)) {
            return appCode;
        } else {
            return PromotionServiceConfig.APP_ID;
        }
    }

    /**
     * Packs an exception into a failure reply with code 0, the full stack trace as the message and
     * an empty JSON object as the content.
     */
    protected ReturnMessageBean throwsExceptionMessage(Exception e) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintWriter printwriter = new PrintWriter(baos);
        e.printStackTrace(printwriter);
        // Flushing moves the PrintWriter's buffered text into the byte stream before toString
        // reads it.
        printwriter.flush();
        ReturnMessageBean returnMessageBean = new ReturnMessageBean();
        returnMessageBean.setCode(0);
        returnMessageBean.setMessage(baos.toString());
        returnMessageBean.setContent("{}");
        return returnMessageBean;
    }

    // getters and setters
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
        return this.appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }
}
