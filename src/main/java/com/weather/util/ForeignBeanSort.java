/*
 * Orders ForeignBean objects by ascending id string, so "02" sorts before "10"; if either id is
 * null, the pair counts as equal.
 */
package com.weather.util;

import java.util.Comparator;

/**
 * <p>
 * 海外后市快讯排序类
 * </p>
 * 
 */
public class ForeignBeanSort implements Comparator<ForeignBean> {

	@Override
	public int compare(ForeignBean o1, ForeignBean o2) {
		if (o1.getId() != null && o2.getId() != null) {
			if (o1.getId().compareTo(o2.getId()) > 0) {
				return 1;
			} else if (o1.getId().compareTo(o2.getId()) < 0) {
				return -1;
			} else {
				return 0;
			}
		} else {
			return 0;
		}
	}
}
