/*
 * Bottom-anchored dialog showing a grid of share platforms. The constructor builds one name/icon
 * map per platform, and PlatformAdapter renders the cells. Each cell's ShareClickListener reads
 * shareEntity, platformNames and callback back from this dialog to perform the share.
 */
package com.velsanex.mobile.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsanex.mobile.R;
import com.velsanex.mobile.entity.ShareEntity;
import com.velsanex.mobile.util.ShareUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分享对话框
 */
public class ShareDialog extends Dialog {

	private List<Map<String, Object>> platforms;
	private Context context;
	private String imageUrl;
	private String title;
	private String targetUrl;
	private int shareType;
	/**
	 * Package-private so ShareClickListener can copy its fields.
	 */
	ShareEntity shareEntity;

	public ShareDialog(Context context, ShareEntity shareEntity, ShareUtil.ShareCallback callback) {
		super(context, R.style.Theme_DialogError);
		this.context = context;
		this.callback = callback;
		this.shareEntity = shareEntity;
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_share_all, null);
		// Must run before the adapter is created, because the adapter keeps the platforms list.
		// The name and icon arrays are already filled, since field initializers run before the
		// constructor body.
		initPlatforms();
		GridView gridView = (GridView) view
				.findViewById(R.id.gridView_share_platform);
		gridView.setAdapter(new PlatformAdapter(this.context, this.platforms));
		this.setContentView(view);
	}
	
	/**
	 * Read by ShareClickListener and passed on to every ShareUtil.share call.
	 */
	ShareUtil.ShareCallback callback;

	@Override
	public void show() {
		// Window attributes are set before super.show, so the dialog opens full width at content
		// height at the bottom, with popupAnimation, and closes on outside touches.
		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;

		params.width = WindowManager.LayoutParams.FILL_PARENT;
		this.getWindow().setAttributes(params);
		this.getWindow().setGravity(Gravity.BOTTOM);
		this.getWindow().setWindowAnimations(R.style.popupAnimation);
		this.setCanceledOnTouchOutside(true);
		super.show();
	}

	/**
	 * ShareClickListener picks channel codes by index into this array, so reordering or renaming
	 * entries changes the code each cell sends.
	 */
	String[] platformNames = { "微信", "朋友圈", "微博", "腾讯微博", "QQ", "QQ空间", "短信" };
	private int[] platformIcons = { R.drawable.share_weixin,
			R.drawable.share_pengyouquan, R.drawable.share_weibo,
			R.drawable.share_txweibo, R.drawable.share_qq,
			R.drawable.share_qzone, R.drawable.share_sms };

	private void initPlatforms() {
		platforms = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < this.platformNames.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("platformName", this.platformNames[i]);
			// A name without a matching icon falls back to ic_launcher; both arrays currently hold
			// seven entries.
			if (i < this.platformIcons.length) {
				map.put("platformIcon", this.platformIcons[i]);
			} else {
				map.put("platformIcon", R.drawable.ic_launcher);
			}
			platforms.add(map);
		}
	}

	/**
	 * An inner class, so getDialog can hand the enclosing dialog to click listeners.
	 */
	class PlatformAdapter extends BaseAdapter {
		Context context;
		private List<Map<String, Object>> platforms;

		public PlatformAdapter(Context context,
				List<Map<String, Object>> platforms) {
			this.context = context;
			this.platforms = platforms;
		}

		// 供点击监听器访问所属的对话框
		ShareDialog getDialog() {
			return ShareDialog.this;
		}

		@Override
		public int getCount() {
			// A null list gives an empty grid.
			return platforms == null ? 0 : platforms.size();
		}

		@Override
		public Object getItem(int position) {
			return platforms == null ? null : platforms.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PlatformViewHolder holder;
			// New cells inflate the item layout and cache its three views in a holder. Recycled
			// cells get that holder back from the tag.
			if (convertView == null) {
				holder = new PlatformViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_grid_share_all_platform, null);
				holder.iconView = (ImageView) convertView
						.findViewById(R.id.imageView_platform_icon);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.textView_platform_name);
				holder.layoutView = (LinearLayout) convertView
						.findViewById(R.id.ll_platform);

				convertView.setTag(holder);
			} else {
				holder = (PlatformViewHolder) convertView.getTag();
			}
			// A missing name shows as empty text. The icon is parsed from the stored Integer's
			// string form and defaults to -1 when absent.
			String platformName = platforms.get(position).get("platformName") == null ? ""
					: platforms.get(position).get("platformName").toString();
			int platformIcon = platforms.get(position).get("platformIcon") == null ? -1
					: Integer.parseInt(platforms.get(position)
							.get("platformIcon").toString());
			holder.nameView.setText(platformName);
			holder.iconView.setImageResource(platformIcon);
			// A new listener is attached on every bind, so a recycled cell always shares to its
			// current platform.
			holder.layoutView.setOnClickListener(new ShareClickListener(this, platformName));
			return convertView;
		}

		class PlatformViewHolder {
			private ImageView iconView;
			private TextView nameView;
			private LinearLayout layoutView;
		}
	}

}
