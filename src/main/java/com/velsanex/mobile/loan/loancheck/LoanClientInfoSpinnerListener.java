/*
 * Turns a client-info spinner selection into a contract change. The position picks an apply number
 * from the app's list and is saved in the app. The activity's requestChangeContractNo is then
 * called with that number.
 */
package com.velsanex.mobile.loan.loancheck;

import android.view.View;
import android.widget.AdapterView;

/**
 * 客户信息基本信息中的贷款序号
 *
 */
class LoanClientInfoSpinnerListener
  implements AdapterView.OnItemSelectedListener
{
  final LoanClientInfoActivity activity;
  
  LoanClientInfoSpinnerListener(LoanClientInfoActivity activity){
	  
    this.activity = activity;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id){
	  
    String[] applyNos = this.activity.app.getApplyNos();
    // An empty list does nothing. The apply number stays a local variable and is not written to
    // the activity.
    if (applyNos.length != 0)
    {
      String applyNo = applyNos[position];
      this.activity.app.setSelectedPosition(position);
      this.activity.requestChangeContractNo(applyNo);
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent)
  {
  }
}
