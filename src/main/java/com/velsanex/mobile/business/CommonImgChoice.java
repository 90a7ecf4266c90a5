/*
 * Shows the image files of one folder in a selectable grid and returns the chosen paths to the
 * folder screen. The folder arrives under ImageFloder, and its directory is listed through
 * CommonImageFileFilter. The adapter starts with the images already chosen and the image limit
 * from the extras. Confirming with at least one image sends the adapter's selection back under
 * List with RESULT_OK. With none chosen, it shows a prompt and stays open.
 */
package com.velsanex.mobile.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.velsanex.mobile.R;
import com.velsanex.mobile.adapter.SelectablePictureAdapter;
import com.velsanex.mobile.entity.ImageFloder;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.util.DialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 图片浏览界面
 * 
 * 
 */
public class CommonImgChoice extends BaseActivity implements View.OnClickListener {

	private GridView gridView;
	private ImageFloder folder;
	private File dir;
	private List<String> fileNames;
	private SelectablePictureAdapter imgAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.busi_insurance_file_upload_img);
		this.initGridView();
		folder = (ImageFloder)this.getIntent().getExtras().getSerializable("ImageFloder");
		// A name that starts with a slash is shown without it, so /Camera becomes Camera; other
		// names are shown as they are.
		initTitleLayout((folder.getName().indexOf("/") == 0 ? folder.getName().substring(folder.getName().indexOf("/") + 1) : folder.getName()), true, this);
		this.loadImages();
	}

	private void initGridView() {
		gridView = (GridView) this.findViewById(R.id.id_gridView);
	}
	
	private void loadImages() {
		dir = new File(folder.getDir());
		// The folder's directory must be listable: File.list returns null otherwise, and
		// Arrays.asList cannot take null.
		fileNames = Arrays.asList(dir.list(new CommonImageFileFilter(this)));

		// The adapter gets the bare file names and the directory's absolute path as separate
		// arguments.
		imgAdapter = new SelectablePictureAdapter(baseActivity,
				this.getApplicationContext(),
				(ArrayList<String>) this.getIntent().getExtras().getSerializable("mSelectedImg"),//传递筛选后的图片
				this.getIntent().getExtras().getInt("ImgLimit"),//传递图片上限
				fileNames,
				R.layout.grid_item,
				dir.getAbsolutePath());

		gridView.setAdapter(imgAdapter);
	}


	@Override
	protected void onTouchListenner(int touchFlag) {}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.head_confirm:
			// An empty selection is refused here, so this screen only returns RESULT_OK together
			// with a non-empty list.
			if(imgAdapter.getSelectedImages().size() != 0)
			{
				Intent result = new Intent(this, CommonDirsChoice.class);
				result.putStringArrayListExtra("List", imgAdapter.getSelectedImages());
				setResult(RESULT_OK, result);
				FinishActivity();
			}
			else
			{
				DialogUtils.showSingleButtonDialog(baseActivity, "确定" , "提示", "您还没有选择图片",null);
			}
			break;
		}
	}
}
