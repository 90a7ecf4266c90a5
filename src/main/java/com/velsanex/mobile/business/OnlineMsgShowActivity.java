/*
 * Shows one message passed in by intent and lets the user edit or delete it while it is unreplied.
 * onCreate reads the message map and its noteseq and RetFlag entries before initViews, which shows
 * the edit and delete buttons only when RetFlag is "0". initData then requests the message detail
 * by NoteSeq and the tip text. Edit finishes this screen and opens OnlineMsgUpdateActivity with
 * noteseq. Delete asks for confirmation through ShowHistoryDialogCallback, and deleteNote posts
 * the request.
 */
package com.velsanex.mobile.business;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velsanex.mobile.R;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.util.Constant;
import com.velsanex.mobile.util.DialogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 在线留言-显示留言内容界面
 */
public class OnlineMsgShowActivity extends BaseActivity implements View.OnClickListener {

	/** 合同编号 **/
	String applyNo ;

	/** 编号 **/
	TextView seqText;
	
	/** 留言类型 **/
	TextView typeText;
	
	/** 标题 **/
	TextView titleText;
	
	/** 留言内容 **/
	TextView contentText;
	
	/** 回复内容 **/
	TextView refContentText;
	
	/** 修改按钮 **/
	private Button updateButton;
	
	/** 删除按钮 **/
	private Button deleteButton;

    /** 告知框 **/
    TextView tipText;

	/** 留言序号 **/
	String noteSeq; 

	/** 回复状态  **/
	private String retFlag; 
	
	/** 留言类型定义 **/
	String[] noteTypes = { "投诉", "特殊情况咨询" };
	
	/**
	 * Message data from the intent extra "Data"; its noteseq and RetFlag entries drive this
	 * screen.
	 */
	private Map<String,String> noteData; 

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.busi_online_msg_show);
		if (getIntent().getExtras() != null) {
			// This screen reads the key applyno in lower case, unlike applyNo in the other two
			// screens.
			this.applyNo = getIntent().getExtras().getString("applyno");
			// 取得传入的留言数据
			this.noteData =(Map<String,String>) getIntent().getExtras().getSerializable("Data");
			// The Serializable extra is cast to Map<String,String> without a check.
			this.noteSeq = this.noteData.get("noteseq");
			this.retFlag = this.noteData.get("RetFlag");
		}
		// Must run after retFlag is read, since it chooses button visibility from it.
		initViews();
		initTitleLayout("查看留言");
		initData();
	}
	
	/**
	 * 组件初始化处理
	 */
	private void initViews() {
		this.seqText = (TextView)findViewById(R.id.busi_online_msg_show_seq);
		this.typeText = (TextView)findViewById(R.id.busi_online_msg_show_msg_type);
		this.titleText = (TextView)findViewById(R.id.busi_online_msg_show_title);
		this.contentText= (TextView)findViewById(R.id.busi_online_msg_show_msg_content);
		this.refContentText = (TextView)findViewById(R.id.busi_online_msg_show_ref_msg_content);
		this.updateButton = (Button)findViewById(R.id.busi_online_msg_show_update_btn);
		this.deleteButton = (Button)findViewById(R.id.busi_online_msg_show_del_btn);
		this.tipText = (TextView) findViewById(R.id.busi_online_msg_show_tishi_tv);
		this.updateButton.setOnClickListener(this);
		this.deleteButton.setOnClickListener(this);
		this.updateButton.setBackgroundDrawable(com.cn.melvitix.core.io.StateDrawables.getInstance().createPressedDrawable(this.updateButton.getBackground()));
		this.deleteButton.setBackgroundDrawable(com.cn.melvitix.core.io.StateDrawables.getInstance().createPressedDrawable(this.deleteButton.getBackground()));
		
		// 未回复时显示修改和删除按钮
		if(this.retFlag.equals("0")) {
			this.updateButton.setVisibility(View.VISIBLE);
			this.deleteButton.setVisibility(View.VISIBLE);
		} else {
			this.updateButton.setVisibility(View.GONE);
			this.deleteButton.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * 数据初始化处理
	 */
	private void initData() {
		// 调用接口加载留言详细内容
		loadNoteDetail();
		
		// 调用接口加载温馨提示数据
		loadWarmPrompt();

	}

	@Override
	protected void onTouchListenner(int action) {
        
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/** 修改按钮处理 **/
		case R.id.busi_online_msg_show_update_btn:
			// 修改按钮点击事件：跳转到修改画面
			this.FinishActivity();
			// This screen is finished before the update screen is started with the sequence under
			// noteseq.
			Bundle bundle = new Bundle();
			bundle.putString("noteseq", this.noteSeq);
			this.StartActivity(
					OnlineMsgUpdateActivity.class, bundle);
		
			break;
		/** 删除按钮处理 **/
		case R.id.busi_online_msg_show_del_btn:			
			// The actual delete is left to ShowHistoryDialogCallback, which receives this
			// activity.
			DialogUtils.showConfirmDialog(baseActivity,
					"确定", "取消", "提示","是否确认删除", new ShowHistoryDialogCallback(this));
			break;

		}
	}
	
	/**
	 * 加载留言明细数据
	 */
	private void loadNoteDetail() {
		this.loadingDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		// NoteSeq comes from the noteseq entry of the passed-in map.
		params.put("NoteSeq", this.noteSeq);
		this.requestPost(Constant.baseUrl + "UserNoticeQryInfo.do", params, new NoteDetailCallback(this));
	}
	
	
	/**
	 * 删除留言
	 */
	final void deleteNote(String seq) {
		// Shows the loading dialog, then posts the given seq to UserNoticeDelRes.do;
		// DeleteNoteCallback handles the reply.
		this.loadingDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("NoteSeq", seq);
		this.requestPost(Constant.baseUrl + "UserNoticeDelRes.do", params, new DeleteNoteCallback(this));
	}
	
	/**
	 * 加载温馨提示数据
	 */
	public void loadWarmPrompt() {
		Map<String, String> params = new HashMap<String, String>();
		// Same tip query as the new-message screen, but the reply goes to ShowNoticeListCallback.
		params.put("TransCode", "UserNoteListQuery");
		
		baseActivity.requestPost(
				Constant.baseUrl + "WarmPromptQuery.do", params,
				new ShowNoticeListCallback(this));
	}
	
}
