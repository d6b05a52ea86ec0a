/*
 * BaseAdapter over a list of pay types held by reference. Each row shows an icon and a name,
 * colored by the item's ischecked flag. The adapter never changes a selection: a tap only sends
 * message 102 with the row position in arg1 to the handler. The highlight therefore moves only
 * after something updates ischecked and refreshes the adapter.
 */
package com.calribex.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calribex.app.lib.XmwR;

import java.util.List;

/**
 * The pay method grid: an icon and a name per method, the checked one framed in orange. A tap
 * sends message 102 with arg1 = position to the handler.
 */
public class XmwPayAdapter extends BaseAdapter {

    /**
     * This is a non-static inner class, so each instance needs an enclosing adapter to create it.
     */
    public class XmwPayType {
        public int imageid;
        public String name;
        public boolean ischecked;
    }

    private Context mContext;
    private List<XmwPayType> mList;
    private Handler mHandler;

    public XmwPayAdapter(Context context, List<XmwPayType> list, Handler handler) {
        this.mContext = context;
        this.mList = list;
        this.mHandler = handler;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are recycled through convertView, so both branches below reset the background
            // and colors; otherwise a reused row that was checked would stay orange.
            convertView = LayoutInflater.from(mContext).inflate(XmwR.layout.xmwpaytype_item, parent, false);
        }
        XmwPayType item = mList.get(position);
        ImageView img = convertView.findViewById(XmwR.id.xmwpayt_img);
        TextView name = convertView.findViewById(XmwR.id.xmwpayt_name);
        img.setImageResource(item.imageid);
        name.setText(item.name);
        if (item.ischecked) {
            convertView.setBackgroundColor(0xFFF08A24);
            img.setBackgroundColor(0xFFFFFFFF);
            name.setTextColor(0xFFFFFFFF);
        } else {
            convertView.setBackgroundColor(0x00000000);
            img.setBackgroundColor(0x00000000);
            name.setTextColor(0xFF333333);
        }
        // Each bind sets a new listener for this position, replacing the one a recycled row had
        // for its old position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = mHandler.obtainMessage(102);
                msg.arg1 = position;
                mHandler.sendMessage(msg);
            }
        });
        return convertView;
    }
}
