/*
 * Reacts to the province spinner of ExclusiveCasePre. A real province asks the presenter to load
 * its cities, while the placeholder at position 0 resets the city list to just "请选择".
 */
package com.velsanex.mobile.agency;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class ExclusiveCaseProvinceListener implements
        AdapterView.OnItemSelectedListener {
    final ExclusiveCasePre pre;

    ExclusiveCaseProvinceListener(ExclusiveCasePre pre) {
        this.pre = pre;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        if (position != 0) {
            // 根据选中的省查询城市
            String provinceName = (String) pre.provinceSpinner.getAdapter()
                    .getItem(position);
            pre.loadCitiesByProvince(provinceName);
        } else {
            ArrayList<String> cityList = new ArrayList<>();
            cityList.add("请选择");
            pre.setCities(cityList);
            // No request is made on this branch, so the dialog is dismissed here rather than by a
            // response callback.
            pre.loadingDialog.dismiss();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
