/*
 * Handles a pick in LoanPlanAndBillActivity's contract spinner: the chosen position selects a
 * contract number from app.getApplyNos(), is recorded via setSelectedPosition, and that number
 * goes to changeContractNo.
 */
package com.velsanex.mobile.loan.loancheck;

import android.view.View;
import android.widget.AdapterView;

class LoanPlanAndBillItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final LoanPlanAndBillActivity activity;

    LoanPlanAndBillItemSelectedListener(LoanPlanAndBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String[] applyNos = activity.app.getApplyNos();

        // An empty number array returns at once, so no position is saved and no request starts.
        if (applyNos.length == 0) {
            return;
        }

        String applyNo = applyNos[position];
        // The index is stored before changeContractNo runs, so app holds the new choice
        // during that call.
        activity.app.setSelectedPosition(position);
        activity.changeContractNo(applyNo);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
