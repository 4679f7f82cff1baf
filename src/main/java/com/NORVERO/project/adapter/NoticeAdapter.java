/*
 * Lists notices, with each row showing a title, a creation time and the notice body rendered as
 * HTML in a WebView. setNotices replaces the list and redraws. getView reuses rows through the
 * tagged NoticeViewHolder, sets the two texts and passes the body to loadContent.
 */
package com.NORVERO.project.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.NORVERO.project.R;
import com.NORVERO.project.bean.NoticeListBean;
import com.NORVERO.project.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends BaseAdapter {

    private List<NoticeListBean.NoticeBean> notices = new ArrayList<>();


    private Context context;

    public NoticeAdapter(Context context) {
        this.context = context;

    }

    /**
     * Configures the WebView and loads the content after it goes through AppUtils.formatHtml. This
     * runs on every bind, so a recycled row reloads its WebView each time it is shown.
     */
    private void loadContent(WebView webview, String content) {

        webview.getSettings().setJavaScriptEnabled(true);
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        WebSettings webSettings = webview.getSettings();
        webSettings.setAllowFileAccess(true); //设置运行在webView使用文件
        webSettings.setBuiltInZoomControls(false);//关闭缩放按钮
        webSettings.setJavaScriptEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK uses cached resources even when they have expired and goes to
        // the network only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);   //设置缓存模式

        webview.getSettings().setDefaultTextEncodingName("UTF-8");

        // The formatted body is loaded as a text/html string in UTF-8. The last empty argument is
        // the history URL.
        webview.loadDataWithBaseURL("about：blank", AppUtils.formatHtml(content), "text/html", "UTF-8", "");
    }




    /**
     * Keeps the caller's list; a null list would make getCount throw.
     */
    public void setNotices(List<NoticeListBean.NoticeBean> notices) {
        this.notices = notices;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeViewHolder holder;

        if (convertView == null) {
            holder = new NoticeViewHolder();
            convertView = View.inflate(context, R.layout.item_message_center, null);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.webView = (WebView) convertView.findViewById(R.id.webview);

            convertView.setTag(holder);
        } else {
            holder = (NoticeViewHolder) convertView.getTag();
        }

        // The notice is read only after the holder is ready. The content TextView in the holder is
        // never written, so the body appears only in the WebView.
        NoticeListBean.NoticeBean notice = notices.get(position);

        holder.title.setText(notice.getTitle());
        holder.time.setText(notice.getCreatetime());

        String content = notice.getContent();

        loadContent(holder.webView, content);

        return convertView;
    }

    class NoticeViewHolder {
        TextView title;

        TextView time;

        TextView content;

        WebView webView;
    }
}
