/*
 * Shows the document-request history for one contract number. onCreate binds the list and the
 * number label, then reads applyNo from the starting bundle. Both onResume and onNewIntent post an
 * ApplyDataListQuery request with that number, and ShowHistoryLoadCallback handles the reply.
 */
package com.velsanex.mobile.business;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.melvitix.core.io.Logger;
import com.velsanex.mobile.R;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.util.Constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @ClassName: ShowHistoryActivity
 * @Package com.velsanex.mobile.business
 * @Description: 资料申请历史记录界面
 */
public class ShowHistoryActivity extends BaseActivity {

  ListView historyList; // 显示申请历史的listview
  private TextView noTv; // 合同号码
  private String applyNo = "";
  String[] fileTypeNames = {"机动车登记证书复印件"}; // 资料类型


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.busi_show_history);
    findViews();
    initTitleLayout("申请历史");
    loadApplyNo();
  }

  @Override
  protected void onTouchListenner(int arg0) {

  }

  private void findViews() {
    noTv = (TextView) findViewById(R.id.busi_show_his_no_tv);
    historyList = (ListView) findViewById(R.id.busi_apply_history_listview);
  }

  // 获取合同号
  private void loadApplyNo() {
    // Without extras, applyNo keeps its empty default. With extras but no applyNo key, getString
    // returns null, and the label then shows "null".
    if (getIntent().getExtras() != null) {
      applyNo = getIntent().getExtras().getString("applyNo");
    }
    noTv.setText(applyNo + "");
  }

  @Override
  protected void onResume() {
    Logger.debug("AAAAAA", "-------------------->onResume 发送资料申请");
    // Runs on every resume, so the list reloads each time the screen returns to the front.
    // onCreate runs before the first onResume, so applyNo is already set.
    requestHistory(applyNo + "");
    super.onResume();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    Logger.debug("AAAAAA", "-------------------->onNewIntent 发送资料申请");
    // Reloads with the applyNo kept from onCreate, since the new intent's extras are not read.
    requestHistory(applyNo + "");
    super.onNewIntent(intent);
  }

  // 显示申请列表
  private void requestHistory(String contractNO) {
    loadingDialog.show();
    Map<String, String> paraMap = new HashMap<String, String>();
    paraMap.put("ContractNo", contractNO);
    requestPost(Constant.baseUrl + "ApplyDataListQuery.do", paraMap, new ShowHistoryLoadCallback(this));
  }

}
