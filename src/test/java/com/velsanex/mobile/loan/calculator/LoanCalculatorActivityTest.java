/*
 * Launches LoanCalculatorActivity and checks that the car spinner, the configuration spinner and
 * the price field stay in step. Changing the configuration updates the price. Changing the car
 * reloads the configuration list and then the price. shown renders each spinner row through its
 * adapter and ends every text with a bar, so two rows give "a|b|".
 */
package com.velsanex.mobile.loan.calculator;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.velsanex.mobile.AppTestBase;
import com.velsanex.mobile.R;

import org.junit.Test;

/** The native loan calculator (started by Intent): car names, their configurations and prices. */
public class LoanCalculatorActivityTest extends AppTestBase {

	/** The rows the spinner offers, as shown. */
	static String shown(Spinner spinner) {
		StringBuilder out = new StringBuilder();
		SpinnerAdapter ad = spinner.getAdapter();
		// A spinner with no adapter yields an empty string instead of failing.
		for (int i = 0; ad != null && i < ad.getCount(); i++) {
			out.append(texts(ad.getView(i, null, spinner)).trim()).append('|');
		}
		return out.toString();
	}

	@Test
	public void carsOfferTheirConfigurationsAndPrices() {
		LoanCalculatorActivity a = launch(LoanCalculatorActivity.class, null);
		Spinner cars = (Spinner) a.findViewById(R.id.loan_calcu_car_name);
		Spinner types = (Spinner) a.findViewById(R.id.loan_calcu_car_type);
		// The first price is filled in asynchronously, so the test waits for it before reading the
		// lists.
		waitFor(() -> a.carPrice.getText().length() > 0);
		assertEquals("瑞风S3|锐行X5|凌云L7|", shown(cars));
		assertEquals("1.5L 手动舒适型|1.5L 自动豪华型|", shown(types));
		assertEquals("79800.00", a.carPrice.getText().toString());
		types.setSelection(1);
		waitFor(() -> a.carPrice.getText().toString().equals("95800.00"));
		// Car position 2 offers a single configuration, and the price follows once that list is
		// reloaded.
		cars.setSelection(2);
		waitFor(() -> shown(types).equals("2.0T 四驱尊享型|"));
		waitFor(() -> a.carPrice.getText().toString().equals("259800.00"));
	}
}
