/*
 * Lists the image folders given by the caller. Tapping a folder opens the image picker for it and
 * passes on the images already chosen and the image limit. When the picker returns RESULT_OK, the
 * chosen paths go back to the caller under the List key and this screen closes. The back button
 * and the back key also close it with RESULT_OK, but without a List extra, so callers must allow
 * for a missing list.
 */
package com.velsanex.mobile.business;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velsanex.mobile.R;
import com.velsanex.mobile.entity.ImageFloder;
import com.velsanex.mobile.ui.BaseActivity;

import java.util.ArrayList;

/**
 * 文件夹浏览界面
 * 
 * 
 */
public class CommonDirsChoice extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ArrayList<ImageFloder> imageFolders;// 所有文件夹的list集合
	private ListView listView;
	/**
	 * Read from the fromCls extra and used only as the component of each result intent.
	 */
	private Class<? extends Activity> targetClass;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.busi_insurance_file_upload_dirs);
		initTitleLayout(this.getIntent().getExtras().getString("title"), true, this,false,null);		
		this.initDirList();
	}

	private void initDirList() {
		listView = (ListView) this.findViewById(R.id.id_list_dir);
		imageFolders = (ArrayList<ImageFloder>) this.getIntent().getExtras().getSerializable("dirs");
		targetClass = (Class<? extends Activity>) this.getIntent().getExtras().getSerializable("fromCls");

		CommonDirsAdapter adapter = new CommonDirsAdapter(this, baseActivity,
				imageFolders, R.layout.list_dir_item);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}
	
	@Override
	protected void onTouchListenner(int touchFlag) {}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("ImageFloder", (ImageFloder)parent.getAdapter().getItem(position));
		// Read under mSelectImg and passed on under mSelectedImg, the key CommonImgChoice reads.
		bundle.putSerializable("mSelectedImg", this.getIntent().getExtras().getSerializable("mSelectImg"));//传递已选文件
		bundle.putInt("ImgLimit", this.getIntent().getExtras().getInt("ImgLimit"));//传递图片数量上限
		Intent intent = new Intent(CommonDirsChoice.this, CommonImgChoice.class);
		intent.putExtras(bundle);
		// Uses InsuranceFileUploadActivity's request code. onActivityResult here checks only the
		// result code, not this one.
		startActivityForResult(intent, InsuranceFileUploadActivity.REQUEST_PREVIEW);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A cancelled picker leaves this screen open so another folder can be chosen.
		if (resultCode == RESULT_OK) 
		{
			Intent result = new Intent(); 
			result.setClass(CommonDirsChoice.this, targetClass);
			result.putStringArrayListExtra("List", data.getStringArrayListExtra("List"));
			setResult(RESULT_OK, result);
			FinishActivity();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.head_back:
			Intent result = new Intent(); 
			result.setClass(CommonDirsChoice.this, targetClass);
			setResult(RESULT_OK, result);
			FinishActivity();
			break;
		}
	}
	
	 @Override
     public boolean onKeyDown(int keyCode, KeyEvent event){
         // Handled like the head_back button. Returning true keeps the key from reaching the
         // superclass handler.
         if (keyCode == KeyEvent.KEYCODE_BACK) {
        	 Intent result = new Intent(); 
 			 result.setClass(CommonDirsChoice.this, targetClass);
 		     setResult(RESULT_OK, result);
 			 FinishActivity();
             return true;
         }

         return super.onKeyDown(keyCode, event);
     }
}
