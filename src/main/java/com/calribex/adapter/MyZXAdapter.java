/*
 * Binds a list of string maps to single-line rows from the item_zx layout, showing each map's
 * "title" value through a holder cached in the row's tag.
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

public class MyZXAdapter extends BaseAdapter {
	private List<Map<String, String>> data;
	private Context mContext;

	public MyZXAdapter(Context ctx, List<Map<String, String>> data) {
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

		// A row is inflated and its text view looked up only when no recycled view is offered.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, XmwR.layout.item_zx, null);

			holder.tv_title = convertView.findViewById(XmwR.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The title is rebound on every call, since a recycled row still shows its previous item.
		holder.tv_title.setText(data.get(position).get("title"));
		return convertView;
	}

	class ViewHolder {
		private TextView tv_title;
	}
}
