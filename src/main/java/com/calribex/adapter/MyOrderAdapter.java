/*
 * Lists orders from string maps, showing serial, amount with a unit, a second value, a
 * paid-or-canceled status, and the logged-in account. The xf flag given at construction picks the
 * mode: 1 uses the purchase-state label and the "cost" key, any other value uses the order-state
 * label and the "total" key. Each row map must hold "serial", "amount" and "status", plus "cost"
 * or "total" for its mode.
 */
package com.calribex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calribex.app.lib.XmwR;
import com.calribex.data.XmwTimeData;

import java.util.List;
import java.util.Map;

public class MyOrderAdapter extends BaseAdapter {
	private List<Map<String, String>> data;
	private Context mContext;
	/**
	 * Fixed for the adapter's life; only the value 1 selects the purchase mode.
	 */
	private int xf;

	public MyOrderAdapter(Context ctx, int xf, List<Map<String, String>> data) {
		this.data = data;
		this.xf = xf;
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

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, XmwR.layout.item_order, null);

			holder.tv_order_id = convertView.findViewById(XmwR.id.tv_order_id);
			holder.tv_user = convertView.findViewById(XmwR.id.tv_user);
			holder.tv_amount = convertView.findViewById(XmwR.id.tv_amount);
			holder.tv_xmb = convertView.findViewById(XmwR.id.tv_xmb);
			holder.tv_status = convertView.findViewById(XmwR.id.tv_status);
			holder.tv_status_des = (TextView) convertView
					.findViewById(XmwR.id.tv_status_des);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The label is set on every bind because recycled rows may come from either branch.
		if (xf == 1) {
			holder.tv_status_des.setText(mContext.getResources().getString(
					XmwR.string.xmw_paypurchasestate));
		} else {
			holder.tv_status_des.setText(mContext.getResources().getString(
					XmwR.string.xmw_payorderstate));
		}
		holder.tv_order_id.setText(data.get(position).get("serial"));
		// Every row shows the same account, taken from XmwTimeData at bind time.
		holder.tv_user.setText(XmwTimeData.getInstance().account);
		if (xf == 1) {
			holder.tv_xmb.setText(data.get(position).get("cost"));
		} else {
			holder.tv_xmb.setText(data.get(position).get("total"));
		}
		// The unit string is appended to the raw amount, e.g. "30" followed by the unit.
		holder.tv_amount.setText(data.get(position).get("amount")
				+ mContext.getResources().getString(XmwR.string.xmw_pay_unit));
		// Only the exact value "success" shows Paid; any other status, such as "pending", shows
		// Canceled, and the key must be present.
		if (data.get(position).get("status").equals("success")) {
			holder.tv_status.setText("Paid");
		} else {
			holder.tv_status.setText("Canceled");
		}
		return convertView;
	}

	class ViewHolder {
		private TextView tv_order_id, tv_amount, tv_status, tv_xmb,
				tv_status_des, tv_user;

	}
}
