/*
 * Screen for changing one existing document request, identified by the dataseq extra. onCreate
 * binds the views, the title and the confirm button, then posts a detail request and a warm-prompt
 * request. SendFileDetailLoadCallback and SendFileNoticeCallback handle those replies.
 * initSpinners takes the current file type, send method and seal flag codes and preselects the
 * three spinners. Tapping confirm checks the remarks and asks for confirmation; submitModify then
 * posts the edited fields with SendFileModifyCallback. Because submitModify reads the spinner
 * selections, initSpinners must have run first.
 */
package com.velsanex.mobile.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.melvitix.core.io.StateDrawables;
import com.cn.melvitix.core.io.Logger;
import com.velsanex.mobile.R;
import com.velsanex.mobile.entity.Message;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.util.AppUtils;
import com.velsanex.mobile.util.Constant;
import com.velsanex.mobile.util.DialogUtils;
import com.velsanex.mobile.view.CSIISpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @ClassName: SendFileDetialActivity
 * @Package com.velsanex.mobile.business
 * @Description: 资料申请修改界面
 */
public class SendFileDetialActivity extends BaseActivity implements View.OnClickListener {

  private CSIISpinner fileTypeSpinner;
  private CSIISpinner sendMethodSpinner;
  private CSIISpinner sealFlagSpinner;
  EditText dataSeqEt;
  EditText remarksEt;
  EditText sendTimeEt;
  private Button confirmBtn;

  /**
   * These option lists back the three spinners; initSpinners builds each one with buildOptions.
   */
  private ArrayList<Message> fileTypeList;
  private ArrayList<Message> sendMethodList;
  private ArrayList<Message> sealFlagList;

