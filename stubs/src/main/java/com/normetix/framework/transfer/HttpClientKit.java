/*
 * Stand-in for the unpublished framework class of this name, written from its callers in this
 * project.
 */
package com.normetix.framework.transfer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.StringJoiner;

/**
 * One HTTP call at a time over HttpURLConnection, with the timeouts in milliseconds. A call that
 * can't connect or times out throws.
 */
public class HttpClientKit {
	private int connectTimeout = 5000;
	private int socketTimeout = 20000;

	/**
	 * Posts the params as a form.
	 */
	public HttpClientResultBean postContent(String url, Map<String, String> params, String charset)
			throws IOException {
		HttpURLConnection connection = open(url);
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(encode(params, charset).getBytes(charset));
		}
		return read(connection, charset);
	}

	/**
	 * Gets the url with the params as its query string.
	 */
	public HttpClientResultBean getContent(String url, Map<String, String> params, String charset)
			throws IOException {
		return read(open(url + "?" + encode(params, charset)), charset);
	}

	private HttpURLConnection open(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(connectTimeout);
		connection.setReadTimeout(socketTimeout);
		return connection;
	}

	private static String encode(Map<String, String> params, String charset) throws IOException {
		StringJoiner query = new StringJoiner("&");
		for (Map.Entry<String, String> param : params.entrySet()) {
			query.add(URLEncoder.encode(param.getKey(), charset) + "=" + URLEncoder.encode(param.getValue(), charset));
		}
		return query.toString();
	}

	private static HttpClientResultBean read(HttpURLConnection connection, String charset) throws IOException {
		HttpClientResultBean resultBean = new HttpClientResultBean();
		resultBean.setResult(connection.getResponseCode() == HttpURLConnection.HTTP_OK);
		if (resultBean.getResult()) {
			try (InputStream in = connection.getInputStream()) {
				resultBean.setResultContent(new String(in.readAllBytes(), charset));
			}
		}
		connection.disconnect();
		return resultBean;
	}

	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public void setSocketTimeout(int socketTimeout) {
		this.socketTimeout = socketTimeout;
	}
}
