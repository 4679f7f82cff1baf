/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up twenty views by id
 * under the given root and stores each one in a field of the fragment, and unbind clears those
 * same fields. The fragment's view fields may be read only after binding. unbind may run once per
 * binding, and a second call throws.
 */
package com.NORVERO.project.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.NORVERO.project.R;
import com.NORVERO.project.widget.HalfRoundProgressBars;
import com.NORVERO.project.widget.ScrollTopView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields were filled. It becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private HomeFragment target;

  /**
   * Each lookup searches under source. If an id is missing or the view is not of the requested
   * class, the lookup throws and the quoted field name appears in the message, so the layout must
   * supply all twenty ids.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.rl_disconnect = Utils.findRequiredViewAsType(source, R.id.rl_disconnect, "field 'rl_disconnect'", RelativeLayout.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    // The field name and the id differ here: pullToRefreshScrollView is bound to the view with id
    // sv.
    target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.sv, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.tv_project_title = Utils.findRequiredViewAsType(source, R.id.tv_project_title, "field 'tv_project_title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
    target.tv_buy_now = Utils.findRequiredViewAsType(source, R.id.tv_buy_now, "field 'tv_buy_now'", TextView.class);
    target.tv_sell_num = Utils.findRequiredViewAsType(source, R.id.tv_sell_num, "field 'tv_sell_num'", TextView.class);
    target.tv_start_buy = Utils.findRequiredViewAsType(source, R.id.tv_start_buy, "field 'tv_start_buy'", TextView.class);
    target.roundProgressBars = Utils.findRequiredViewAsType(source, R.id.roundProgressBars, "field 'roundProgressBars'", HalfRoundProgressBars.class);
    target.stv_notice = Utils.findRequiredViewAsType(source, R.id.stv_notice, "field 'stv_notice'", ScrollTopView.class);
    // The field names differ from their ids: mViewPager comes from vp_image, and mdotContain on
    // the next line comes from dotContainer.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_image, "field 'mViewPager'", ViewPager.class);
    target.mdotContain = Utils.findRequiredViewAsType(source, R.id.dotContainer, "field 'mdotContain'", LinearLayout.class);
    target.tv_exprate_project_rate = Utils.findRequiredViewAsType(source, R.id.tv_exprate_project_rate, "field 'tv_exprate_project_rate'", TextView.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    // view_heads is fetched as a plain View with no cast, so any view type in the layout satisfies
    // it.
    target.view_heads = Utils.findRequiredView(source, R.id.view_heads, "field 'view_heads'");
    target.rl_item1 = Utils.findRequiredViewAsType(source, R.id.rl_item1, "field 'rl_item1'", RelativeLayout.class);
    target.rl_item2 = Utils.findRequiredViewAsType(source, R.id.rl_item2, "field 'rl_item2'", RelativeLayout.class);
    target.rl_item3 = Utils.findRequiredViewAsType(source, R.id.rl_item3, "field 'rl_item3'", RelativeLayout.class);
    target.rl_bid = Utils.findRequiredViewAsType(source, R.id.rl_bid, "field 'rl_bid'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the nulling below still has the
    // fragment to write to.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the layout's views, so they must not
    // be read again until a new binding is made.
    target.rl_disconnect = null;
    target.tv_error = null;
    target.pullToRefreshScrollView = null;
    target.tv_project_title = null;
    target.tv_right_title = null;
    target.tv_rate = null;
    target.tv_buy_now = null;
    target.tv_sell_num = null;
    target.tv_start_buy = null;
    target.roundProgressBars = null;
    target.stv_notice = null;
    target.mViewPager = null;
    target.mdotContain = null;
    target.tv_exprate_project_rate = null;
    target.tv_left = null;
    target.view_heads = null;
    target.rl_item1 = null;
    target.rl_item2 = null;
    target.rl_item3 = null;
    target.rl_bid = null;
  }
}
