/*
 * Shows recharge records as rows of type, formatted amount, date and status, one record per row.
 * setRecords replaces the list and redraws, and getView reuses recycled rows through a holder kept
 * in the view's tag.
 */
package com.NORVERO.project.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.NORVERO.project.R;
import com.NORVERO.project.bean.RechargeRecordBean;
import com.NORVERO.project.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: RechargeRecordAdapter
 * @Description:充值记录列表adapter
 * 
 */
public class RechargeRecordAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty so the list can be drawn before setRecords is called.
     */
    private List<RechargeRecordBean> records = new ArrayList<RechargeRecordBean>();

    public RechargeRecordAdapter(Context context) {
        this.context = context;
    }

    public void setRecords(List<RechargeRecordBean> records) {
        // The list must not be null, since getCount calls size on it; the reference is kept, not
        // copied.
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {
        RechargeRecordHolder holder = null;
        // The record is read before the row is set up, so a position outside the list throws
        // before any view is inflated.
        RechargeRecordBean bean = records.get( position );
        if ( convertView == null ) {
            holder = new RechargeRecordHolder();
            convertView = View.inflate( context, R.layout.item_record_list, null );
            holder.titleView = (TextView) convertView.findViewById( R.id.tv_title );
            holder.moneyView = (TextView) convertView.findViewById( R.id.tv_money );
            holder.dateView = (TextView) convertView.findViewById( R.id.tv_date );
            holder.statusView = (TextView) convertView.findViewById( R.id.tv_status );
            convertView.setTag( holder );
        } else {
            holder = (RechargeRecordHolder) convertView.getTag();
        }

        holder.titleView.setText( bean.getTradetype() );
        // The raw amount goes through AppUtils.formatMoney and is shown with no unit.
        holder.moneyView.setText( AppUtils.formatMoney( bean.getTrademoney() ) );
        holder.dateView.setText( bean.getTradedate() );
        holder.statusView.setText( bean.getStatus() );
        return convertView;
    }

    class RechargeRecordHolder {
        TextView titleView;
        TextView moneyView;
        TextView dateView;
        TextView statusView;
    }

}
