/*
 * Lets the user collect up to Constant.maxImageCount photos from a picker or the camera, shows
 * them as rounded thumbnails in a grid that ends with an add tile, and uploads them one by one. A
 * tap on the add tile opens a bottom popup whose listeners start the picker or the camera. Their
 * results come back through onActivityResult, which drops duplicate and empty files and passes
 * each new path to addPicture. The confirm button starts UploadTask, which first rewrites every
 * photo to a compressed copy and then posts each file, sending one handler message per attempt.
 * The items list is the state all of these share, and the grid adapter reads it directly, so every
 * change to it is followed by notifyDataSetChanged and updateSelectedCount.
 */
package com.velsanex.mobile.business;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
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
 * 上传图片
 */
public class InsuranceFileUploadActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	//requestCode
	public static int REQUEST_PICK_IMAGE = 0x9999;
	/**
	 * Request code that onActivityResult treats as a camera capture, read back through cameraUri;
	 * REQUEST_PICK_IMAGE marks a result from the picker, whose paths arrive in the "List" extra.
	 */
	public static int REQUEST_TAKE_PHOTO = 0x8888;
	public static int REQUEST_PREVIEW = 0x7777;

	/**
	 * Stays null without extras; with extras but no "applyNo" key, the appended "" turns it into
	 * the text "null".
	 */
	private String applyNo = null;

	// 关联NO
	private TextView applyNoTv;
	// 提示语
	private TextView promptTv;
	// 已选择的图片
	private GridView gridView;

	/**
	 * Built over the items list itself, so any add or remove on items only shows after
	 * notifyDataSetChanged.
	 */
	UploadGridAdapter pictureAdapter;
	//图片相关
	private Button confirmBtn;
	//选择图片按钮
	private Button selectPicBtn;
	/**
	 * Photos in the current upload run, set on confirm: the size of items, minus one when the add
	 * tile is still last.
	 */
	int uploadCount = 0;
	int uploadedCount = 0;
	/**
	 * Full decoded bitmap from the latest addPicture call; it is also stored on the new grid item
	 * as its old bitmap, next to the 150x150 thumbnail.
	 */
	private Bitmap currentBitmap = null;
	/**
	 * Grid model: photos first, then the add tile (isLast true) until maxImageCount photos are
	 * held, when the tile is dropped.
	 */
	ArrayList<DefinedGridViewItem> items = new ArrayList<DefinedGridViewItem>();
	private SoftReference<Bitmap> bitmapRef = null;
	/**
	 * Source paths already added from the picker or the camera, used to drop repeats; entries are
	 * never removed here, and compressPictures rewrites item paths but not this list.
	 */
	ArrayList<String> selectedPaths = new ArrayList<String>();
	HashSet<String> seenPaths = new HashSet<String>();
	int pictureCount = 0;
	ArrayList<ImageFloder> imageFolders = new ArrayList<ImageFloder>();
	int folderImageCount;

	//弹出层
	PopupWindow popupWindow;
	private Button takePhotoBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run before initData, which writes into applyNoTv and promptTv.
		setContentView(R.layout.busi_pay_backer_change_file_upload);
		this.initViews();
		this.initTitleLayout("上传保单");
		this.initData();
	}

	private void initViews() {
		applyNoTv = (TextView) this.findViewById(R.id.busi_insurance_file_upload_no_tv);
		promptTv = (TextView) this.findViewById(R.id.tv_prompt);
		gridView = (GridView) findViewById(R.id.gridview);
		confirmBtn = (Button) this.findViewById(R.id.busi_insurance_file_upload_conf_btn);
		confirmBtn.setBackgroundDrawable(StateDrawables.getInstance().createPressedDrawable(confirmBtn.getBackground()));
		confirmBtn.setOnClickListener(this);
		// The grid starts with a single add tile (isLast true, no bitmap); photos are always
		// inserted in front of it.
		DefinedGridViewItem item = new DefinedGridViewItem();
		item.setLast(true);
		item.setBitmap(null);
		items.add(item);//手工添加一个图片
		pictureAdapter = new UploadGridAdapter(appContext, items);
		gridView.setAdapter(pictureAdapter);
		gridView.setOnItemClickListener(this);
	}

	private void initData() {
		if (this.getIntent().getExtras() != null) {
			applyNo = this.getIntent().getExtras().getString("applyNo") + "";
		}
		applyNoTv.setText(applyNo + "");
		//更新提示语
		this.updateSelectedCount();
	}

	@Override
	protected void onTouchListenner(int arg0) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.busi_insurance_file_upload_conf_btn:
			//判断是否已经添加图片
			if (items.size() <= 1) {
				DialogUtils.showSingleButtonDialog(baseActivity, "确定", "提示", "请选择图片", new FileUploadDialogListener(this));
			} else {
				//如果添加了手工选项,则减1
				if (!items.get(items.size() - 1).isLast()) {
					// No tile means the grid is full, so every item is a photo; for example three
					// photos plus the tile give size 4 and uploadCount 3.
					uploadCount = items.size();
				} else {
					uploadCount = items.size() - 1;
				}
				//开始压缩上传
				loadingDialog.show();
				// Compression and network upload run in the task's background thread; the loading
				// dialog is shown first.
				new UploadTask().execute();
			}
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DefinedGridViewItem item = (DefinedGridViewItem) gridView.getAdapter().getItem(position);
		// Clicks are ignored once the list holds more than maxImageCount items.
		if (items.size() <= Constant.maxImageCount) {
			if (item.isLast()) {//点击的是手工添加图标
				showPopupWindow();
			} else {//点击某张图片,进行取消
				// The grid position is passed on as the index of the item to remove, since the
				// adapter is built over items.
				DialogUtils.showConfirmDialog(baseActivity, "确定", "取消", "提示", "是否取消上传该图片", new RemovePictureListener(this, position));
			}
		}
	}

	private void showPopupWindow() {

		// A new popup and new button listeners are created on every tap of the add tile; each
		// listener receives this activity.
		View contentView = LayoutInflater.from(appContext).inflate(R.layout.busi_pop_up_window, null);
		selectPicBtn = (Button) contentView.findViewById(R.id.select_pic_btn);
		takePhotoBtn = (Button) contentView.findViewById(R.id.take_photo_btn);

		//查询本地目录中的所有图片按钮事件
		selectPicBtn.setOnClickListener(new InsuranceClearDirsClickListener(this));

		//拍照按钮事件
		takePhotoBtn.setOnClickListener(new InsuranceCameraClickListener(this));

		// Full screen width, content height, and focusable true, so the popup takes touch and key
		// input while it is open.
		popupWindow = new PopupWindow(contentView, ScreenUtils.getScreenWidth(appContext), ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background drawable is set so that outside touches and the back key can dismiss the
		// popup on older Android versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.PopPhotoAnimation);
		popupWindow.showAtLocation(baseActivity.rootView, Gravity.BOTTOM, 0, 0);
		//popupWindow消失监听方法
		popupWindow.setOnDismissListener(new WindowDimDismissListener(this));

		// Lowers the activity window's alpha to 0.5 while the popup is shown;
		// WindowDimDismissListener receives the activity when the popup closes.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f;
		lp.dimAmount = 0.7f;
		getWindow().setAttributes(lp);

	}
	/**
	 * Read when a REQUEST_TAKE_PHOTO result arrives; if it is still null, the result is ignored.
	 */
	Uri cameraUri;
	File cameraFile;
	//图片路径
	private String picturePath;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The dialog is shown for every result; each branch below dismisses it on every exit path.
		loadingDialog.show();
		if (requestCode == REQUEST_PICK_IMAGE) {
			if (data != null && data.getStringArrayListExtra("List") != null) {
				ArrayList<String> list = data.getStringArrayListExtra("List");
				AppUtils.logList("Adapter返回的已选择的图片", list);
				for (String path : list) {
					// File.length() is 0 for a missing file, so both absent and empty files are
					// skipped, as are paths already in selectedPaths.
					if (new File(path).length() > 0 && !selectedPaths.contains(path)) {
						selectedPaths.add(path);
						this.addPicture(path);
					}
				}
				pictureAdapter.notifyDataSetChanged();
				this.updateSelectedCount();
			}
			loadingDialog.dismiss();
		} else if (requestCode == REQUEST_TAKE_PHOTO) { //拍照成功后，设置图片显示
			String[] proj = { MediaStore.MediaColumns.DATA };

			if (cameraUri == null) {
				loadingDialog.dismiss();
				return;
			}
			// 查询拍照图片在多媒体数据库中的记录
			Cursor cursor = managedQuery(cameraUri, proj, null, null, null);
			if (cursor == null) {
				loadingDialog.dismiss();
				return;
			}
			// 获取图片路径所在列的索引
			int column_index = cursor.getColumnIndexOrThrow(proj[0]);
			// 将光标移至开头
			cursor.moveToFirst();
			// 最后根据索引值获取图片路径
			picturePath = cursor.getString(column_index);
			if (TextUtils.isEmpty(picturePath)) {
				loadingDialog.dismiss();
				return;
			}
			//只支持png和jpg格式
			if (!picturePath.endsWith(".png") && !picturePath.endsWith(".PNG") && !picturePath.endsWith(".jpg") && !picturePath.endsWith(".JPG")) {
				Toast.makeText(this, "格式不对", Toast.LENGTH_LONG).show();
				loadingDialog.dismiss();
				return;
			}
			//开始加载图片
			if (new File(picturePath).length() > 0 && !selectedPaths.contains(picturePath)) {
				selectedPaths.add(picturePath);
				this.addPicture(picturePath);
			}
			pictureAdapter.notifyDataSetChanged();
			this.updateSelectedCount();
			loadingDialog.dismiss();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	private void addPicture(String path) {
		// Bounds are decoded first (inJustDecodeBounds) so calculateInSampleSize can pick a sample
		// size before any pixels are allocated; the real decode then uses RGB_565, which takes 2
		// bytes per pixel instead of 4. If that decode returns null, nothing is added, yet the
		// caller has already recorded the path in selectedPaths.
		byte[] bt = ImageUtil.compressImageToBytes(path);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(bt, 0, bt.length, options);
		options.inSampleSize = ImageUtil.calculateInSampleSize(options, -1, 480000);
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inDither = false;
		options.inPurgeable = true;
		options.inTempStorage = new byte[16 * 1024];
		currentBitmap = BitmapFactory.decodeByteArray(bt, 0, bt.length, options);
		if (currentBitmap != null) {
			Bitmap bitmapTemp = ImageUtil.scaleBitmap(currentBitmap, 150, 150);
			Bitmap newBitmap = ImageUtil.toRoundedCorners(bitmapTemp);
			bitmapRef = new SoftReference<Bitmap>(currentBitmap);
			// At capacity, the add tile is replaced by the new photo, so the grid ends with
			// exactly maxImageCount photos and no tile. If the tile is already gone, the photo is
			// not added to the grid.
			if (items.size() == Constant.maxImageCount) {
				if (items.get(items.size() - 1).isLast()) {
					items.remove(items.size() - 1);//移除手工添加选项
					DefinedGridViewItem item = new DefinedGridViewItem();
					item.setBitmap(newBitmap);
					item.setOldBitmap(currentBitmap);
					item.setLast(false);
					item.setPicPath(path);
					items.add(item);
				}
			} else if (items.size() < Constant.maxImageCount) {
				DefinedGridViewItem item = new DefinedGridViewItem();
				item.setBitmap(newBitmap);
				item.setOldBitmap(currentBitmap);
				item.setLast(false);
				item.setPicPath(path);
				// Inserting at size-1 keeps the tile last; for example [A, tile] becomes [A, B,
				// tile].
				items.add(items.size() - 1, item);//倒数第二张图片
			}
		}
	}

	/**
	 * 扫描图片
	 */
	final void scanImages() {
		// Scanning needs mounted external storage; otherwise a toast is shown and no thread is
		// started.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
			return;
		}
		loadingDialog.show();
		// The scan runs on a plain new thread that receives this activity; the loading dialog
		// stays up for it.
		new Thread(new ImageScanRunnable(this)).start();
	}

	/**
	 * 压缩所有图片
	 */
	private void compressPictures() {
		// Runs inside UploadTask off the UI thread. Each photo's file is decoded and saved again
		// through ImageUtil.saveBitmapToFile, and picPath is replaced with the saved path, so
		// uploadPictures sends the new copy. Photos already uploaded are processed again as well.
		for (int i = 0; i < items.size(); i++) {
			DefinedGridViewItem item = items.get(i);
			//如果不是添加图片,进行压缩
			if (!item.isLast()) {
				Bitmap bm = BitmapFactory.decodeFile(item.getPicPath());
				String savePath = ImageUtil.saveBitmapToFile(this, bm);
				items.get(i).setPicPath(savePath);
			}
		}
	}

	/**
	 * 上传所有图片
	 */
	private void uploadPictures() {
		// Uploads run one after another on the calling background thread. The tile and items
		// already marked isUploadSuc are skipped, so a retry sends only the failures; a missing or
		// empty file is skipped without any message.
		for (int i = 0; i < items.size(); i++) {//根据当前选择图片数量进行上传
			DefinedGridViewItem item = items.get(i);
			//只有非手工添加项和未成功上传的图片才继续上传
			if (!item.isLast() && !item.isUploadSuc()) {
				final File file = new File(item.getPicPath());
				if (!file.exists() || file.length() <= 0) {//文件不存在，跳过
					continue;
				}
				// 参数
				Map<String, String> param = new HashMap<String, String>();
				param.put("TranType", "1");
				try {
					String response = HttpUploadUtil.uploadFileWithCookie(Constant.baseUrl + "UploadImageInsurance.do", HttpHelper.cookie, param, file);
					Message msg = new Message();
					msg.what = 1;
					// arg1 carries the index in items, which tells the handler which item the
					// result belongs to.
					msg.arg1 = i;
					// A reply without a body (no HTTP 200) counts as a failed upload.
					msg.obj = TextUtils.isEmpty(response) ? "{\"code\":\"999999\",\"message\":\"上传出现异常\"}" : response;
					uploadHandler.sendMessage(msg);
				} catch (Exception ex) {
					Message msg = new Message();
					msg.what = 1;
					msg.arg1 = i;
					msg.obj = "{\"code\":\"999999\",\"message\":\"上传出现异常\"}";
					uploadHandler.sendMessage(msg);
				}
			}
		} //end for
	}

	/**
	 * 上传图片(异步上传、压缩上传)
	 */
	class UploadTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			//点击上传按钮后，先压缩图片
			compressPictures();
			//压缩完成，开始向服务器上传
			uploadPictures();
			return null;
		}
	}

	//处理上传结果
	Handler uploadHandler = new InsuranceFileUploadHandler(this);
	/**
	 * True when every item except the tile is marked uploaded; the tile is skipped whatever its
	 * flag, and a list holding only the tile also gives true. For example, [A done, B failed,
	 * tile] returns false at B.
	 */
	private boolean isAllUploaded() {
		boolean result = false;
		for (int i = 0; i < items.size(); i++) {
			if (!items.get(i).isUploadSuc()) {
				if (items.get(i).isLast()) {
					continue;
				}
				return result;
			}
		}
		result = true;
		return result;
	}

	/**
	 * 确认上传结果
	 */
	final void confirmUploadResult() {
		// Success ends with FinishConfirmListener; otherwise UploadConfirmListener lets the user
		// choose whether to try again.
		if (isAllUploaded()) {
			DialogUtils.showSingleButtonDialog(baseActivity, "确定", "提示", "上传成功", new FinishConfirmListener(this));
		} else {
			DialogUtils.showConfirmDialog(baseActivity, "确定", "取消", "提示", "有图片没有上传成功,是否继续上传?", new UploadConfirmListener(this));
		}
	}

	/**
	 * 更新提示信息
	 */
	final void updateSelectedCount() {
		// Counts the photos, not the tile; for example, two photos plus the tile show 已选2张.
		int i = 0;
		for (DefinedGridViewItem item : items) {
			if (!item.isLast()) {
				i++;
			}
		}
		promptTv.setText("已选" + i + "张,共可选" + Constant.maxImageCount + "张");
	}
}
