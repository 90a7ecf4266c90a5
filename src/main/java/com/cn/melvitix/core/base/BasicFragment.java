/*
 * Fragment base that keeps its host cast to BasicActivity on attach.
 */
package com.cn.melvitix.core.base;

import android.app.Activity;
import android.support.v4.app.Fragment;

public abstract class BasicFragment extends Fragment{
	public BasicActivity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (BasicActivity) activity;
	}
}
