/*
 * Keeps process-wide state: the singleton, a shared index pair, a registry of open activities and
 * the image loader with its display options. onCreate sets the singleton first, then registers
 * with the Umeng push agent and sets up the image loader, so getInstance, getAppContext and
 * imageLoader are usable only after it runs. addActivity and removeActivity maintain the registry,
 * and finishAllActivities finishes every tracked activity and empties it.
 */
package com.NORVERO.project.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.NORVERO.project.config.ApiConfig;
import com.NORVERO.project.net.ApiRequest;
import com.NORVERO.project.net.ResponseCallback;
import com.NORVERO.project.net.VolleyTaskError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: AppMain
 * @Description:程序入口
 *
 */
public class AppMain extends Application {

  private static AppMain instance; //全局单例
  /**
   * Static, but replaced with a fresh pair on each onCreate.
   */
  public static IndexPair indexPair;
  public final List<Activity> activities = new ArrayList<Activity>();
  public ImageLoader imageLoader; //加载网络图片用
  public DisplayImageOptions displayOptions;

  public static AppMain getInstance() {
    return instance;
  }

  public static Context getAppContext() {
    // Throws NullPointerException if called before onCreate has set instance.
    return instance.getApplicationContext();
  }

  public void addActivity(Activity activity) {
    Log.i("新的activity", activity.getClass().toString());
    activities.add(activity);
  }

  public void requestSmsCode(String phone) {
    String sendSmsUrl = ApiConfig.NET + "/ApiForApp/QueryCode?mobile=" + phone;
    // A null or empty phone sends no request; otherwise the number goes in the mobile query
    // parameter.
    if (!TextUtils.isEmpty(phone)) {
      new ApiRequest(sendSmsUrl).request(null, new ResponseCallback() {
        @Override public void onError(VolleyTaskError error) {
        }

        @Override public void onSuccess(String result) {
          // A reply that is not JSON or has no smscode key throws JSONException, which is caught
          // and printed.
          try {
            JSONObject jsonObject = new JSONObject(result);
            String smscode = jsonObject.getString("smscode");
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      });
    }
  }

  public void removeActivity(Activity activity) {
    activities.remove(activity);
  }

  public void finishAllActivities() {
    Log.i("退出前个数", activities.size() + "ge");
    // The size is read once, and the list is cleared afterward, so later removeActivity calls for
    // these activities find nothing to remove.
    for (int i = 0, size = activities.size(); i < size; i++) {
      if (null != activities.get(i)) {
        activities.get(i).finish();
      }
    }
    activities.clear();
    Log.i("退出后个数", activities.size() + "ge");
  }

  @Override public void onCreate() {
    super.onCreate();
    instance = this;
    indexPair = new IndexPair();

    PushAgent mPushAgent = PushAgent.getInstance(this);
    //注册推送服务，每次调用register方法都会回调该接口
    mPushAgent.register(new IUmengRegisterCallback() {

      @Override public void onSuccess(String deviceToken) {
        //注册成功会返回device token
      }

      @Override public void onFailure(String s, String s1) {
      }
    });
    imageLoader = ImageLoader.getInstance();
    imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
    // Images are cached in memory and on disk and decoded as RGB_565, two bytes per pixel instead
    // of four. Decoded images are not scaled.
    displayOptions =
        new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.NONE).build();
  }

  /**
   * @ClassName: IndexPair
   * @Description:两个位置索引，-1 表示未设置
   *
   */
  public class IndexPair {
    /**
     * -1 in either field means that index has not been set.
     */
    public int first = -1;
    public int second = -1;
  }
}
