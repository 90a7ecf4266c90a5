/*
 * Supplies the rows of a car-model spinner from a list of CarEntity, showing each model's
 * getMotorCycleName in the red spinner item layout. Rows are recycled through a holder kept in the
 * view tag, and the item id is simply the position.
 */
package com.velsanex.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velsanex.mobile.R;
import com.velsanex.mobile.entity.CarEntity;

import java.util.List;

/*
 * 选择车型列表适配器
 */
public class CarSpinnerAdapter extends BaseAdapter {

    /**
     * Must be non-null, because getCount calls size on it directly.
     */
    private List<CarEntity> cars = null;
    private Context context = null;

    static class CarViewHolder {
        TextView nameText = null;
    }

    public CarSpinnerAdapter(List<CarEntity> cars, Context context) {
        this.cars = cars;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.cars.size();
    }

    @Override
    public Object getItem(int position) {
        return this.cars.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CarViewHolder holder;
        // A new row is inflated only when no recycled view is passed in; otherwise the cached
        // TextView is reused.
        if (convertView == null) {
            holder = new CarViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spinner_red, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.itemName);
            convertView.setTag(holder);
        } else {
            holder = (CarViewHolder) convertView.getTag();
        }
        // BaseAdapter's getDropDownView falls back to getView, so the opened list shows this same
        // layout and text.
        holder.nameText.setText(cars.get(position).getMotorCycleName());
        return convertView;
    }
}
