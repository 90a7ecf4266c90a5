/*
 * Inner subclass of BaseActivity.BackClickListener, bound to baseActivity through the qualified
 * super call, that finishes the FAQ activity on each click.
 */
package com.velsanex.mobile.ui;

import android.view.View;

class FinishOnClickListener extends BaseActivity.BackClickListener {
    FinishOnClickListener(FAQuestionActivity faQuestionActivity,BaseActivity baseActivity) {
        baseActivity.super();
        activity=faQuestionActivity;
    }

    final FAQuestionActivity activity;

    @Override
    public void onClick(View v) { activity.FinishActivity(); }
}
