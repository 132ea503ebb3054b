/*
 * Stand-in for the unpublished framework class of this name, written from its callers in this
 * project.
 */
package com.normetix.framework.util;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;

import java.util.Map;

/**
 * Bean copying through commons-beanutils.
 */
public class BeanKit {
	/**
	 * Copies the readable properties of orig into the writable ones of dest, values unchanged.
	 */
	public static void copyBean(Object dest, Object orig) {
		try {
			PropertyUtils.copyProperties(dest, orig);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	/**
	 * Makes a cls and fills it from the map, converting simple values; nested lists and maps
	 * are set as they are.
	 */
	public static Object map2Bean(Map<String, Object> map, Class<?> cls) {
		try {
			Object bean = cls.getDeclaredConstructor().newInstance();
			BeanUtils.populate(bean, map);
			return bean;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}
}
