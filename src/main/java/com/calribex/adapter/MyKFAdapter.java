/*
 * Shows question-and-answer pairs from a CommentQuestion as an expandable list. Each group is one
 * entry of getContent(), numbered from 1, showing its getQ() text and an arrow icon chosen by
 * whether the group is open. Every group has exactly one child, built from the same item_lv layout
 * and ViewHolder, with a reply label in the first cell, the entry's getA() text and the arrow cell
 * hidden.
 */
package com.calribex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.calribex.app.lib.XmwR;
import com.calribex.model.CommentQuestion;

public class MyKFAdapter extends BaseExpandableListAdapter {
	/**
	 * Both the group and the child views read question and answer from this object's content list.
	 */
	private CommentQuestion data;
	private Context mContext;

	public MyKFAdapter(Context ctx, CommentQuestion data) {
		this.data = data;
		this.mContext = ctx;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Answer rows are display only and cannot be selected.
		return false;
	}

	@Override
	public int getGroupCount() {
		return data.getContent().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return data.getContent().get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = View.inflate(mContext, XmwR.layout.item_lv, null);
			holder = new ViewHolder();
			holder.tv_1 = convertView.findViewById(XmwR.id.tv_1);
			holder.tv_2 = convertView.findViewById(XmwR.id.tv_2);
			holder.tv_3 = convertView.findViewById(XmwR.id.tv_3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Numbers are one-based, so group 0 shows "1.".
		holder.tv_1.setText((groupPosition + 1) + ".");
		holder.tv_2.setText(data.getContent().get(groupPosition).getQ());
		// The open and closed states use different icons, so the icon is reset on each bind.
		if (isExpanded) {
			holder.tv_3
					.setBackgroundResource(XmwR.drawable.payeco_plugin_bomarr);
		} else {
			holder.tv_3.setBackgroundResource(XmwR.drawable.xmw_ic_next);
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each question has a single answer row.
		return 1;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// The child view reads the answer straight from the group's entry, so no child object is
		// returned.
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = View.inflate(mContext, XmwR.layout.item_lv, null);
			holder = new ViewHolder();
			holder.tv_1 = convertView.findViewById(XmwR.id.tv_1);
			holder.tv_2 = convertView.findViewById(XmwR.id.tv_2);
			holder.tv_3 = convertView.findViewById(XmwR.id.tv_3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The answer row hides the arrow cell, which only applies to group headers.
		holder.tv_3.setVisibility(View.GONE);
		holder.tv_1.setText(mContext.getResources().getString(
				XmwR.string.xmw_reply));
		holder.tv_2.setText(data.getContent().get(groupPosition).getA());
		return convertView;
	}

	private class ViewHolder {
		private TextView tv_1, tv_2, tv_3;

	}
}
