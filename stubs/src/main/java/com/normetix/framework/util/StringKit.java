/*
 * Stand-in for the unpublished framework class of this name, written from its callers in this
 * project.
 */
package com.normetix.framework.util;

public class StringKit {
	/**
	 * True when the text is neither null nor blank.
	 */
	public static boolean isValid(String text) {
		return text != null && !text.isBlank();
	}
}
