/*
 * Confirm-dialog callback: on confirm it finishes the owning callback's activity, and on cancel it
 * does nothing.
 */
package com.velsanex.mobile.business;

import com.velsanex.mobile.util.DialogUtils;

class SubmitSuccessDialogListener implements DialogUtils.ConfirmCallback {
  final SubmitResponseCallback owner;

  SubmitSuccessDialogListener(SubmitResponseCallback submitResponseCallback) {
    owner = submitResponseCallback;
  }

  @Override
  public void onNegative() {

  }

  @Override
  public void onPositive() {
    owner.activity.FinishActivity();
  }

}
