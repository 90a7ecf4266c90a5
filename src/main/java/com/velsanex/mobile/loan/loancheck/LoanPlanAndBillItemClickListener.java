/*
 * Opens LoanPlanAndBillDetailActivity for a tapped plan row: the ElevenTextBean from the
 * activity's entities is copied into a Bundle, second through eleventh text under their response
 * keys, plus the loan number picked in loanNumSpinner.
 */
package com.velsanex.mobile.loan.loancheck;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velsanex.mobile.entity.ElevenTextBean;

//ListView条目点击监听
class LoanPlanAndBillItemClickListener implements AdapterView.OnItemClickListener {

    final LoanPlanAndBillActivity activity;

    LoanPlanAndBillItemClickListener(LoanPlanAndBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Entities are read one position lower than the tap, so a tap at position 1 opens entity
        // 0.
        ElevenTextBean entity = activity.entities.get(position - 1);
        Bundle bundle = new Bundle();
        // The bean's first text is never put in the bundle; LoanPlanAndBillLoadCallback leaves it
        // unset as well.
        bundle.putString("RepayPeriod", entity.getSecondText());//期数
        bundle.putString("MaturityDay", entity.getThirdText());//计划还款日
        bundle.putString("PaymentMonthAmount", entity.getFourthText());//还款总额
        bundle.putString("PaymentMonthInterest", entity.getFifthText());//本月利息
        bundle.putString("PaymentMonthRepay", entity.getSixthText());//本月应还
        bundle.putString("PayedMonthRepay", entity.getSeventhText());//本月已还
        bundle.putString("LeftAmount", entity.getEighthText());//本月剩余
        bundle.putString("RealDebitDay", entity.getNinthText());//实际扣款日
        bundle.putString("ChangeStatus", entity.getTenthText());//还款状态
        bundle.putString("OverdueDays", entity.getEleventhText());//逾期天数
        bundle.putString("ApplyNo", activity.loanNumSpinner.getSelectedItem().toString());//贷款编号
        activity.StartActivity(LoanPlanAndBillDetailActivity.class, bundle);
    }
}
