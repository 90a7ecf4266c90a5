/*
 * Processes the upload screen's handler messages, keyed by three codes: 1 for one image's upload
 * reply, 2 when no image was chosen, and 3 when the image scan has finished. Upload replies set
 * the matching gridItems entry and advance uploadedCount toward uploadCount, running
 * confirmUploadResult once every reply is in; an 888888 reply logs the user out instead. After a
 * scan, an empty folder list brings a notice; otherwise the folders, the current selections and
 * the image limit go to CommonDirsChoice.
 */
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

class PayBackerChangeFileUploadHandler extends Handler {

	final PayBackerChangeFileUploadActivity activity;
	
	PayBackerChangeFileUploadHandler(PayBackerChangeFileUploadActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				// Each reply names its gridItems entry in arg1; when uploadedCount reaches uploadCount,
				// e.g. 3 of 3, the result check runs.
				if(!TextUtils.isEmpty(msg.obj.toString())){
					JSONObject json=(JSONObject) JsonUtil.parse(msg.obj.toString());
					if("000000".equals(json.getString("code"))){
						activity.gridItems.get(msg.arg1).setUploadSuc(true);
						activity.uploadedCount++;
						if(activity.uploadedCount==activity.uploadCount){
							activity.loadingDialog.dismiss();
							//上传完毕后的判断
							activity.confirmUploadResult();
						}
					}else if(!"888888".equals(json.getString("code"))){
						// A 999999 reply, or any other code but 888888, still counts toward
						// uploadCount but marks the item failed.
						activity.gridItems.get(msg.arg1).setUploadSuc(false);
						activity.uploadedCount++;
						if(activity.uploadedCount==activity.uploadCount){
							activity.loadingDialog.dismiss();
							//上传完毕后的判断
							activity.confirmUploadResult();
						}
					}else{
						//修改为尚未登录状态
						activity.app.setLoggedIn(false);
						// The HTTP session is cleared too, and confirming the dialog goes through
						// LogoutDialogListener, which clears local images and returns to the main
						// menu.
						activity.httpClient.clearSession();
						activity.loadingDialog.dismiss();
						DialogUtils.showMessageDialog(activity.baseActivity, JsonUtil.getString(json, "message"),new LogoutDialogListener(this));
					}
				}
				break;
			case 2:
				activity.loadingDialog.dismiss();
				DialogUtils.showSingleButtonDialog(activity.baseActivity, "确定","提示", "请选择图片", null);
				break;
			case 3:
				if(activity.imageFolders.size()==0){
					DialogUtils.showSingleButtonDialog(activity.baseActivity, "确定","提示", "未扫描到一张图片", null);
				}else{
					Bundle b=new Bundle();
					// The Bundle carries imageFolders and selectedPaths as Serializable, with
					// Constant.maxLetterImageCount as the limit, and the chooser reports back
					// under multiSelectRequestCode.
					b.putSerializable("dirs", activity.imageFolders);
					b.putSerializable("mSelectImg", activity.selectedPaths);
					b.putSerializable("fromCls", PayBackerChangeFileUploadActivity.class);
					b.putInt("ImgLimit", Constant.maxLetterImageCount);
					b.putString("title", "划款授权书上传");
					Intent intent=new Intent();
					intent.putExtras(b);
					intent.setClass(activity, CommonDirsChoice.class);
					activity.startActivityForResult(intent, PayBackerChangeFileUploadActivity.multiSelectRequestCode);
				}
				break;
			default:
				break;
		}
		super.handleMessage(msg);
	}
	
}
