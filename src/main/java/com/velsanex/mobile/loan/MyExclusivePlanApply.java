/*
 * Displays the exclusive-plan application layout under the 专属方案 title. onCreate sets the content
 * view before calling initViews, so any view lookups there can find their targets.
 */
package com.velsanex.mobile.loan;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.velsanex.mobile.R;
import com.velsanex.mobile.ui.BaseActivity;

//申请专属方案
public class MyExclusivePlanApply extends BaseActivity implements View.OnClickListener {

	private Button applyButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_exclusive_plan_apply);
		initTitleLayout("专属方案");
		initViews();
	}
	
	public void initViews()
	{
	}

	@Override
	protected void onTouchListenner(int keyCode) {
		
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId())
		{
			
		}
	}
}
