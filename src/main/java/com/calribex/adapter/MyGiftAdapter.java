/*
 * Lists claimable gifts with an icon, title, description, a remaining-stock bar and a claim
 * button, and fetches a gift code when the button is pressed. Each row map must hold "title",
 * "url", "all", "resum", "content", "is_draw" and "id", and "all" and "resum" must parse as
 * integers. A click calls getGiftCode, which sends the stored access token and the row id to ohost
 * + "/cards/draw" through Bget. A successful answer writes "is_draw" = "1" back into the shared
 * row map, redraws the list and opens XmwWebActivity with the returned code.
 */
package com.calribex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calribex.app.lib.XmwR;
import com.calribex.asynchttp.AsyncHttpConnection;
import com.calribex.asynchttp.StringResponseHandler;
import com.calribex.asynchttp.support.ParamsWrapper;
import com.calribex.data.XmwTimeData;
import com.calribex.util.Tools;
import com.calribex.view.RectangleView;
import com.calribex.calribex.XmwWebActivity;

import java.net.URL;
import java.text.NumberFormat;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGiftAdapter extends BaseAdapter {
	/**
	 * These maps are shared with the caller and changed in place by the claim callback.
	 */
	private List<Map<String, String>> data;
	private Context mContext;

	public MyGiftAdapter(Context ctx, List<Map<String, String>> data) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, XmwR.layout.item_gift, null);

			holder.tv_title = convertView.findViewById(XmwR.id.tv_title);
			holder.pb = convertView.findViewById(XmwR.id.pb);
			holder.iv_game_icon = (RectangleView) convertView
					.findViewById(XmwR.id.iv_game_icon);
			holder.tv_get_code = (TextView) convertView
					.findViewById(XmwR.id.tv_get_code);
			holder.tv_resume = convertView.findViewById(XmwR.id.tv_resume);
			holder.tv_content = (TextView) convertView
					.findViewById(XmwR.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_title.setText(data.get(position).get("title"));
		Tools.setUrlImg(data.get(position).get("url"), holder.iv_game_icon);
		// The max is set before the progress because ProgressBar clamps progress to its current
		// max, which on a recycled row is still the previous item's total.
		holder.pb.setMax(Integer.parseInt(data.get(position).get("all")));
		// The label joins the fixed text with the percentage, e.g. all "50" and resum "20" gives
		// "lave40%".
		holder.tv_resume.setText("lave"
				+ getPersent(data.get(position).get("all"), data.get(position).get(
						"resum")) + "%");
		holder.pb.setProgress(Integer.parseInt(data.get(position).get("resum")));
		holder.tv_content.setText(data.get(position).get("content"));
		// Only the exact value "1" counts as claimed; any other value shows the claim style, and
		// the key must be present for equals to run.
		if (data.get(position).get("is_draw").equals("1")) {
			holder.tv_get_code.setText("Received");
			holder.tv_get_code.setBackgroundResource(XmwR.drawable.xmw_corner_gray);
		} else {
			holder.tv_get_code.setText("Claim");
			holder.tv_get_code
					.setBackgroundResource(XmwR.drawable.slt_btn_yellow_gray);
		}
		// A fresh listener is attached on every bind so a recycled button always refers to the row
		// now shown.
		holder.tv_get_code.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The id is read at click time from the row at this position.
				getGiftCode(position, data.get(position).get("id"));
			}
		});
		return convertView;
	}

	/**
	 * Claims one gift; position is kept so the callback can mark the same row once the server
	 * answers.
	 */
	private void getGiftCode(final int position, String id) {
		AsyncHttpConnection conn = AsyncHttpConnection.getInstance();
		ParamsWrapper params = new ParamsWrapper();
		params.put("access_token", XmwTimeData.getInstance().access_token);
		params.put("id", id);
		conn.Bget(XmwTimeData.getInstance().ohost + "/cards/draw", params,
				new StringResponseHandler() {
					@Override
					protected void onResponse(String result, URL requestUrl,
							int statusCode) {
						// Any status other than 200 shows the data-failure toast and closes the
						// host, which requires mContext to be an Activity.
						if (statusCode == 200) {
							try {
								JSONObject obj = new JSONObject(result);
								String cardpass = obj.optString("cardpass");
								// An empty or absent cardpass counts as a failed claim.
								if (!TextUtils.isEmpty(cardpass)) {
									// The row is marked before notifyDataSetChanged so the redraw
									// already shows the received style.
									data.get(position).put("is_draw", "1");
									notifyDataSetChanged();
									Intent intent = new Intent(mContext,
											XmwWebActivity.class);
									intent.putExtra("type", "gift1");
									intent.putExtra("code", cardpass);
									mContext.startActivity(intent);
								} else {
									Toast.makeText(
											mContext,
											mContext.getResources().getString(
													XmwR.string.xmw_pack_fail),
											Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								// Unparsable JSON gets the same failure toast as an empty code.
								e.printStackTrace();
								Toast.makeText(
										mContext,
										mContext.getResources().getString(
												XmwR.string.xmw_pack_fail),
										Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(
									mContext,
									mContext.getResources().getString(
											XmwR.string.xmw_data_fail),
									Toast.LENGTH_SHORT).show();
							((Activity) mContext).finish();
						}
					}
				});
	}

	// Share of remaining gifts as a whole-number percentage
	private String getPersent(String all, String per) {
		NumberFormat numberFormat = NumberFormat.getInstance();
		numberFormat.setMaximumFractionDigits(0);
		// An "all" of zero returns "0" without dividing; otherwise the share is rounded to a whole
		// number, e.g. resum 2 of all 3 is 66.67 and formats as "67".
		return Integer.parseInt(all) == 0 ? "0" : numberFormat.format(Integer.parseInt(per) * 1.0
				/ (Integer.parseInt(all) * 1.0) * 100.0);
	}

	/**
	 * Caches the row's views so recycled rows skip id lookups.
	 */
	class ViewHolder {
		private TextView tv_title, tv_resume, tv_get_code, tv_content;
		private RectangleView iv_game_icon;
		private ProgressBar pb;
	}
}
