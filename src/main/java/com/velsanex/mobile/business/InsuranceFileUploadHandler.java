package com.velsanex.mobile.business;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.Constant;
import com.velsanex.mobile.util.DialogUtils;

/**
 * 文件上传界面，传递数据的接收
 *
 */
class InsuranceFileUploadHandler extends Handler {
	final InsuranceFileUploadActivity activity;

	InsuranceFileUploadHandler(InsuranceFileUploadActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// what 1 carries one upload reply as JSON text, 2 means no picture was chosen, and 3
		// follows the image scan.
		switch (msg.what) {
		case 1:
			// An empty reply is ignored and does not advance uploadedCount.
			if(!TextUtils.isEmpty(msg.obj.toString())){
				JSONObject jsonObject = (JSONObject) JsonUtil.parse(msg.obj.toString());
				// Each reply names its item in arg1. Every code but "888888" advances the count, so
				// a failed file still lets the batch finish once uploadedCount equals uploadCount.
				if ("000000".equals(jsonObject.getString("code"))) {
					activity.items.get(msg.arg1).setUploadSuc(true);
					activity.uploadedCount++;
					//判断文件是否上传完
					if (activity.uploadedCount == activity.uploadCount) {
						activity.loadingDialog.dismiss();
						activity.confirmUploadResult();
					}
				} else if(!"888888".equals(jsonObject.getString("code"))){
					activity.items.get(msg.arg1).setUploadSuc(false);
					activity.uploadedCount++;
					//判断文件是否上传完
					if(activity.uploadedCount == activity.uploadCount){
						activity.loadingDialog.dismiss();
						activity.confirmUploadResult();
					}
				}else{
					//session为空，清除登录状态并返回主菜单
					activity.app.setLoggedIn(false);
					// "888888" leaves uploadedCount unchanged, so confirmUploadResult is not
					// reached for this batch. The login flag and client session are cleared before
					// the dialog is shown.
					activity.httpClient.clearSession();
					activity.loadingDialog.dismiss();
					DialogUtils.showMessageDialog(activity.baseActivity,JsonUtil.getString(jsonObject, "message"),new ExitToMainMenuListener(this));
				}
	
			}
			break;
		case 2:
			//未选择图片
			activity.loadingDialog.dismiss();
			DialogUtils.showSingleButtonDialog(activity.baseActivity,"确定", "提示","请选择图片",null);
			break;
			
		case 3:
			//图片扫描完毕
			if (activity.imageFolders.size() == 0) {
				//未扫描到一张图片
				DialogUtils.showSingleButtonDialog(activity.baseActivity,"确定", "提示", "未扫描到一张图片",null);
			} else {
				// The folder picker gets the scanned folders, the current selection and the limit
				// Constant.maxImageCount. Its result returns under REQUEST_PICK_IMAGE.
				Bundle b = new Bundle();
				b.putSerializable("dirs", activity.imageFolders);
				b.putSerializable("mSelectImg",activity.selectedPaths);
				b.putSerializable("fromCls",InsuranceFileUploadActivity.class);
				b.putInt("ImgLimit", Constant.maxImageCount);
				b.putString("title", "上传保单");
				Intent dirIntent = new Intent();
				dirIntent.putExtras(b);
				dirIntent.setClass(activity, CommonDirsChoice.class);
				activity.startActivityForResult(dirIntent,InsuranceFileUploadActivity.REQUEST_PICK_IMAGE);
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
		}

	
}
