/*
 * Opens LoanPaiedDetailActivity for a tapped repayment row: the row's bean from the activity's
 * records is copied field by field into a Bundle, together with the loan number currently picked
 * in loanNumSpinner.
 */
package com.velsanex.mobile.loan.loancheck;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velsanex.mobile.entity.EightTextBean;

//ListView条目点击监听
class LoanPaiedInfoItemClickListener implements AdapterView.OnItemClickListener {
    final LoanPaiedInfoActivity activity;

    LoanPaiedInfoItemClickListener(LoanPaiedInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is shifted down by one before indexing records, so a tap at position 1
        // reads records entry 0.
        EightTextBean eightTextBean = activity.records.get(position - 1);
        Bundle bundleFee = new Bundle();
        bundleFee.putString("DeductDay", eightTextBean.getFirstText());
        bundleFee.putString("MonthRepayPeriod", eightTextBean.getSecondText());
        bundleFee.putString("DeductedTotalAmount", eightTextBean.getThirdText());
        bundleFee.putString("DeductedPrincipal", eightTextBean.getFourthText());
        bundleFee.putString("DeductedInterest", eightTextBean.getFifthText());
        bundleFee.putString("DeductedFine", eightTextBean.getSixthText());
        bundleFee.putString("DeductedFee", eightTextBean.getSeventhText());
        bundleFee.putString("FundsDescribe", eightTextBean.getEighthText());
        // ApplyNo comes from the spinner's current selection, not from the tapped row, so it names
        // whichever contract is picked when the tap happens.
        bundleFee.putString("ApplyNo", activity.loanNumSpinner.getSelectedItem().toString());
        activity.StartActivity(LoanPaiedDetailActivity.class, bundleFee);
    }
}
