/*
 * Handles a new loan selection in the base-info spinner. It maps the position to an apply number
 * from the app's list and stores both on the activity and the app. It then asks the activity to
 * request the contract change.
 */
package com.velsanex.mobile.loan.loancheck;

import android.view.View;
import android.widget.AdapterView;

class LoanBaseInfoSpinnerListener
  implements AdapterView.OnItemSelectedListener
{
  final LoanBaseInfoActivity activity;
  
  LoanBaseInfoSpinnerListener(LoanBaseInfoActivity activity) {
	  
    this.activity = activity;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    String[] applyNos = this.activity.app.getApplyNos();
    // position is used directly as an index into getApplyNos(). An empty list sends no request and
    // clears applyNo to an empty string.
    if (applyNos.length != 0)
    {
      this.activity.applyNo = applyNos[position];
      this.activity.app.setSelectedPosition(position);
      this.activity.requestChangeContractNo(this.activity.applyNo);
    }
    else
    {
      this.activity.applyNo = "";
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent)
  {
  }
}
