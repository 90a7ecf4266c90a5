/*
 * Builds and submits a new online message: a title, a type picked from a fixed spinner list, the
 * message body and up to Constant.maxImageCount pictures. Pictures come from a picker or the
 * camera through onActivityResult and are decoded into thumbnails by addPicItem. The grid keeps an
 * add tile flagged last at its end. The pictures and selectedPaths are the state shared by the
 * pick, delete, count and upload steps. On submit, validateInput must pass before UploadTask runs
 * compressPics and then uploadNoteWithPics. compressPics rewrites each picture's path, and
 * uploadNoteWithPics sends the files at those paths.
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
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.velsanex.mobile.R;
import com.velsanex.mobile.adapter.UploadGridAdapter;
import com.velsanex.mobile.entity.DefinedGridViewItem;
import com.velsanex.mobile.entity.ImageFloder;
import com.velsanex.mobile.entity.Message;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.util.AppUtils;
import com.velsanex.mobile.util.Constant;
import com.velsanex.mobile.util.DialogUtils;
import com.velsanex.mobile.util.HttpUploadUtil;
import com.velsanex.mobile.util.ImageUtil;
import com.velsanex.mobile.view.CSIISpinner;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * 在线留言-新建留言界面
 */
public class OnlineMsgNewActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/** 合同编号 **/
	private String applyNo = "";
	/** 提交按钮 **/
	private Button submitButton;
	/** 留言类型 **/
	private ArrayList<Message> messageTypes;
	/**
	 * Spinner adapter over messageTypes; ArrayAdapter shows each Message through its toString.
	 */
	private ArrayAdapter<Message> typeAdapter;

	private Button extraButton;
	/** 编号 **/
	private TextView applyNoText;
	/** 留言类型 **/
	CSIISpinner typeSpinner;
	/** 标题 **/
	private EditText titleEdit;
	/** 留言内容 **/
	private EditText contentEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, whose findViewById calls look up views in it.
		setContentView(R.layout.busi_online_msg_new);
		initViews();
		initTitleLayout("在线留言");
		// Runs after initViews because it writes to applyNoText and promptText.
		initData();
	}

	@Override
	protected void onTouchListenner(int action) {
	}

	/**
	 * 组件初始化
	 */
	private void initViews() {
		applyNoText = (TextView) findViewById(R.id.busi_online_msg_new_no_tv);
		typeSpinner = (CSIISpinner) findViewById(R.id.busi_online_msg_new_msg_type);
		titleEdit = (EditText) findViewById(R.id.busi_online_msg_new_title);
		contentEdit = (EditText) findViewById(R.id.busi_online_msg_new_msg_content);
		submitButton = (Button) findViewById(R.id.busi_online_msg_new_btn);
		tipText = (TextView) findViewById(R.id.busi_online_msg_new_tishi_tv);
		promptText = (TextView) findViewById(R.id.tv_prompt);

		// 选择图片相关组件
		picGridView = (GridView) findViewById(R.id.gridview);

		submitButton.setOnClickListener(this);
		// Wraps the button's current background in a pressed-state drawable from StateDrawables.
		submitButton.setBackgroundDrawable(com.cn.melvitix.core.io.StateDrawables
				.getInstance().createPressedDrawable(submitButton.getBackground()));

		// 初始化item，设置按钮图片样式
		DefinedGridViewItem item = new DefinedGridViewItem();
		// Seeds the grid with one add tile flagged last and with no bitmap. addPicItem inserts
		// pictures ahead of it, and every count or upload loop skips it.
		item.setLast(true);
		item.setBitmap(null);
		gridItems.add(item);
		// onActivityResult calls notifyDataSetChanged on this adapter after it changes gridItems.
		picAdapter = new UploadGridAdapter(appContext, gridItems);

		picGridView.setAdapter(picAdapter);
		picGridView.setOnItemClickListener(this);
	}

	/**
	 * 数据初始化
	 */
	private void initData() {
		// With no extras, applyNo keeps its initial empty string.
		if (getIntent().getExtras() != null) {
			applyNo = getIntent().getExtras().getString("applyNo");
		}
		applyNoText.setText(applyNo + "");
		this.initTypeSpinner();
		// At this point only the add tile exists, so the prompt reads 已选0张.
		updateSelectedCount();

		// 调用接口加载温馨提示数据
		loadWarmPrompt();

	}

	/**
	 * 初始化类型选择框
	 */
	private void initTypeSpinner() {
		// Index 0 is a placeholder whose code "-1" validateInput rejects; the codes "1" and "0"
		// are what NoteType sends.
		messageTypes = new ArrayList<Message>();
		Message message1 = new Message();
		message1.setTypeCode("-1");
		message1.setTypeName("请选择");
		messageTypes.add(message1);

		Message message2 = new Message();
		message2.setTypeCode("1");
		message2.setTypeName("特殊情况咨询");
		messageTypes.add(message2);

		Message message3 = new Message();
		message3.setTypeCode("0");
		message3.setTypeName("投诉");
		messageTypes.add(message3);

		typeAdapter = new ArrayAdapter<Message>(this,
				android.R.layout.simple_spinner_item, messageTypes);
		typeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		typeSpinner.setAdapter(typeAdapter);
		typeSpinner.setPrompt("请选择");
		// Spinner clicks are routed to SpinnerListener.
		typeSpinner.setOnClickListener(new SpinnerListener(this));
	}

	@Override
	public void onClick(View v) {
		// Only the submit button is handled; other ids fall through.
		switch (v.getId()) {
		// 提交按钮点击事件
		case R.id.busi_online_msg_new_btn:
			// A failed check shows an alert and starts no upload.
			if (validateInput()) {
				loadingDialog.show();
				new UploadTask().execute();
			}
			break;
		}
	}

	/**
	 * Runs compression and upload off the main thread. It returns no result and has no
	 * onPostExecute, so the outcome reaches the screen only through the MessageCallback given to
	 * the upload.
	 */
	private class UploadTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			// 线程池中的线程可能已有Looper
			if (Looper.myLooper() == null) {
				// Looper.prepare throws if the thread already has a Looper, hence the check for a
				// reused pool thread.
				Looper.prepare();
			}
			// Must come first, since uploadNoteWithPics reads the paths that compressPics
			// rewrites.
			compressPics();
			uploadNoteWithPics();
			return null;
		}

	}

	/**
	 * 判断留言输入框正确性
	 * 
	 * @return
	 */
	private boolean validateInput() {
		// 标题
		if (TextUtils.isEmpty(titleEdit.getText().toString())) {
			// Checks run in this order: empty title, placeholder type, empty content, title length
			// 1 to 16, content length 1 to 128. The first failure shows its message and returns
			// false.
			showAlert("标题不能为空");
			return false;
		}
		// 留言类型
		else if ("-1".equals(((Message) typeSpinner
				.getSelectedItem()).getTypeCode())) {
			// The selected spinner item is a Message; code "-1" means the 请选择 placeholder is still
			// selected.
			showAlert("请选择留言类型");
			return false;
		}
		// 留言内容
		else if (TextUtils.isEmpty(contentEdit.getText().toString())) {
			showAlert("留言信息不能为空");
			return false;
		}

		// 标题长度为1-16个汉字
		else if (!AppUtils.isLengthInRange(titleEdit.getText().toString(), 1,
				16)) {
			showAlert("标题长度为1至16个汉字");
			return false;
		}

		// 留言内容长度为1-128个汉字

		else if (!AppUtils.isLengthInRange(contentEdit.getText().toString(), 1,
				128)) {
			showAlert("留言信息长度为1至128个汉字");
			return false;
		}
		// Reached only when every check passes.
		return true;
	}

	private void showAlert(String message) {
		// Single-button dialog whose callback is an EmptyDialogCallback.
		DialogUtils.showSingleButtonDialog(baseActivity, "确定", "提示", message,
				new EmptyDialogCallback(this));
	}

	/**
	 * 新建留言
	 */
	private void submitNote() {
		// Posts the same four fields as uploadNoteWithPics, but as a plain form request without
		// files; AddMessageCallback handles the reply.
		loadingDialog.show();
		Map<String, String> params = new HashMap<String, String>();

		params.put("NoteSubject", titleEdit.getText().toString());
		params.put("NoteType", ((Message) typeSpinner.getSelectedItem())
				.getTypeCode());
		params.put("NoteContent", contentEdit.getText().toString());
		params.put("TranType", "3");

		requestPost(Constant.baseUrl + "UserNoteAddTrs.do",
				params, new AddMessageCallback(this));
	}

	/** 弹出的Popupwindow **/
	PopupWindow popupWindow;
	/**
	 * The take-photo branch of onActivityResult queries this Uri; when it is null, the result is
	 * ignored.
	 */
	Uri imageUri;

	/**
	 * 加载温馨提示数据
	 */
	public void loadWarmPrompt() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("TransCode", "UserNoteListQuery");

		// Asks WarmPromptQuery.do for the tip text; OnlineMsgNewNoticeListCallback handles the
		// reply.
		baseActivity.requestPost(
				Constant.baseUrl + "WarmPromptQuery.do", params,
				new OnlineMsgNewNoticeListCallback(this));
	}

	// -----------------图片选择相关---------------------

	UploadGridAdapter picAdapter;

	/** 选择图片按钮 **/
	private Button selectPicButton;

	/** 拍摄图片按钮 **/
	private Button takePhotoButton;

	/** 选择图片GridView **/
	private GridView picGridView;

	int folderImageCount;

	/** 选择图片的路径 **/
	private String selectedPicPath;

	private String pendingNote;

	File cameraFile;

	/** 请求码 **/
	public static int REQUEST_PICK_IMAGE = 0x9999;
	/**
	 * onActivityResult branches on REQUEST_PICK_IMAGE and REQUEST_TAKE_PHOTO; any other code only
	 * reaches super.
	 */
	public static int REQUEST_TAKE_PHOTO = 0x8888;
	public static int REQUEST_CODE_OTHER = 0x7777;

	/** 提示框 **/
	TextView tipText;

	/** 提示框 **/
	private TextView promptText;

	// 当前选择的item
	ArrayList<DefinedGridViewItem> gridItems = new ArrayList<DefinedGridViewItem>();

	private int itemCount = 0;
	private int itemIndex = 0;
	/**
	 * Most recent full-size decode from addPicItem; each picture item also keeps it as its old
	 * bitmap.
	 */
	private Bitmap currentBitmap = null;
	private SoftReference<Bitmap> bitmapCache = null;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Items come from the adapter, which was built over gridItems.
		DefinedGridViewItem item = (DefinedGridViewItem) picGridView
				.getAdapter().getItem(position);
		// Taps are handled only while the grid holds at most maxImageCount items. The add tile
		// opens the picker popup; any other tile asks before removing its picture.
		if (gridItems.size() <= Constant.maxImageCount) {
			// 如果是最后一个项为非可选择图片
			if (item.isLast()) {
				showPicPopup();
			} else {
				// The tapped position goes to DeleteImageCallback so it knows which item the
				// confirm refers to.
				DialogUtils.showConfirmDialog(baseActivity, "确定", "取消", "提示",
						"是否取消上传该图片",
						new DeleteImageCallback(this, position));
			}

		}
	}

	/**
	 * 显示popwindow
	 */
	private void showPicPopup() {
		// Inflated with no parent, since the view becomes the popup's content.
		View view = LayoutInflater.from(appContext).inflate(
				R.layout.busi_pop_up_window, null);
		// 选择图片按钮
		selectPicButton = (Button) view.findViewById(R.id.select_pic_btn);

		// 拍照按钮
		takePhotoButton = (Button) view.findViewById(R.id.take_photo_btn);
		// The select button is handled by OnlineMsgNewClearDirsClickListener and the camera button
		// by OnlineMsgNewCameraClickListener.
		selectPicButton.setOnClickListener(new OnlineMsgNewClearDirsClickListener(this));
		takePhotoButton.setOnClickListener(new OnlineMsgNewCameraClickListener(this));

		// The popup is focusable and as wide as the screen. WRAP_CONTENT sets its height.
		popupWindow = new PopupWindow(view,
				com.cn.melvitix.core.io.ScreenUtils.getScreenWidth(appContext),
				WindowManager.LayoutParams.WRAP_CONTENT, true);

		// PopupWindow dismisses on an outside touch only when it has a background, so an empty
		// BitmapDrawable is set alongside setOutsideTouchable.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.PopPhotoAnimation);
		// Shown at the bottom edge of the activity's root view.
		popupWindow.showAtLocation(baseActivity.rootView, Gravity.BOTTOM, 0, 0);

		/**
		 * 背景变暗
		 */
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
		// Dims the activity behind the popup by lowering the window's alpha to 0.5;
		// PopupDismissListener is called when the popup closes.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f;// 1.0为完全不透明
		lp.dimAmount = 0.7f;// 0.0为完全透明
		getWindow().setAttributes(lp);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Shown for every result; each exit of the pick and photo branches dismisses it.
		loadingDialog.show();
		if (requestCode == REQUEST_PICK_IMAGE) {
			// The picker returns its chosen paths under the extra key "List".
			if (data != null && data.getStringArrayListExtra("List") != null) {

				// 返回的图片List不为空便加载图片
				ArrayList<String> lists = data.getStringArrayListExtra("List");
				AppUtils.logList("Adapter返回的已选择的图片", lists);
				// A path is added only if its file is non-empty (File.length() is 0 for a missing
				// file) and not already in selectedPaths. For example, picking a.jpg again after
				// it was added leaves the grid unchanged.
				for (String path : lists) {
					// 相同的图片路径只添加一次
					if (new File(path).length() > 0
							&& !selectedPaths.contains(path)) {
						selectedPaths.add(path);
						addPicItem(path);
					}
				}
				// 更新完成，刷新适配器数据
				picAdapter.notifyDataSetChanged();
				// 更新提示
				updateSelectedCount();
			}

			loadingDialog.dismiss();
		} else if (requestCode == REQUEST_TAKE_PHOTO) {
			// Projects only the DATA column so the content Uri can be mapped to a file path.
			String[] proj = { MediaStore.Images.Media.DATA };
			if (imageUri == null) {
				loadingDialog.dismiss();
				return;
			}
			// Looks up the media store row behind imageUri; with no cursor or no row, the result
			// is dropped.
			Cursor cursor = managedQuery(imageUri, proj, null, null, null);
			if (cursor == null || !cursor.moveToFirst()) {
				loadingDialog.dismiss();
				return;
			}
			int column_index = cursor.getColumnIndexOrThrow(proj[0]);
			selectedPicPath = cursor.getString(column_index);
			if (TextUtils.isEmpty(selectedPicPath)) {

				loadingDialog.dismiss();
				return;
			}
			// The extension check is case-sensitive: only .png, .PNG, .jpg and .JPG pass, so a
			// .jpeg or .Jpg path gets the 格式不对 toast.
			if (selectedPicPath.endsWith(".png")
					|| selectedPicPath.endsWith(".PNG")
					|| selectedPicPath.endsWith(".jpg")
					|| selectedPicPath.endsWith(".JPG")) {
				// 相同的图片路径只添加一次
				if (new File(selectedPicPath).length() > 0
						&& !selectedPaths.contains(selectedPicPath)) {
					selectedPaths.add(selectedPicPath);
					// 添加成功后进行缓存
					addPicItem(selectedPicPath);
				}
			} else {
				Toast.makeText(this, "格式不对", Toast.LENGTH_LONG).show();
				loadingDialog.dismiss();
				return;
			}
			// 更新完成，刷新适配器数据
			picAdapter.notifyDataSetChanged();
			// 更新提示
			updateSelectedCount();
			loadingDialog.dismiss();
		}

		// Every result, handled or not, is passed on to the base class.
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 解码图片并添加到选择框
	private void addPicItem(String picPath) {
		// Decodes in two passes, bounds first and then pixels, from the same byte array.
		Bitmap bmp = null;

		// The picture's bytes come from ImageUtil.compressImageToBytes.
		byte[] bytes = ImageUtil.compressImageToBytes(picPath);

		BitmapFactory.Options options = new BitmapFactory.Options();
		// The bounds-only pass fills outWidth and outHeight without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
		// The sample size comes from ImageUtil.calculateInSampleSize with -1 and 800 * 600 as its
		// limits.
		options.inSampleSize = ImageUtil.calculateInSampleSize(options, -1,
				800 * 600);

		options.inJustDecodeBounds = false;
		// RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;

		options.inDither = false;
		options.inPurgeable = true;
		options.inTempStorage = new byte[16 * 1024];

		// The second pass decodes the pixels at the chosen sample size.
		currentBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length,
				options);

		// When decoding fails, the grid is left unchanged.
		if (currentBitmap != null) {
			// The grid shows a 150 by 150 rounded-corner thumbnail, while the item keeps the full
			// decode as its old bitmap.
			bmp = ImageUtil.toRoundedCorners(ImageUtil.scaleBitmap(
					currentBitmap, 150, 150));
			bitmapCache = new SoftReference<Bitmap>(currentBitmap);
		} else {
			return;
		}
		// Once the grid holds maxImageCount entries, the add tile is replaced by the picture, so a
		// full grid has no add tile. A full grid whose last item is a picture takes nothing more.
		if (gridItems.size() == Constant.maxImageCount) {
			if (gridItems.get(gridItems.size() - 1).isLast()) {
				gridItems.remove(gridItems.size() - 1);// 删除掉最后一个方块

				DefinedGridViewItem item = new DefinedGridViewItem();
				item.setBitmap(bmp);
				item.setOldBitmap(currentBitmap);

				item.setLast(false);
				item.setPicPath(picPath);
				gridItems.add(item);
			}
		} else if (gridItems.size() < Constant.maxImageCount) {
			DefinedGridViewItem newitem = new DefinedGridViewItem();
			newitem.setBitmap(bmp);
			newitem.setOldBitmap(currentBitmap);

			newitem.setLast(false);
			newitem.setPicPath(picPath);
			// Inserts just before the add tile; for example, [add] becomes [picture, add].
			gridItems.add(gridItems.size() - 1, newitem);
		}
	}

	// 选择的所有图片地址
	ArrayList<String> selectedPaths = new ArrayList<String>();

	HashSet<String> seenPaths = new HashSet<String>();

	int pictureCount = 0;

	/** 所有图片目录 **/
	ArrayList<ImageFloder> imageFolders = new ArrayList<ImageFloder>();
	Handler handler = new OnlineMsgNewHandler(this);

	final void scanImages() {
		// Image scanning needs mounted external storage; otherwise a toast is shown and no thread
		// starts.
		if (!Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
			return;
		}
		loadingDialog.show();
		// The loading dialog is shown before the LoadImagesRunnable thread starts.
		new Thread(new LoadImagesRunnable(this)).start();
	}

	/** 压缩被check的图片 **/
	private void compressPics() {
		// For each picture item, decodes the file at its path and replaces the path with the file
		// that ImageUtil.saveBitmapToFile returns; the add tile is skipped.
		for (int i = 0; i < gridItems.size(); i++) {
			if (!gridItems.get(i).isLast()) {
				gridItems.get(i).setPicPath(
						ImageUtil.saveBitmapToFile(
								this,
								BitmapFactory.decodeFile(gridItems.get(i)
										.getPicPath())));
			}
		}
	}

	/**
	 * 上传图片
	 */
	private void uploadNoteWithPics() {
		// Builds the same four form fields as submitNote. The file list takes every non-add-tile
		// item, whose paths compressPics has just rewritten.
		Map<String, String> params = new HashMap<String, String>();

		params.put("NoteSubject", titleEdit.getText().toString());
		params.put("NoteType", ((Message) typeSpinner.getSelectedItem())
				.getTypeCode());
		params.put("NoteContent", contentEdit.getText().toString());
		params.put("TranType", "3");
		ArrayList<File> picFiles = new ArrayList<File>();
		for (int i = 0; i < gridItems.size(); i++) {
			if (!gridItems.get(i).isLast()) {
				picFiles.add(new File(gridItems.get(i).getPicPath()));
			}
		}
		// Sends the fields and files through the activity's httpClient; MessageCallback receives
		// the result.
		HttpUploadUtil.uploadFilesWithCallback(baseActivity, Constant.baseUrl
				+ "UserNoteAddTrs.do", this.httpClient, params,
				picFiles, new MessageCallback(this));
	}

	/**
	 * 更新选择框提示文字
	 */
	final void updateSelectedCount() {
		// Counts only picture items; for example, [picture, picture, add] gives 已选2张.
		int selectCount = 0;
		for (int i = 0; i < gridItems.size(); i++) {
			if (!gridItems.get(i).isLast()) {
				selectCount += 1;
			}
		}
		// The total shown is the grid's cap, Constant.maxImageCount.
		promptText.setText("已选" + selectCount + "张" + ",共可选"
				+ Constant.maxImageCount + "张");
	}

}
