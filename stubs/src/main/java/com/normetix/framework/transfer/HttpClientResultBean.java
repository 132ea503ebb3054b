/*
 * Stand-in for the unpublished framework class of this name, written from its callers in this
 * project.
 */
package com.normetix.framework.transfer;

/**
 * Outcome of one HTTP call: result is true when the service answered 200.
 */
public class HttpClientResultBean {
	private boolean result = false;
	private String resultContent = "";

	public boolean getResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public String getResultContent() {
		return resultContent;
	}

	public void setResultContent(String resultContent) {
		this.resultContent = resultContent;
	}
}
