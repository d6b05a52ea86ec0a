/*
 * Binds a list of string maps to rows built from the item_gg layout, showing each map's "title"
 * and "time" values. getView inflates a row only when no recycled view is offered, caches its two
 * text views in a ViewHolder kept in the view's tag, and rebinds the texts on every call.
 */
package com.calribex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calribex.app.lib.XmwR;

import java.util.List;
import java.util.Map;

public class MyGGAdapter extends BaseAdapter {
	/**
	 * The caller's list is read directly, so the rows follow its current contents and size.
	 */
	private List<Map<String, String>> data;
	private Context mContext;

	public MyGGAdapter(Context ctx, List<Map<String, String>> data) {
		this.data = data;
		this.mContext = ctx;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// Lookups by id happen only here, once per inflated row.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, XmwR.layout.item_gg, null);

			holder.tv_title = convertView.findViewById(XmwR.id.tv_title);
			holder.tv_time = convertView.findViewById(XmwR.id.tv_time);
			convertView.setTag(holder);
		} else {
			// A recycled view already carries the holder stored at setTag, so no lookups are
			// repeated.
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_title.setText(data.get(position).get("title"));
		holder.tv_time.setText(data.get(position).get("time"));
		return convertView;
	}

	class ViewHolder {
		private TextView tv_title, tv_time;
	}
}
