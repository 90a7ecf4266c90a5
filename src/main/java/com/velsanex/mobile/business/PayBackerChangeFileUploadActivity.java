/*
 * Lets the user pick or photograph up to Constant.maxLetterImageCount images for a
 * repayment-account change application, shows them as rounded thumbnails in a grid, and uploads
 * them. Images arrive in onActivityResult from either a gallery multi-select request or a camera
 * request, pass a duplicate-path check against selectedPaths, and are decoded by addImage into
 * grid items. The confirm button starts UploadTask, which first re-saves every picked file through
 * ImageUtil and then posts each item not yet marked successful, reporting every result to
 * uploadHandler as a Message. gridItems is the state shared by the grid adapter, the count label
 * and both upload steps, and the upload steps run on a background thread.
 */
package com.velsanex.mobile.business;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.melvitix.core.http.HttpHelper;
import com.cn.melvitix.core.io.StateDrawables;
import com.cn.melvitix.core.io.ScreenUtils;
import com.velsanex.mobile.R;
import com.velsanex.mobile.adapter.UploadGridAdapter;
import com.velsanex.mobile.entity.DefinedGridViewItem;
import com.velsanex.mobile.entity.ImageFloder;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.util.AppUtils;
import com.velsanex.mobile.util.Constant;
import com.velsanex.mobile.util.DialogUtils;
import com.velsanex.mobile.util.HttpUploadUtil;
import com.velsanex.mobile.util.ImageUtil;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * 还款账户变更_材料上传
 * 
 * 
 */
public class PayBackerChangeFileUploadActivity extends BaseActivity implements OnClickListener, OnItemClickListener {
	private TextView applyNoText, tipText;
	private Button confirmButton, selectPicButton, takePhotoButton;
	private GridView gridView;
	private String applyNo = null;

	/**
	 * Request codes that onActivityResult compares against to tell a gallery multi-select result
	 * from a camera result.
	 */
	public static int multiSelectRequestCode = 0x9999, takePhotoRequestCode = 0x8888, previewRequestCode = 0x7777;

	UploadGridAdapter gridAdapter;

	Uri photoUri;

	PopupWindow pickerPopup;

	private String picturePath, tempPath;

	int folderImageCount;

	File cameraFile;

	/**
	 * uploadCount is set by the confirm button to the number of image items (placeholder excluded)
	 * that a run will send.
	 */
	int uploadCount = 0, uploadedCount = 0;

	/**
	 * Holds the full decoded bitmap from the most recent addImage call; the same bitmap is also
	 * stored on its grid item through setOldBitmap.
	 */
	private Bitmap currentBitmap = null;

