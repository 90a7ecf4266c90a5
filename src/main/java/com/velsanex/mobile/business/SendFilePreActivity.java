/*
 * Entry screen for document requests under a chosen contract number. onCreate binds the history
 * and new-request buttons, fills the contract spinner from the application's apply numbers and
 * preselects the app's saved position. SendFilePreSpinnerListener handles selection changes. Each
 * button passes the applyNo field in a bundle to ShowHistoryActivity or NewApplyActivity.
 * requestChangeContractNo and requestContractNoList post to the server with their own callbacks.
 */
package com.velsanex.mobile.business;

import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.velsanex.mobile.R;
import com.velsanex.mobile.adapter.StringSpinnerAdapter;
import com.velsanex.mobile.entity.FiveTextBean;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.util.AppUtils;
import com.velsanex.mobile.util.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * @ClassName: SendFilePreActivity
 * @Package com.velsanex.mobile.business
 * @Description: 发送资料申请界面
 */
public class SendFilePreActivity extends BaseActivity implements View.OnClickListener {

  List<FiveTextBean> contracts = new ArrayList<FiveTextBean>(); // 存放合同集合
  private Spinner noSpinner; // 选择合同号下拉框
  private TextView newApplyBtn; // 新申请资料
  private TextView historyBtn; // 申请历史
  /**
   * Starts empty, so a button tapped before anything sets this field passes an empty contract
   * number.
   */
  String applyNo = ""; // 合同号

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.busi_send_file_pre);
    findViews();
    initSpinner();
  }

  @Override
  protected void onTouchListenner(int mTouchAction) {
  }

  private void findViews() {
    historyBtn = (TextView) findViewById(R.id.busi_history_file);
    newApplyBtn = (TextView) findViewById(R.id.busi_new_apply);
    noSpinner = (Spinner) findViewById(R.id.busi_send_file_no_spinner);
    initTitleLayout("发送资料申请");

    historyBtn.setOnClickListener(this);
    newApplyBtn.setOnClickListener(this);
  }

  // 初始化下拉选择框
  private void initSpinner() {
    StringSpinnerAdapter adapter = new StringSpinnerAdapter(appContext, app.getApplyNos(), true);
    noSpinner.setAdapter(AppUtils.createSpinnerAdapter(baseActivity, app.getApplyNos()));
    // The listener is attached before the saved position is selected, so it can see that first
    // selection.
    noSpinner.setOnItemSelectedListener(new SendFilePreSpinnerListener(this));
    noSpinner.setPromptId(R.string.common_prompt);
    noSpinner.setSelection(app.getSelectedPosition());
  }

  // 请求修改合同号码
  final void requestChangeContractNo(String contractNO) {
    // Shows the loading dialog and sends only ApplyNo; SendFilePreLoadCallback handles the reply.
    loadingDialog.show();
    Map<String, String> paraMap = new HashMap<String, String>();
    paraMap.put("ApplyNo", contractNO);
    requestPost(Constant.baseUrl + "changeContractNo.do", paraMap, new SendFilePreLoadCallback(this));
  }

  // 请求合同号码列表
  final void requestContractNoList() {
    // Posts with a null parameter map and no loading dialog; SendFilePreContractCallback handles
    // the reply.
    requestPost(Constant.baseUrl + "ContractNoList.do", null, new SendFilePreContractCallback(this));
  }

  @Override
  public void onClick(View v) {
    // Both cases build the same bundle holding applyNo and differ only in the target screen. Any
    // other view id does nothing.
    Bundle bundle = null;

    switch (v.getId()) {

      case R.id.busi_history_file:// 申请历史纪录详情
        bundle = new Bundle();
        bundle.putString("applyNo", applyNo);
        StartActivity(ShowHistoryActivity.class, bundle);
        break;
      case R.id.busi_new_apply:// 新增申请资料
        bundle = new Bundle();
        bundle.putString("applyNo", applyNo);
        StartActivity(NewApplyActivity.class, bundle);
        break;
    }
  }
}
