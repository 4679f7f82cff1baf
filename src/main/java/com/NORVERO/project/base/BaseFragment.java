/*
 * Base class for the app's fragments: it inflates the layout from getLayoutId once and caches it
 * in rootView. On that first creation it binds views, wires the toolbar, and calls initViews,
 * initListeners, loadData and initEvents in that order. The host must be a BaseActivity, because
 * onAttach and onActivityCreated cast to it and initToolbar installs the fragment's toolbar as the
 * host's action bar. loadMode, offset and pageSize are paging state for the subclass loadData;
 * setUserVisibleHint resets them and reloads when the fragment becomes visible again. onDestroy
 * dismisses the loading dialog and drops references.
 */
package com.NORVERO.project.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.NORVERO.project.R;
import com.NORVERO.project.app.AppMain;
import com.NORVERO.project.widget.ViewHelper;

import java.util.HashMap;

public abstract class BaseFragment extends Fragment {
    /**
     * Tracks the latest visibility hint; setUserVisibleHint updates it.
     */
    protected boolean visible;
    protected boolean viewCreated;
    protected boolean dataLoaded;
    /**
     * Toolbar
     */
    protected android.support.v7.widget.Toolbar toolbar;
    protected abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void loadData();

    public abstract void initEvents();
    /**
     * Set in both onAttach and onActivityCreated; a host that is not a BaseActivity causes a
     * ClassCastException.
     */
    public BaseActivity activity;
    public LinearLayout container;
    private TextView titleView;
    /**
     * Kept across view destruction, so onCreateView returns the same view and skips setup on later
     * calls.
     */
    public View rootView;
    public ViewHelper helper = new ViewHelper();
    public LayoutInflater inflater;
    private RelativeLayout emptyView;
    private LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    private LinearLayout.LayoutParams matchParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    /**
     * Holds the application context captured when the fragment is constructed, used for toasts,
     * colors and the loading view; onDestroy sets it to null.
     */
    public Context context = AppMain.getAppContext();
    public HashMap<String, String> params = new HashMap<>();
    /**
     * Paging state read by the subclass loadData; resetPaging returns loadMode and offset to 0,
     * and pageSize stays 10.
     */
    public int loadMode = 0;
    public int offset = 0;
    public int pageSize = 10;
    private TextView rightTextView;
    private ImageView rightIconView;
    private Dialog loadingDialog;
    private View loadingView;
    ProgressDialog progressDialog;
    /**
     * Returns to the first page (loadMode 0, offset 0) and then reloads.
     */
    private void resetPaging() {
        loadMode = 0;
        offset = 0;
        loadData();
    }

