/*
 * Lists items from a points store: an image, a title, a points price, and a sold-out note when no
 * stock is left. setShops replaces the list and redraws. getView reuses rows through the tagged
 * ShopViewHolder and loads images through the image loader held by the AppMain singleton with its
 * shared display options. It then sets the text colors according to the remaining stock.
 */
package com.NORVERO.project.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.NORVERO.project.R;
import com.NORVERO.project.app.AppMain;
import com.NORVERO.project.bean.ShopListBean;

import java.util.ArrayList;
import java.util.List;

public class ShopAdapter extends BaseAdapter {

    private List<ShopListBean.ShopBean> shops = new ArrayList<>();

    private Context context;

    public ShopAdapter(Context context) {
        this.context = context;
    }

    /**
     * The caller's list is kept as the source for every later getCount and getView call, so it
     * must not be null.
     */
    public void setShops(List<ShopListBean.ShopBean> shops) {
        this.shops = shops;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public Object getItem(int position) {
        return shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ShopListBean.ShopBean shop = shops.get(position);

        ShopViewHolder holder;
        if (convertView == null) {
            holder = new ShopViewHolder();
            convertView = View.inflate(context, R.layout.item_integral_store, null);

            holder.image = (ImageView) convertView.findViewById(R.id.iv_product);

            holder.productTitle = (TextView) convertView.findViewById(R.id.tv_product);

            holder.mark = (TextView) convertView.findViewById(R.id.tv_mark);

            holder.remark = (TextView) convertView.findViewById(R.id.tv_remark);

            convertView.setTag(holder);
        } else {
            holder = (ShopViewHolder) convertView.getTag();
        }

        //有图片网址时加载网络图片
        if (!TextUtils.isEmpty(shop.getImageurl())) {
            // The loader fills holder.image asynchronously using the app-wide displayOptions, so
            // the picture can appear after getView has returned.
            AppMain.getInstance().imageLoader.displayImage(shop.getImageurl(), holder.image, AppMain.getInstance().displayOptions);
        } else {
            //无图片时清掉复用行上一件商品的图片
            AppMain.getInstance().imageLoader.cancelDisplayTask(holder.image);
            // Clearing comes after the cancel, so a request this row started for an earlier
            // product cannot finish later and put that picture back.
            holder.image.setImageDrawable(null);
        }

        holder.productTitle.setText(shop.getTitle());

        // The price text is the integral value followed by "积分".
        holder.mark.setText(shop.getIntegral() + "积分");

        // Stock above zero hides the note and uses the normal colors. Zero or negative stock shows
        // "已售罄" and grays both the title and the price. Both branches set visibility and both
        // colors, so a recycled row never keeps another item's sold-out look.
        if (shop.getLeftcount() > 0) {
            holder.remark.setVisibility(View.GONE);
            holder.productTitle.setTextColor(ContextCompat.getColor(context, R.color.text_black));
            holder.mark.setTextColor(ContextCompat.getColor(context, R.color.color_ff7b88));
        } else {
            holder.remark.setVisibility(View.VISIBLE);
            holder.remark.setText("已售罄");
            holder.productTitle.setTextColor(ContextCompat.getColor(context, R.color.text_gray_black));
            holder.mark.setTextColor(ContextCompat.getColor(context, R.color.text_gray_black));
        }



        return convertView;
    }

    class ShopViewHolder {
        ImageView image;

        TextView productTitle;

        TextView mark;

        TextView remark;
    }
}
