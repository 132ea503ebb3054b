/*
 * Stand-in for the unpublished framework class of this name, written from its callers in this
 * project.
 */
package com.normetix.framework.util;

import java.util.ResourceBundle;

public class PropertiesKit {
	/**
	 * The value of key in the resource bundle (e.g. "config/order_config"); a missing bundle or
	 * key throws MissingResourceException.
	 */
	public static String getBundleProperties(String bundle, String key) {
		return ResourceBundle.getBundle(bundle).getString(key);
	}
}