	/**
	 * Picked images come first, then one placeholder item (isLast) that opens the picker. Once
	 * Constant.maxLetterImageCount images are held, the placeholder is dropped.
	 */
	ArrayList<DefinedGridViewItem> gridItems = new ArrayList<DefinedGridViewItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.busi_pay_backer_change_file_upload);
		initViews();
		initTitleLayout("划款授权书上传");
		initData();
	}

	private void initViews() {
		applyNoText = (TextView) findViewById(R.id.busi_insurance_file_upload_no_tv);
		tipText = (TextView) findViewById(R.id.tv_prompt);
		gridView = (GridView) findViewById(R.id.gridview);
		confirmButton = (Button) findViewById(R.id.busi_insurance_file_upload_conf_btn);
		confirmButton.setBackgroundDrawable(StateDrawables.getInstance().createPressedDrawable(confirmButton.getBackground()));
		confirmButton.setOnClickListener(this);
		// The grid starts with only the placeholder cell, so the first tap on it opens the picker.
		DefinedGridViewItem last = new DefinedGridViewItem();
		last.setLast(true);
		last.setBitmap(null);
		gridItems.add(last);
		gridAdapter = new UploadGridAdapter(appContext, gridItems);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(this);
	}

	private void initData() {
		if (this.getIntent().getExtras() != null) {
			// Concatenating with "" turns a missing "applyNo" extra into the text "null" instead
			// of a null reference.
			this.applyNo = this.getIntent().getExtras().getString("applyNo") + "";
		}
		applyNoText.setText(applyNo + "");
		updateSelectedCount();
	}

	@Override
	protected void onTouchListenner(int touchTag) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.busi_insurance_file_upload_conf_btn:
				// More than one item means at least one real image besides the placeholder.
				if (gridItems.size() > 1) {
					// When the last item is not the placeholder the grid is full and every entry
					// is an image. For example, with a limit of 5, three images plus the
					// placeholder give size 4 and uploadCount 3.
					if (!gridItems.get(gridItems.size() - 1).isLast()) {
						uploadCount = gridItems.size();
					} else {
						uploadCount = gridItems.size() - 1;
					}
					loadingDialog.show();
					new UploadTask().execute();
				} else {
					DialogUtils.showSingleButtonDialog(baseActivity, "确定", "提示", "请选择图片", new EmptyDialogListener(this));
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DefinedGridViewItem tempItem = (DefinedGridViewItem) gridView.getAdapter().getItem(position);
		// Tapping the placeholder opens the picker; tapping an image asks whether to remove the
		// image at that position.
		if (gridItems.size() <= Constant.maxLetterImageCount) {
			if (tempItem.isLast()) {
				showPopupWindow();
			} else {
				DialogUtils.showConfirmDialog(baseActivity, "确定", "取消", "提示", "是否取消上传该图片", new RemoveImageDialogListener(this, position));
			}
		}
	}

	private void showPopupWindow() {
		final View popWindow = LayoutInflater.from(appContext).inflate(R.layout.busi_pop_up_window, null);
		selectPicButton = (Button) popWindow.findViewById(R.id.select_pic_btn);
		takePhotoButton = (Button) popWindow.findViewById(R.id.take_photo_btn);
		selectPicButton.setOnClickListener(new PayBackerChangeClearDirsClickListener(this));
		takePhotoButton.setOnClickListener(new PayBackerChangeCameraClickListener(this));
		// Passing true makes the popup focusable, so it takes touches and the back key while
		// shown.
		pickerPopup = new PopupWindow(popWindow, ScreenUtils.getScreenWidth(appContext), LayoutParams.WRAP_CONTENT, true);
		// A background drawable must be set for setOutsideTouchable to dismiss the popup on an
		// outside tap.
		pickerPopup.setBackgroundDrawable(new BitmapDrawable());
		pickerPopup.setOutsideTouchable(true);
		pickerPopup.setAnimationStyle(R.style.PopPhotoAnimation);
		pickerPopup.showAtLocation(baseActivity.rootView, Gravity.BOTTOM, 0, 0);
		pickerPopup.setOnDismissListener(new WindowAlphaRestoreListener(this));
		// Dims the activity window while the popup is open; the dismiss listener registered above
		// runs when the popup closes.
		LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f;
		lp.dimAmount = 0.7f;
		getWindow().setAttributes(lp);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The loading dialog is shown for every request code, and both handled branches dismiss it
		// on every exit path.
		loadingDialog.show();
		if (requestCode == multiSelectRequestCode) {
			if (data != null && data.getStringArrayListExtra("List") != null) {
				ArrayList<String> selectList = data.getStringArrayListExtra("List");
				AppUtils.logList("Adapter返回的已选择的图片", selectList);
				for (String path : selectList) {
					File tempFile = new File(path);
					// Empty files and paths already in selectedPaths are skipped, so choosing the
					// same picture twice adds it only once.
					if (tempFile.length() > 0 && !selectedPaths.contains(path)) {
						selectedPaths.add(path);
						this.addImage(path);
					}
				}
				gridAdapter.notifyDataSetChanged();
				System.gc();
				updateSelectedCount();
			}
			loadingDialog.dismiss();
		} else if (requestCode == takePhotoRequestCode) {
			// For a camera result, the file path is looked up from the MediaStore DATA column of
			// photoUri.
			String[] proj = { MediaStore.Images.Media.DATA };
			if (photoUri != null) {
			} else {
				loadingDialog.dismiss();
				return;
			}
			Cursor tempCursor = managedQuery(photoUri, proj, null, null, null);
			if (tempCursor != null) {
			} else {
				loadingDialog.dismiss();
				return;
			}
			int index = tempCursor.getColumnIndexOrThrow(proj[0]);
			tempCursor.moveToFirst();
			picturePath = tempCursor.getString(index);
			// Only the exact suffixes .png, .PNG, .jpg and .JPG pass; a name such as photo.jpeg or
			// photo.Jpg gets the format toast and is dropped.
			if (TextUtils.isEmpty(picturePath)) {
				loadingDialog.dismiss();
				return;
			} else if (picturePath.endsWith(".png") || picturePath.endsWith(".PNG") || picturePath.endsWith(".jpg") || picturePath.endsWith(".JPG")) {
			} else {
				Toast.makeText(PayBackerChangeFileUploadActivity.this, "格式不对", Toast.LENGTH_LONG).show();
				loadingDialog.dismiss();
				return;
			}
			File tempFile = new File(picturePath);
			if (tempFile.length() > 0 && !selectedPaths.contains(picturePath)) {
				selectedPaths.add(picturePath);
				this.addImage(picturePath);
			}
			gridAdapter.notifyDataSetChanged();
			updateSelectedCount();
			System.gc();
			loadingDialog.dismiss();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void addImage(String picPath) {
		// The compressed bytes are decoded twice: once for bounds only, then for pixels at the
		// chosen sample size.
		byte[] compressByte = ImageUtil.compressImageToBytes(picPath);
		BitmapFactory.Options op = new BitmapFactory.Options();
		// A bounds-only decode fills op.outWidth and op.outHeight without allocating pixel memory.
		op.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(compressByte, 0, compressByte.length, op);
		// calculateInSampleSize receives those measured bounds; its result makes the second decode
		// read only every n-th pixel.
		op.inSampleSize = ImageUtil.calculateInSampleSize(op, -1, 480 * 1000);
		op.inJustDecodeBounds = false;
		// RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, halving the bitmap's
		// memory.
		op.inPreferredConfig = Config.RGB_565;
		op.inPurgeable = true;
		op.inInputShareable = true;
		op.inDither = false;
		op.inPurgeable = true;
		op.inTempStorage = new byte[16 * 1024];
		currentBitmap = BitmapFactory.decodeByteArray(compressByte, 0, compressByte.length, op);
		if (currentBitmap != null) {
			// The grid shows a rounded 150x150 thumbnail, while the full decoded bitmap is kept on
			// the item as its old bitmap.
			Bitmap thumbnail = ImageUtil.toRoundedCorners(ImageUtil.scaleBitmap(currentBitmap, 150, 150));
			softBitmap = new SoftReference<Bitmap>(currentBitmap);
			// The final slot is filled by replacing the placeholder, so the grid stays at
			// maxLetterImageCount entries.
			if (gridItems.size() == Constant.maxLetterImageCount) {
				if (gridItems.get(gridItems.size() - 1).isLast()) {
					gridItems.remove(gridItems.size() - 1);
					DefinedGridViewItem addItem = new DefinedGridViewItem();
					addItem.setBitmap(thumbnail);
					addItem.setOldBitmap(currentBitmap);
					addItem.setLast(false);
					addItem.setPicPath(picPath);
					gridItems.add(addItem);
				}
			} else if (gridItems.size() < Constant.maxLetterImageCount) {
				DefinedGridViewItem addItem = new DefinedGridViewItem();
				addItem.setBitmap(thumbnail);
				addItem.setOldBitmap(currentBitmap);
				addItem.setLast(false);
				addItem.setPicPath(picPath);
				gridItems.add(gridItems.size() - 1, addItem);
			}
		}
	}

	private SoftReference<Bitmap> softBitmap = null;

	ArrayList<String> selectedPaths = new ArrayList<String>();

	HashSet<String> pathSet = new HashSet<String>();

	int pictureCount = 0;

	ArrayList<ImageFloder> imageFolders = new ArrayList<ImageFloder>();

	Handler uploadHandler = new PayBackerChangeFileUploadHandler(this);

	/**
	 * Image scanning runs on a plain thread only when external storage is mounted; otherwise it
	 * shows a toast and does nothing.
	 */
	final void scanImages() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			loadingDialog.show();
			new Thread(new ImageScanTask(this)).start();
		} else {
			Toast.makeText(PayBackerChangeFileUploadActivity.this, "暂无外部存储", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Runs on UploadTask's worker thread and replaces each image item's picPath with the path that
	 * saveBitmapToFile returns for the decoded original, so uploadImages sends those files.
	 */
	private void compressImages() {
		for (int i = 0; i < gridItems.size(); i++) {
			if (gridItems.get(i).isLast()) {
				continue;
			}
			gridItems.get(i).setPicPath(ImageUtil.saveBitmapToFile(this, BitmapFactory.decodeFile(gridItems.get(i).getPicPath())));
		}
	}

	private void uploadImages() {
		for (int i = 0; i < gridItems.size(); i++) {
			// Skipping items already marked successful means a later run resends only the ones
			// that failed.
			if (gridItems.get(i).isLast() || gridItems.get(i).isUploadSuc()) {
				continue;
			}
			File uploadFile = new File(gridItems.get(i).getPicPath());
			// Missing or empty files are passed over without sending any message for that index.
			if (uploadFile.exists() && uploadFile.length() > 0) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("TranType", "2");
				String response = null;
				try {
					// A blocking multipart upload that carries HttpHelper.cookie and TranType 2;
					// it is safe to block here only because this runs off the main thread.
					response = HttpUploadUtil.uploadFileWithCookie(Constant.baseUrl + "UploadImageRepaymentAccountNotes.do", HttpHelper.cookie, params, uploadFile);
					Message msg = new Message();
					msg.what = 1;
					// arg1 carries the item's index in gridItems, and obj carries the JSON reply
					// text.
					msg.arg1 = i;
					// A reply without a body (no HTTP 200) counts as a failed upload.
					msg.obj = TextUtils.isEmpty(response) ? "{\"code\":\"999999\",\"message\":\"上传出现异常\"}" : response;
					uploadHandler.sendMessage(msg);
				} catch (Exception e) {
					Message msg = new Message();
					msg.what = 1;
					msg.arg1 = i;
					// A thrown exception is reported with the same 999999 JSON as an empty reply.
					msg.obj = "{\"code\":\"999999\",\"message\":\"上传出现异常\"}";
					uploadHandler.sendMessage(msg);
				}
			} else {
				continue;
			}
		}
	}

	/**
	 * Returns false at the first item that is neither the placeholder nor marked successful. A
	 * grid holding only the placeholder counts as fully uploaded.
	 */
	private boolean allUploaded() {
		boolean isUploaded = false;
		for (int i = 0; i < gridItems.size(); i++) {
			if (gridItems.get(i).isUploadSuc() || gridItems.get(i).isLast()) {
				continue;
			} else {
				return isUploaded;
			}
		}
		isUploaded = true;
		return isUploaded;
	}

	/**
	 * If any image is not yet marked successful, asks whether to upload again; otherwise it shows
	 * the success dialog.
	 */
	final void confirmUploadResult() {
		if (!allUploaded()) {
			DialogUtils.showConfirmDialog(baseActivity, "确定", "取消", "提示", "有图片没有上传成功,是否继续上传?", new PayBackerUploadConfirmListener(this));
		} else {
			DialogUtils.showSingleButtonDialog(baseActivity, "确定", "提示", "上传成功", new PayBackerChangeUploadSuccessListener(this));
		}
	}

	/**
	 * onPostExecute is not overridden, so results reach the UI only through uploadHandler messages
	 * sent from uploadImages.
	 */
	class UploadTask extends AsyncTask<Void, Integer, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			compressImages();
			uploadImages();
			return null;
		}

	}

	/**
	 * Counts only real images, so the label reads "已选0张" while the grid holds just the
	 * placeholder.
	 */
	final void updateSelectedCount() {
		int counter = 0;
		for (int i = 0; i < gridItems.size(); i++) {
			if (!gridItems.get(i).isLast()) {
				counter++;
			}
		}
		tipText.setText("已选" + counter + "张,共可选" + Constant.maxLetterImageCount + "张");
	}

}
