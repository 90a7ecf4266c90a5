/*
 * Shows a full-screen notice image whose title and source depend on an int extra. Codes 1 to 4
 * fetch fixed notice images, 5 fetches an advert detail with an optional share button, and 6
 * previews a local picture. Fetched bitmaps come back through listener objects, and showImage
 * scales them to the screen and refreshes the PhotoViewAttacher. A touch handler keeps its own
 * drag and pinch state in two matrices. onClick builds a share entry from intent extras, and
 * onActivityResult passes results to the Umeng SSO handler that matches the request code.
 */
package com.velsanex.mobile.business;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cn.melvitix.core.io.Logger;
import com.velsanex.mobile.R;
import com.velsanex.mobile.entity.ShareEntity;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.util.Constant;
import com.velsanex.mobile.util.HttpUploadUtil;
import com.velsanex.mobile.util.ImageUtil;
import com.velsanex.mobile.view.ShareDialog;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 提前还款须知
 * 
 * 
 */
public class PayBackForeNoticeActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

	/**
	 * Callers put the source code under this key; PayBackPreActivity passes 1 for the prepayment
	 * notice.
	 */
	public static final String NOTICE_FROM_KEY = "Notice_From";

	private ImageView noticeImage;

	private int screenWidth, screenHeight;

	private String noticeTitle, noticeUrl, noticeContent;
	ShareDialog shareDialog;

	private PhotoViewAttacher photoAttacher;
	private static final String TOUCH_TAG = "Touch";
	/**
	 * Gesture state: DRAG is entered on the first finger down, ZOOM on a second finger more than
	 * 10 px away, and NONE on any finger up.
	 */
	static final int MODE_NONE = 0;
	static final int MODE_DRAG = 1;
	static final int MODE_ZOOM = 2;
	/**
	 * currentMatrix is applied to the image after every event; savedMatrix is the snapshot taken
	 * when a gesture starts, and each move is applied to that snapshot.
	 */
	Matrix currentMatrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	float oldDist;
	int mode = MODE_NONE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.busi_pay_back_fore_notice1);
		noticeImage = (ImageView) findViewById(R.id.busi_notice_image);
		// 添加触摸监控
		noticeImage.setOnTouchListener(this);
		photoAttacher = new PhotoViewAttacher(noticeImage);
		if (getIntent().getExtras() != null) {
			// getInt returns 0 when the key is absent, which reaches the default branch and shows
			// nothing.
			int noticeFrom = getIntent().getExtras().getInt(NOTICE_FROM_KEY);
			showNoticeByType(noticeFrom);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 根据requestCode获取对应的SsoHandler
		UMSsoHandler ssoHandler = UMServiceFactory.getUMSocialService("com.umeng.share").getConfig()
				.getSsoHandler(requestCode);
		// Only request codes that Umeng registered give a handler; other results go straight to
		// super.
		if (ssoHandler != null) {

			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * 按页面来源不同显示不同文字和图片
	 * 
	 * @param noticeFrom
	 *            页面来源
	 */
	private void showNoticeByType(int noticeFrom) {
		Map<String, String> data = null;
		switch (noticeFrom) {
		case 1:
			initTitleLayout("提前还款须知");
			requestNoticeImage("PrepaymentNotesQuery.do");
			break;
		case 2:
			initTitleLayout("结清办理流程");
			requestNoticeImage("ContractNotesQuery.do");
			break;
		case 3:
			initTitleLayout("保险续保须知");
			requestNoticeImage("InsuranceQuery.do");
			break;
		case 4:
			initTitleLayout("还款账户变更须知");
			requestNoticeImage("RepaymentAccountNotesQuery.do");
			break;
		case 5:// 优惠详情
			// The share flag picks a title bar built with this activity as its click listener; its
			// head_confirm click is handled in onClick.
			if (getIntent().getExtras().getBoolean("share", false)) {
				initTitleLayoutForZXYH("最新优惠", this);
			} else {
				initTitleLayout("最新优惠");
			}
			data = new HashMap<String, String>();
			// The advert link from the extras is sent as ActivityPath.
			data.put("ActivityPath", getIntent().getExtras().getString("ADLink"));
			requestImageWithParams("AdvertImageDetail.do", data);
			break;
		case 6:// 图片预览
			initTitleLayout("预览");
			if (!TextUtils.isEmpty(getIntent().getExtras().getString("picPath"))) {
				byte[] bytes = ImageUtil.compressImageToBytes(getIntent().getExtras().getString("picPath"));
				// decodeByteArray returns null for bytes it cannot decode; then the view is left
				// empty.
				Bitmap photo = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

				if (photo != null) {
					showImage(photo);
					photoAttacher.update();

				}
			}
			break;
		default:
			break;
		}

	}

	/**
	 * The notice endpoints are called without parameters; only the advert request sends any.
	 */
	private void requestNoticeImage(String urlPath) {

		loadingDialog.show();
		requestImage(Constant.baseUrl + urlPath, null, new PayBackForeNoticeBitmapListener(this));

	}

	private void requestImageWithParams(String urlPath, Map<String, String> params) {
		loadingDialog.show();
		requestImage(Constant.baseUrl + urlPath, params, new PayBackForeNoticeAdvertBitmapListener(this));
	}

	@Override
	protected void onTouchListenner(int position) {
	}

	void showImage(Bitmap image) {
		WindowManager wm = this.getWindowManager();
		// The screen size is read on each call and used as the bound for resizing.
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();

		Bitmap newBitmap = HttpUploadUtil.resizeBitmap(image, screenWidth, screenHeight);
		noticeImage.setImageBitmap(newBitmap);
		photoAttacher.update();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// 通过与运算保留最后八位 MotionEvent.ACTION_MASK = 255
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		// 手指压下屏幕
		case MotionEvent.ACTION_DOWN:
			// 记录ImageView当前的移动位置
			savedMatrix.set(currentMatrix);
			startPoint.set(event.getX(), event.getY());
			Logger.log(TOUCH_TAG, "mode=DRAG");
			mode = MODE_DRAG;
			break;
		// 手指在屏幕上移动，改事件会被不断触发
		case MotionEvent.ACTION_MOVE:
			// 拖拽图片
			if (mode == MODE_DRAG) {
				// Deltas are measured from the touch-down point, not from the previous move, and
				// currentMatrix is reset to the snapshot first, so moves do not add up. Example:
				// down at (100,200) and now at (130,180) gives a translation of (30,-20) on the
				// snapshot.
				float dx = event.getX() - startPoint.x; // 得到x轴的移动距离
				float dy = event.getY() - startPoint.y; // 得到y轴的移动距离
				// 在没有移动之前的位置上进行移动
				currentMatrix.set(savedMatrix);
				currentMatrix.postTranslate(dx, dy);
			}
			// 放大缩小图片
			else if (mode == MODE_ZOOM) {
				float newDist = spacing(event);
				Logger.log(TOUCH_TAG, "newDist=" + newDist);
				// Spans of 10 px or less are ignored. Scale is relative to the span when the
				// second finger landed: oldDist 100 and newDist 150 give 1.5 around the stored
				// midpoint.
				if (newDist > 10f) {
					currentMatrix.set(savedMatrix);
					float scale = (newDist / oldDist);
					currentMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
			}
			break;

		// 手指离开屏幕
		case MotionEvent.ACTION_UP:
			// 当触点离开屏幕，但是屏幕上还有触点(手指)
		case MotionEvent.ACTION_POINTER_UP:
			// ACTION_UP falls through to ACTION_POINTER_UP, so lifting any finger ends the
			// gesture; dragging resumes only after a new touch-down.
			mode = MODE_NONE;
			Logger.log(TOUCH_TAG, "mode=NONE");
			break;
		// 当屏幕上已经有触点(手指)，再有一个触点压下屏幕
		case MotionEvent.ACTION_POINTER_DOWN:
			// Below 11 px the mode is left as it was, so the gesture stays a drag.
			oldDist = spacing(event);
			Logger.log(TOUCH_TAG, "oldDist=" + oldDist);
			// 两个手指的触屏超过10个像素
			if (oldDist > 10f) {

				savedMatrix.set(currentMatrix);
				midPointOf(midPoint, event);
				mode = MODE_ZOOM;
				Logger.log(TOUCH_TAG, "mode=ZOOM");
			}
			break;
		}

		// Returning true claims the whole gesture; without it, later move and up events would not
		// reach this handler after ACTION_DOWN.
		noticeImage.setImageMatrix(currentMatrix);
		return true; // indicate event was handled
	}

	/**
	 * 获得两个触点的距离。
	 * 
	 * @param event
	 * @return
	 */
	private float spacing(MotionEvent event) {
		// Reads pointers 0 and 1, so at least two pointers must be down. Example: (0,0) and
		// (30,40) give 50.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * 获得两个触点的中点
	 * 
	 * @param pointF
	 * @param event
	 */
	private void midPointOf(PointF pointF, MotionEvent event) {
		// Example: pointers at (0,0) and (30,40) give a midpoint of (15,20).
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		pointF.set(x / 2, y / 2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_confirm:
			// The title is left empty; the target URL, content and image URL come from the
			// launching intent's extras.
			ShareEntity shareEntity = new ShareEntity();
			shareEntity.setShareTitle(""); // 设置分享标题

			shareEntity.setShareTargetUrl(getIntent().getExtras().getString("share_targetUrl")); // 设置分享内容跳转URL
			shareEntity.setShareType(Constant.shareTypeOffer); // 设置分享类型

			shareEntity.setShareContent(getIntent().getExtras().getString("share_content"));
			shareEntity.setShareImageUrl(getIntent().getExtras().getString("share_imageUrl"));

			shareDialog = new ShareDialog(activity, shareEntity, new PayBackForeNoticeShareListener(this));
			shareDialog.show();
			break;
		default:
			break;
		}
	}
	
}
