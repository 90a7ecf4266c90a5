/*
 * Gives fragments a typed handle on their host: onAttach stores the attaching activity as
 * baseActivity, so the host must extend BaseActivity or the cast fails.
 */
package com.velsanex.mobile.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {

    public BaseActivity baseActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.baseActivity = (BaseActivity) activity;
    }
}
