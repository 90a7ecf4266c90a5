/*
 * Reacts to a city choice on the ExclusiveCasePre form. The placeholder does nothing, and the "其它"
 * entry hides the dealer and address sections. Any other city loads dealers through the presenter
 * and shows the dealer section.
 */
package com.velsanex.mobile.agency;

import android.view.View;
import android.widget.AdapterView;

class ExclusiveCaseCityListener implements AdapterView.OnItemSelectedListener {
    final ExclusiveCasePre pre;

    ExclusiveCaseCityListener(ExclusiveCasePre pre) {
        this.pre = pre;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        // Reads the spinner's current item rather than the position argument, so the checks
        // compare the text whatever its index.
        String city = (String) pre.citySpinner.getSelectedItem();
        if ("请选择".equals(city))
            return;
        if ("其它".equals(pre.citySpinner.getSelectedItem())) {
            pre.agencyLayout.setVisibility(View.GONE);
            pre.addrLayout.setVisibility(View.GONE);
            return;
        }
        // Only agencyLayout is made visible here; addrLayout keeps its current visibility.
        pre.loadDealers();
        pre.agencyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