  private ArrayAdapter<Message> fileTypeAdapter;
  private ArrayAdapter<Message> sendMethodAdapter;
  private ArrayAdapter<Message> sealFlagAdapter;
  /**
   * Holds the dataseq extra as a string, and stays null when that extra is absent.
   */
  private String dataSeq;
  TextView tipTv;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.busi_send_file_detial);
    Intent intent =  getIntent();
    // Precondition: the starting intent must carry extras, since getExtras() is used without a
    // null check. Any extra type is turned into a string by the "" + concatenation.
    if (intent.getExtras().get("dataseq") != null) {
      dataSeq = "" + intent.getExtras().get("dataseq");
    }
    Logger.debug("test", intent.getExtras().get("dataseq")+"----");
    // findViews must come before setupButtons, which uses confirmBtn.
    findViews();
    initTitleLayout("申请资料修改");
    setupButtons();
    loadData();
  }


  @Override
  protected void onTouchListenner(int mTouchAction) {

  }
  
  private void setupButtons() {
    confirmBtn.setOnClickListener(this);
    // Replaces the button background with a pressed-state drawable built from the current
    // background.
    confirmBtn.setBackgroundDrawable(StateDrawables.getInstance().createPressedDrawable(confirmBtn.getBackground()));
  }

  /** 
   * @Title: findViews 
   * @Description: 初始化定控件
   * @param
   * @return void
   * @throws 
   */
  private void findViews() {
    dataSeqEt = (EditText) findViewById(R.id.busi_send_file_detial_data_seq_et);
    fileTypeSpinner = (CSIISpinner) findViewById(R.id.busi_send_file_detial_file_type);
    sendMethodSpinner = (CSIISpinner) findViewById(R.id.busi_send_file_detial_send_method);
    sealFlagSpinner = (CSIISpinner) findViewById(R.id.busi_send_file_detial_seal_flag);
    remarksEt = (EditText) findViewById(R.id.busi_send_file_detial_remarks_et);
    sendTimeEt = (EditText) findViewById(R.id.busi_send_file_detial_sendtime_et);
    confirmBtn = (Button) findViewById(R.id.busi_send_file_detial_conf_btn);
    tipTv=(TextView) findViewById(R.id.busi_send_file_detila_tishi_tv);
  }
  
  /**
   * @Title: initSpinners 
   * @Description: 初始化下拉框
   * @param @param filetype  机动车登记证书复印件
   * @param @param sendmethod  传真
   * @param @param sendflag   是
   * @return void
   * @throws 
   */
  void initSpinners(String filetype, String sendmethod, String sendflag) {
    
    //初始化资料类型
    fileTypeList = buildOptions(0);
    // Each spinner is set up in the same order: build options, wrap them in an adapter, attach it,
    // set the prompt, bind the click, then preselect the position that matches the given code.
    fileTypeAdapter = createAdapter(baseActivity, fileTypeList);
    fileTypeSpinner.setAdapter(fileTypeAdapter);
    fileTypeSpinner.setPrompt("请选择资料类型");
    bindSpinnerClick(fileTypeSpinner, fileTypeAdapter, fileTypeList);
    
    // Preselection falls back to position 0 when the code is empty or has no match. For example,
    // filetype "0" gives 0, and "5" also gives 0.
    fileTypeSpinner.setSelection(indexOfTypeCode(fileTypeList, filetype));

    //初始化发送方式
    sendMethodList = buildOptions(1);
    sendMethodAdapter = createAdapter(baseActivity, sendMethodList);
    sendMethodSpinner.setAdapter(sendMethodAdapter);
    sendMethodSpinner.setPrompt("请选择发送方式");
    bindSpinnerClick(sendMethodSpinner, sendMethodAdapter, sendMethodList);
    
    // The send-method list holds codes "0" (fax) and "1" (email), so sendmethod "1" selects
    // position 1.
    sendMethodSpinner.setSelection(indexOfTypeCode(sendMethodList, sendmethod));
    
    //初始化是否盖章
    sealFlagList = buildOptions(2);
    sealFlagAdapter = createAdapter(baseActivity, sealFlagList);
    sealFlagSpinner.setAdapter(sealFlagAdapter);
    sealFlagSpinner.setPrompt("是否盖章?");
    bindSpinnerClick(sealFlagSpinner, sealFlagAdapter, sealFlagList);

    sealFlagSpinner.setSelection(indexOfTypeCode(sealFlagList, sendflag));
  }
  
  // 查找给定的参数val在list里面的位置，找不到时返回0
  private int indexOfTypeCode(ArrayList<Message> list, String val) {

    // Position 0 is the fallback for a null or empty list, an empty value, or no match. When codes
    // repeat, the first matching typeCode wins.
    if ((list == null || list.size() == 0) || TextUtils.isEmpty(val)) {
      return 0;
    }
    for (int index = 0; index < list.size(); index++) {
      if (val.equals(list.get(index).getTypeCode())) {
        return index;
      }
    }
    return 0;
  }
  
  
  /**
   * 数据填充
   * @param type 
   * @return
   */
  public ArrayList<Message> buildOptions(int type) {
    // Type 0 gives the file types, 1 the send methods and 2 the seal flags; any other type returns
    // an empty list.
    ArrayList<Message> list = new ArrayList<Message>();

    // submitModify sends the typeCode of the selected entry, so these codes are the values the
    // server receives.
    switch (type) {
    case 0:
      Message message1 = new Message();
      message1.setTypeCode("-1");
      message1.setTypeName("请选择");
      Message message2 = new Message();
      message2.setTypeCode("0");
      message2.setTypeName("机动车登记证书复印件");

      list.add(message2);
      break;
    case 1:
      Message message3 = new Message();
      message3.setTypeCode("-1");
      message3.setTypeName("请选择");
      Message message4 = new Message();
      message4.setTypeCode("0");
      message4.setTypeName("传真");
      Message message5 = new Message();
      message5.setTypeCode("1");
      message5.setTypeName("电子邮件");

      list.add(message4);
      list.add(message5);
      break;

    case 2:
      Message message6 = new Message();
      message6.setTypeCode("-1");
      message6.setTypeName("请选择");
      Message message7 = new Message();
      message7.setTypeCode("0");
      message7.setTypeName("是");
      Message message8 = new Message();
      message8.setTypeCode("1");
      message8.setTypeName("否");
      list.add(message7);
      list.add(message8);
      break;

    }
    return list;
  }
  
  /**
   * Uses the platform's simple spinner layouts. ArrayAdapter shows each Message by its toString()
   * text.
   */
  private ArrayAdapter<Message> createAdapter(Context context, ArrayList<Message> datalist) {
    ArrayAdapter<Message> typeAdapter =
        new ArrayAdapter<Message>(context, android.R.layout.simple_spinner_item, datalist);
    typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    return typeAdapter;
  }
  
  // 下拉框的点击事件
  private void bindSpinnerClick(CSIISpinner spinner, ArrayAdapter<Message> adapter,
      ArrayList<Message> list) {
    spinner.setOnClickListener(new SpinnerRefreshListener(this, spinner, list, adapter));
  }
  
  private void loadData(){
    // The two requests are posted back to back; only the detail request shows the loading dialog.
    requestDetail(dataSeq);
    loadWarmPrompt();
  }
  
  // 得到资料详情
  private void requestDetail(String dataseq) {
    loadingDialog.show();
    Map<String, String> paraMap = new HashMap<String, String>();
    paraMap.put("DataSeq", dataseq);

    requestPost(Constant.baseUrl + "ApplyDataDetail.do", paraMap, new SendFileDetailLoadCallback(this));
  }
  
  
  private boolean validateRemarks() {
    // Checks stop at the first failure: first an empty remark, then a length outside 1 to 128 as
    // measured by AppUtils.isLengthInRange. Only a remark that passes both returns true.
    if (TextUtils.isEmpty(remarksEt.getText().toString())) {
      DialogUtils.showMessageDialog(baseActivity, "备注不能为空", null);
    }else if(!AppUtils.isLengthInRange(remarksEt.getText().toString(), 1, 128)){
      DialogUtils.showMessageDialog(baseActivity, "备注长度为1至128个汉字", null);
    } else {
      return true;
    }
   return false;
  }

  
  
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.busi_send_file_detial_conf_btn:
        // Nothing is posted here; SendFileDetailConfirmListener receives this activity and handles
        // the dialog's answer.
        if (validateRemarks()) {
          DialogUtils.showConfirmDialog(baseActivity, "确定", "取消", "提示", "确认修改?",
              new SendFileDetailConfirmListener(this));//执行修改操作
        }
        break;
    }
  }

  // 资料申请修改
  final void submitModify() {
    loadingDialog.show();
    Map<String, String> parameters = new HashMap<String, String>();
    // The + "" concatenations leave these strings unchanged. DataSeq comes from the edit text, not
    // the dataseq extra, so it is whatever that field holds when confirm is tapped.
    parameters.put("DataSeq", dataSeqEt.getText().toString() + "");
    // These casts need each spinner to hold Message items from initSpinners. Before that runs
    // there is no adapter and no selected item.
    parameters.put("DataType",  ((Message) fileTypeSpinner.getSelectedItem()).getTypeCode());
    parameters.put("SendMethod", ((Message) sendMethodSpinner.getSelectedItem()).getTypeCode());
    parameters.put("SealFlag", ((Message) sealFlagSpinner.getSelectedItem()).getTypeCode());
    parameters.put("Remarks", remarksEt.getText().toString() + "");
    parameters.put("SendTime", sendTimeEt.getText().toString() + "");
    requestPost(Constant.baseUrl + "ApplyDataModRes.do", parameters,
        new SendFileModifyCallback(this));
  }


  // 删除
  private void deleteApply(String dataseq) {
    // Shows the loading dialog, then posts the delete request; SendFileRevokeCallback handles the
    // reply.
    loadingDialog.show();
    Map<String, String> parameters = new HashMap<String, String>();
    parameters.put("DataSeq", dataseq);
    Logger.debug("test", dataseq +"----");
    requestPost(Constant.baseUrl + "ApplyDataDelRes.do", parameters,new SendFileRevokeCallback(this));
  }

  //获取温馨提示
  public void loadWarmPrompt() {
    Map<String, String> paraMap = new HashMap<String, String>();
    paraMap.put("TransCode", "ApplyDataListQuery");
    // Sends TransCode ApplyDataListQuery as its only parameter, posts through baseActivity and
    // shows no loading dialog.
    baseActivity.requestPost(Constant.baseUrl + "WarmPromptQuery.do", paraMap,
        new SendFileNoticeCallback(this));
  }
  
}
