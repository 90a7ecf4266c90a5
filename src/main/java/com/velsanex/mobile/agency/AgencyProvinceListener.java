/*
 * Reacts to the province spinner of AgencyDetialActivity. Choosing a real province requests that
 * province's cities, while position 0, the placeholder, resets the city choices to a single "请选择"
 * entry.
 */
package com.velsanex.mobile.agency;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class AgencyProvinceListener implements AdapterView.OnItemSelectedListener {
    final AgencyDetialActivity activity;

    AgencyProvinceListener(AgencyDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        if (position != 0) {
            // The name is read from the spinner's adapter at the selected position, so the adapter
            // must hold Strings or this cast fails.
            String province = (String) activity.provinceSpinner.getAdapter()
                    .getItem(position);
            this.activity.requestCities(province);
        } else {
            ArrayList<String> cityList = new ArrayList<>();
            cityList.add("请选择");
            this.activity.setCities(cityList);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
