package com.velsanex.mobile.ui;

import android.view.View;

class FinishOnClickListener extends BaseActivity.BackClickListener {
    FinishOnClickListener(FAQuestionActivity faQuestionActivity,BaseActivity paramBaseActivity) {
        paramBaseActivity.super();
        activity=faQuestionActivity;
    }

    final FAQuestionActivity activity;

    @Override
    public void onClick(View paramView) { activity.FinishActivity(); }
}
