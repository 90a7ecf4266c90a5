/*
 * Maps a parameter map to either a target screen class or a fragment to show.
 */
package com.cn.melvitix.core.base;

import android.support.v4.app.Fragment;

import java.util.Map;

public abstract class PageRouter {

	public abstract Class<?> getTargetClass(Map<String, String> param);

	public abstract Fragment createFragment(Map<String, String> param);
}