    public Toolbar initToolbar() {
        // Requires the activity to be a BaseActivity. A layout without toolbar_fragment leaves the
        // host's action bar in place.
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar_fragment);
        if (toolbar != null) {
            activity.setSupportActionBar(toolbar);
        }
        // The title and right-side views are looked up whether or not a fragment toolbar exists;
        // turning off the action-bar title then uses whichever support action bar the host has.
        titleView = (TextView) rootView.findViewById(R.id.toolbar_title);
        rightTextView = (TextView) rootView.findViewById(R.id.toolbar_tv_right);
        rightIconView = (ImageView) rootView.findViewById(R.id.toolbar_iv_right);
        if (titleView != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        if (rightTextView != null) {
            rightTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightTextClick();
                }
            });
        }
        if (rightIconView != null) {
            rightIconView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightIconClick();
                }
            });
        }
        return toolbar;
    }



    private void onRightIconClick() {

    }

    /**
     * Builds the empty view with the caller's inflater only once the fragment has a view, then
     * updates its text on every call. It returns null if the view has never been built.
     */
    public RelativeLayout showEmptyView(LayoutInflater inflater, int text_res) {
        if (getView() != null && emptyView == null) {
            emptyView = (RelativeLayout) inflater.inflate(R.layout.view_empty, null);
            emptyView.setBackgroundResource(R.color.main_background_color);
            emptyView.setGravity(Gravity.CENTER);
            ((TextView) emptyView.findViewById(R.id.emptyText)).setText(text_res);
        }
        if (emptyView != null)
            ((TextView) emptyView.findViewById(R.id.emptyText)).setText(text_res);
        return emptyView;
    }

    /**
     * Same as the resource-id overload, but takes plain text.
     */
    public RelativeLayout showEmptyView(LayoutInflater inflater, String text) {
        if (getView() != null && emptyView == null) {
            emptyView = (RelativeLayout) inflater.inflate(R.layout.view_empty, null);
            emptyView.setBackgroundResource(R.color.main_background_color);
            emptyView.setGravity(Gravity.CENTER);
            ((TextView) emptyView.findViewById(R.id.emptyText)).setText(text);
        }
        if (emptyView != null)
            ((TextView) emptyView.findViewById(R.id.emptyText)).setText(text);
        return emptyView;
    }

    /**
     * Acts only when the layout has toolbar_title; unlike the activity version, there is no
     * fallback to the toolbar's own title.
     */
    public void showTitle(int title_res, int text_color) {
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title_res);
            titleView.setTextColor(ContextCompat.getColor(context, text_color));
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets ctx be a non-activity context such as the application context;
     * the bundle becomes extras only when it is non-null.
     */
    public void launchActivity(Context ctx, Class<?> clazz, Bundle bundel) {
        Intent i = new Intent(ctx, clazz);
        if (bundel != null) {
            i.putExtras(bundel);
        }
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(i);
    }

    /**
     * Both overloads do nothing until onAttach has set activity.
     */
    public void showToast(String str) {
        if (activity != null) {
            showToast(str, 2000);
        }
    }

    public void showToast(String str, int duration) {
        if (activity != null) {
            Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
        }
    }

    public void onRightTextClick() {

    }

    /**
     * The dialog is built with getActivity(), so this must be called while the fragment is
     * attached.
     */
    public Dialog showLoadingDialog() {
        loadingView = LayoutInflater.from(context).inflate(R.layout.view_global_progress, null);
        TextView textView = (TextView) loadingView.findViewById(R.id.progress_name);
        textView.setText("请稍候...");

        if (loadingDialog == null) {
            loadingDialog = new Dialog(getActivity(), R.style.SMProgressDialog);
        }
        loadingDialog.setContentView(loadingView);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        return loadingDialog;
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (BaseActivity) getActivity();
    }


    /**
     * Runs before onCreateView, so activity is available to initToolbar during the first setup.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }

    /**
     * Setup runs only while rootView is null; when the view is created again later, the cached
     * view returns with its state and loadData is not called here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);
            initToolbar();
            initViews();
            initListeners();
            loadData();
            initEvents();
        }
        // 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before its reference is dropped; afterwards params is null and
        // must not be touched.
        dismissLoadingDialog();
        container = null;
        helper = null;
        emptyView = null;
        inflater = null;
        toolbar = null;
        context = null;
        loadingView = null;
        loadingDialog = null;
        progressDialog = null;
        wrapParams = null;
        matchParams = null;
        params.clear();
        params = null;
        super.onDestroy();
    }

    /**
     * Detaches the cached rootView so that a later onCreateView can attach it to a new parent.
     */
    @Override
    public void onDestroyView() {
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden && getActivity() != null) {
            Log.i("info","是否执行了这个方法");
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This may run before onCreateView; then only visible is set, and onCreateView's loadData
        // does the first load. Each later time the fragment becomes visible, paging restarts from
        // page 0.
        if (getUserVisibleHint()){
            visible= true;
            // A non-null rootView means onCreateView has finished its first setup, so paging is
            // reset and data reloaded.
            if (rootView != null) resetPaging();
        }else {
            visible = false;
        }
    }
}
