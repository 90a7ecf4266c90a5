/*
 * Read-only detail screen for one document request, keyed by the dataseq and dealstate extras.
 * onCreate binds the views, where the deal state decides whether the update and delete buttons
 * show. It then posts a detail request and a warm-prompt request, handled by
 * SendFileDetailShowCallback and SendFileDetailNoticeCallback. Update opens SendFileDetialActivity
 * with the same dataseq. Delete asks for confirmation through ShowDetailDialogListener, and
 * deleteApply posts the removal with SendFileRevokeShowCallback.
 */
package com.velsanex.mobile.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cn.melvitix.core.io.StateDrawables;
import com.cn.melvitix.core.io.Logger;
import com.velsanex.mobile.R;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.util.Constant;
import com.velsanex.mobile.util.DialogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @ClassName: SendFileDetialShowActivity
 * @Package com.velsanex.mobile.business
 * @Description: 资料申请详情
 */
public class SendFileDetialShowActivity extends BaseActivity implements View.OnClickListener {

  TextView dataSeqTv;
  TextView fileTypeTv;
  TextView sendMethodTv;
  TextView sealFlagTv;
  TextView remarksTv;
  TextView sendTimeTv;
  TextView dealStateTv;
  private Button updateBtn;
  private Button delBtn;
  String dataSeq;
  private String dealState;
  TextView tipTv; // 提示信息
  String[] fileTypeNames = {"机动车登记证书复印件"};
  String[] sendMethodNames = {"传真", "电子邮件"};
  String[] yesNoNames = {"是", "否"};
  String[] dealStateNames = {"已处理", "未处理", "处理中", "已处理"};

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.busi_send_file_detial_show);
    Intent intent =  getIntent();
    
    // Precondition: the starting intent must carry extras, since getExtras() is used without a
    // null check.
    if (intent.getExtras().get("dataseq") != null) {
      dataSeq = "" + intent.getExtras().get("dataseq");
    }
    if (intent.getExtras().get("dataseq") != null) {
      // The "" + concatenation turns a missing dealstate into the string "null", which hides both
      // buttons in findViews.
      dealState = "" + intent.getExtras().get("dealstate");
    }
    // findViews must come after dealState is set, because it reads dealState to decide button
    // visibility.
    findViews();
    initTitleLayout("资料申请详细");
    bindListeners();
    loadData();
  }

  @Override
  protected void onTouchListenner(int arg0) {

  }
  
  private void bindListeners() {
    updateBtn.setOnClickListener(this);
    delBtn.setOnClickListener(this);
  }

  private void findViews() {
    dataSeqTv = (TextView) findViewById(R.id.busi_send_file_detial_show_data_seq);
    fileTypeTv = (TextView) findViewById(R.id.busi_send_file_detial_show_file_type);
    sendMethodTv = (TextView) findViewById(R.id.busi_send_file_detial_show_send_method);
    sealFlagTv = (TextView) findViewById(R.id.busi_send_file_detial_show_seal_flag);
    remarksTv = (TextView) findViewById(R.id.busi_send_file_detial_show_remarks);
    sendTimeTv = (TextView) findViewById(R.id.busi_send_file_detial_show_sendtime);
    dealStateTv = (TextView) findViewById(R.id.busi_send_file_detial_show_deal_state);
    updateBtn = (Button) findViewById(R.id.busi_send_file_detial_show_update_btn);
    updateBtn.setBackgroundDrawable(StateDrawables.getInstance().createPressedDrawable(updateBtn.getBackground()));
    delBtn = (Button) findViewById(R.id.busi_send_file_detial_show_del_btn);
    delBtn.setBackgroundDrawable(StateDrawables.getInstance().createPressedDrawable(delBtn.getBackground()));
    // Only deal state "1" allows update and delete. Any other value, such as "0" or "2", removes
    // both buttons from the layout.
    if (!dealState.equals("1")) {// 只能查看，不能做任何操作
      updateBtn.setVisibility(View.GONE);
      delBtn.setVisibility(View.GONE);
    } else {
      updateBtn.setVisibility(View.VISIBLE);
      delBtn.setVisibility(View.VISIBLE);
    }
    tipTv = (TextView) findViewById(R.id.busi_send_file_detial_show_tishi_tv);
  }
  
  private void loadData() {
    // Both requests are posted back to back; only the detail request shows the loading dialog.
    requestDetail(dataSeq);
    loadWarmPrompt();
  }

  // 得到资料详情
  private void requestDetail(String dataseq) {
    loadingDialog.show();
    Map<String, String> paraMap = new HashMap<String, String>();
    paraMap.put("DataSeq", dataseq);

    requestPost(Constant.baseUrl + "ApplyDataDetail.do", paraMap, new SendFileDetailShowCallback(this));
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.busi_send_file_detial_show_del_btn:
        // Deletion is not sent here. ShowDetailDialogListener receives this activity, and
        // deleteApply is package-visible so code outside this class can call it.
        DialogUtils.showConfirmDialog(baseActivity, "确定", "取消", "提示", "是否确认删除?",
            new ShowDetailDialogListener(this));
        break;
      case R.id.busi_send_file_detial_show_update_btn:
        // FinishActivity is called before StartActivity. Only dataseq is passed, under the same
        // key that SendFileDetialActivity reads.
        FinishActivity();
        Bundle bundle = new Bundle();
        bundle.putString("dataseq", dataSeq);
        StartActivity(SendFileDetialActivity.class, bundle);
        break;
    }
  }

  // 请求获取温馨提示
  public void loadWarmPrompt() {
    Map<String, String> paraMap = new HashMap<String, String>();
    paraMap.put("TransCode", "ApplyDataListQuery");
    // Sends TransCode ApplyDataListQuery as its only parameter through baseActivity, with no
    // loading dialog.
    baseActivity.requestPost(Constant.baseUrl + "WarmPromptQuery.do", paraMap,
        new SendFileDetailNoticeCallback(this));
  }

  // 删除申请资料
  final void deleteApply(String dataseq) {
    // Shows the loading dialog, then posts the removal; SendFileRevokeShowCallback handles the
    // reply.
    loadingDialog.show();
    Map<String, String> parameters = new HashMap<String, String>();
    parameters.put("DataSeq", dataseq);
    Logger.debug("test", dataseq +"----");
    requestPost(Constant.baseUrl + "ApplyDataDelRes.do", parameters,new SendFileRevokeShowCallback(this));
  }

}
