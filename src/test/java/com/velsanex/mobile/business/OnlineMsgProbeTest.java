package com.velsanex.mobile.business;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListView;

import com.velsanex.mobile.AppTestBase;
import com.velsanex.mobile.R;
import com.velsanex.mobile.loan.MyLoanPage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class OnlineMsgProbeTest extends AppTestBase {
	@Test
	public void probe() {
		login("13800138000");
		MyLoanPage page = launch(MyLoanPage.class, null);
		GridView grid = page.findViewById(R.id.business_gv);
		grid.performItemClick(null, 5, 5);
		OnlineMsgPreActivity pre = (OnlineMsgPreActivity) next(page);
		waitFor(() -> !pre.loadingDialog.isShowing());
		System.out.println("DBG applyNo=" + pre.applyNo + " nos=" + java.util.Arrays.toString(pre.app.getApplyNos()));
		pre.findViewById(R.id.busi_online_msg_his_text).performClick();
		OnlineMsgHistoryActivity his = (OnlineMsgHistoryActivity) next(pre);
		waitFor(() -> his.listView.getAdapter() != null);
		ListView lv = his.listView;
		System.out.println("DBG rows=" + lv.getCount() + " " + texts(lv.getAdapter().getView(0, null, lv)));
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.busi_item_history_main).performClick();
		OnlineMsgShowActivity show = (OnlineMsgShowActivity) next(his);
		waitFor(() -> !show.loadingDialog.isShowing() && show.tipText.getText().length() > 0);
		System.out.println("DBG show=" + texts(show.getWindow().getDecorView()));
	}
}
