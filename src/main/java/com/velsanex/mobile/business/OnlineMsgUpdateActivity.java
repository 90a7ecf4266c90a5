/*
 * Lets the user edit an existing online message identified by a note sequence taken from the
 * launching intent. onCreate binds the views, reads "noteseq" and only then calls initData,
 * because both server requests it sends depend on that value. One request asks for the page's warm
 * prompt and the other for the message's details, and each reply goes to a listener object that
 * holds this activity. The OK button validates the title and content and then opens a confirm
 * dialog. setupSpinner and submitUpdate are not called inside this class and are package-visible
 * for those helper objects.
 */
package com.velsanex.mobile.business;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.cn.melvitix.core.io.StateDrawables;
import com.velsanex.mobile.R;
import com.velsanex.mobile.entity.Message;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.util.AppUtils;
import com.velsanex.mobile.util.Constant;
import com.velsanex.mobile.util.DialogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 修改留言
 * 
 */
public class OnlineMsgUpdateActivity extends BaseActivity implements View.OnClickListener {

	private Spinner msgTypeSpinner;
	EditText titleEdit, contentEdit;
	private Button okButton;
	TextView tipText;
	/**
	 * Rebuilt on every setupSpinner call; the spinner items are Message objects, which is why
	 * submitUpdate can cast the selected item to Message.
	 */
	private ArrayList<Message> messageTypes;

	/**
	 * Stays empty when the intent has no extras, but becomes null if extras exist without a
	 * "noteseq" key, since Bundle.getString returns null for a missing key.
	 */
	private String noteSeq = "";
	private String[] typeNames = new String[] { "投诉", "特殊情况咨询" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.busi_online_msg_update);
		initViews();
		initTitleLayout("修改留言");
		if (getIntent().getExtras() != null) {
			noteSeq = getIntent().getExtras().getString("noteseq");
		}
		// Must run after noteSeq is read, since loadNoteDetail sends it as NoteSeq.
		initData();

	}

	private void initViews() {
		msgTypeSpinner = (Spinner) findViewById(R.id.busi_online_msg_update_msg_type);
		titleEdit = (EditText) findViewById(R.id.busi_online_msg_update_title);
		contentEdit = (EditText) findViewById(R.id.busi_online_msg_update_msg_content);
		okButton = (Button) findViewById(R.id.busi_online_msg_update_ok_btn);

		tipText = (TextView) findViewById(R.id.busi_online_msg_update_tishi_tv);
		

		okButton.setOnClickListener(this);
		
		okButton.setBackgroundDrawable(StateDrawables.getInstance().createPressedDrawable(okButton.getBackground()));
	}

	private void initData() {
		loadWarmPrompt();
		loadNoteDetail();
	}

	/**
	 * 填充留言类型
	 * 
	 * @param initTypeCode
	 */
	final void setupSpinner(String initTypeCode) {
		// The insertion order fixes the positions: index 0 holds code "1" and index 1 holds code
		// "0".
		messageTypes = new ArrayList<Message>();
		Message type1 = new Message();
		type1.setTypeCode("1");
		type1.setTypeName("特殊情况咨询");
		messageTypes.add(type1);
		Message type2 = new Message();
		type2.setTypeCode("0");
		type2.setTypeName("投诉");
		messageTypes.add(type2);
		ArrayAdapter<Message> messageTypeArrayAdapter = new ArrayAdapter<Message>(this,
				android.R.layout.simple_spinner_item, messageTypes);
		messageTypeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		msgTypeSpinner.setAdapter(messageTypeArrayAdapter);
		msgTypeSpinner.setPrompt("请选择留言类型");
		// For example, initTypeCode "0" selects position 1, while an empty or unknown code falls
		// back to position 0.
		msgTypeSpinner.setSelection(findTypePosition(messageTypes, initTypeCode));
	}

	/**
	 * Linear search that returns the first index whose type code equals type; when nothing matches
	 * it returns 0, so the first entry is selected.
	 */
	private int findTypePosition(ArrayList<Message> managerList, String type) {
		if ((managerList == null && managerList.size() == 0) || TextUtils.isEmpty(type)) {
			return 0;
		}
		for (int i = 0; i < managerList.size(); i++) {
			if (type.equals(managerList.get(i).getTypeCode())) {
				return i;
			}
		}
		return 0;
	}

	@Override
	protected void onTouchListenner(int position) {
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.busi_online_msg_update_ok_btn:
			// The confirm dialog appears only when validation passes; the update itself is left to
			// the dialog callback.
			if (validateInput()) {
				DialogUtils.showConfirmDialog(activity, "确定", "取消", "提示", "确认修改?",
						new UpdateDialogCallback(this));
				break;
			}

		default:
			break;
		}

	}

	/**
	 * Checks run in a fixed order and only the first failing rule shows a message, so an empty
	 * title reports "cannot be empty" rather than the length rule. It returns true only when all
	 * four checks pass.
	 */
	private boolean validateInput() {
		boolean result = false;
		if (TextUtils.isEmpty(titleEdit.getText().toString())) {
			DialogUtils.showMessageDialog(activity, "标题不能为空", null);
		} else if (TextUtils.isEmpty(contentEdit.getText().toString())) {
			DialogUtils.showMessageDialog(activity, "留言信息不能为空", null);
		} else if (!AppUtils.isLengthInRange(titleEdit.getText().toString(), 1, 16)) {
			DialogUtils.showMessageDialog(activity, "标题长度为1至16个汉字", null);
		} else if (!AppUtils.isLengthInRange(contentEdit.getText().toString(), 1, 128)) {
			DialogUtils.showMessageDialog(activity, "留言信息长度为1至128个汉字", null);
		} else {
			result = true;
		}

		return result;
	}

	/**
	 * Requires setupSpinner to have set the adapter first; with no selected item, the cast on
	 * NoteType would fail.
	 */
	final void submitUpdate() {
		loadingDialog.show();

		Map<String, String> data = new HashMap<String, String>();
		data.put("NoteSeq", noteSeq);
		data.put("NoteSubject", titleEdit.getText().toString());

		// NoteType sends the selected entry's type code ("1" or "0"), not its display name.
		data.put("NoteType", ((Message) msgTypeSpinner.getSelectedItem()).getTypeCode());
		data.put("NoteContent", contentEdit.getText().toString());

		requestPost(Constant.baseUrl + "UserNoticeModiTrs.do", data, new UpdateCallback(this));

	}

	private void loadNoteDetail() {
		loadingDialog.show();
		Map<String, String> data = new HashMap<String, String>();

		// The detail query is keyed only by the note sequence.
		data.put("NoteSeq", noteSeq);
		requestPost(Constant.baseUrl + "UserNoticeQryInfo.do", data, new UpdateDetailCallback(this));

	}

	/**
	 * 加载温馨提示
	 */
	public void loadWarmPrompt() {
		Map<String, String> data = new HashMap<String, String>();
		// TransCode tells WarmPromptQuery which page's prompt to return; the prepayment trial page
		// sends "PrepaymentTrial" instead.
		data.put("TransCode", "UserNoteListQuery");

		activity.requestPost(Constant.baseUrl + "WarmPromptQuery.do", data, new OnlineMsgUpdateListener(this));

	}

	/**
	 * Formats the current device time as year-month-day.
	 */
	private String today() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		return formatter.format(curDate);
	}

}
