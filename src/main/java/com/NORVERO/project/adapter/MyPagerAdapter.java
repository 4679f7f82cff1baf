/*
 * Supplies banner image pages for the home carousel and loads each image through the app-wide
 * image loader and display options. With more than one banner, the count is Integer.MAX_VALUE and
 * positions wrap by modulo, so the carousel can keep being swiped. Each image view carries its
 * banner index as a tag. The one shared click listener receives that view, so it can read the
 * index.
 */
package com.NORVERO.project.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.NORVERO.project.app.AppMain;
import com.NORVERO.project.bean.BannerListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: MyPagerAdapter
 * @Description:首页轮播图的adapter，多于一张时循环，点击的view带着图片序号tag
 *
 */
public class MyPagerAdapter extends PagerAdapter {

  private Context context;
  private List<BannerListBean.BannerBean> banners = new ArrayList<BannerListBean.BannerBean>();
  private View.OnClickListener onItemClickListener;

  public MyPagerAdapter(Context context) {
    this.context = context;
  }

  public void setBanners(List<BannerListBean.BannerBean> banners) {
    this.banners = banners;
    notifyDataSetChanged();
  }

  public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  @Override public int getCount() {
    // With zero or one banner the real size is used, so an empty list yields no pages and
    // instantiateItem never takes a modulo by zero.
    return banners.size() > 1 ? Integer.MAX_VALUE : banners.size();
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    // For 3 banners, position 7 maps to index 7 % 3 = 1.
    int index = position % banners.size();
    ImageView imageView = new ImageView(context);
    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    imageView.setTag(index);
    AppMain.getInstance().imageLoader.displayImage(banners.get(index).getImgurl(), imageView,
        AppMain.getInstance().displayOptions);
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The listener is read at click time, so one set after the pages exist still takes effect.
        if (onItemClickListener != null) {
          onItemClickListener.onClick(v);
        }
      }
    });
    container.addView(imageView);
    return imageView;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    // Each page is a fresh ImageView, so the object returned by instantiateItem is the one
    // removed.
    container.removeView((View) object);
  }
}
