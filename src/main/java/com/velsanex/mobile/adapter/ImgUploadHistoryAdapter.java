/*
 * Shows image uploads as list rows, each with a 1-based sequence number and the upload time, and
 * reuses row views through a holder kept in the view's tag.
 */
package com.velsanex.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velsanex.mobile.R;
import com.velsanex.mobile.entity.ImgUpload;

import java.util.List;

public class ImgUploadHistoryAdapter extends BaseAdapter
{
	private List<ImgUpload> uploads;
	private Context context;

	public ImgUploadHistoryAdapter(List<ImgUpload> upload, Context context)
	{
		super();
		this.uploads = upload;
		this.context = context;
	}

	@Override
	public int getCount()
	{
		// The list must be non-null, since size is called on it directly.
		return uploads.size();
	}

	@Override
	public Object getItem(int position)
	{
		return uploads.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Ids are positions, so an item's id changes when items before it are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ImgUploadViewHolder holder = null;
		if (convertView == null)
		{
			holder = new ImgUploadViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.img_upload_history_list_item, null);
			holder.seqText = (TextView) convertView.findViewById(R.id.tv_upload_seq);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_upload_time);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ImgUploadViewHolder) convertView.getTag();
		}

		// The number is the row's place in the list, not a field of the upload: position 0
		// displays 1 and position 4 displays 5.
		holder.seqText.setText(String.valueOf(position + 1));
		holder.timeText.setText(uploads.get(position).getUploadTime());

		return convertView;
	}

	static class ImgUploadViewHolder
	{
		TextView seqText;
		TextView timeText;
	}
}
