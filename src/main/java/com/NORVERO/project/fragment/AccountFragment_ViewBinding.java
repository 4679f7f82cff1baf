/*
 * Connects each view field of an AccountFragment to the view with the matching id under a given
 * root view, and sets those fields back to null on unbind. The constructor does every lookup at
 * once, so any missing or wrongly typed view fails while binding rather than on later use. The
 * target reference doubles as the bound/unbound flag, so one binding can be undone only once.
 */
package com.NORVERO.project.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.NORVERO.project.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a later unbind then throws.
   */
  private AccountFragment target;

  public AccountFragment_ViewBinding(AccountFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the view up by id and casts it to the given class. When the
    // view is absent, the exception message carries the quoted field name.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.pull_scrollview, "field 'scrollview'", PullToRefreshScrollView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_yesterday_interest = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_interest, "field 'tv_yesterday_interest'", TextView.class);
    target.tv_total_interest = Utils.findRequiredViewAsType(source, R.id.tv_total_interest, "field 'tv_total_interest'", TextView.class);
    target.tv_use_money = Utils.findRequiredViewAsType(source, R.id.tv_use_money, "field 'tv_use_money'", TextView.class);
    target.tv_recharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
    target.tv_withdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tv_withdraw'", TextView.class);
    target.ll_my_message = Utils.findRequiredViewAsType(source, R.id.ll_my_message, "field 'll_my_message'", LinearLayout.class);
    target.ll_button_item1 = Utils.findRequiredViewAsType(source, R.id.ll_button_item1, "field 'll_button_item1'", LinearLayout.class);
    target.ll_button_item2 = Utils.findRequiredViewAsType(source, R.id.ll_button_item2, "field 'll_button_item2'", LinearLayout.class);
    target.ll_button_item3 = Utils.findRequiredViewAsType(source, R.id.ll_button_item3, "field 'll_button_item3'", LinearLayout.class);
    target.ll_button_item4 = Utils.findRequiredViewAsType(source, R.id.ll_button_item4, "field 'll_button_item4'", LinearLayout.class);
    target.ll_button_item5 = Utils.findRequiredViewAsType(source, R.id.ll_button_item5, "field 'll_button_item5'", LinearLayout.class);
    target.ll_button_item6 = Utils.findRequiredViewAsType(source, R.id.ll_button_item6, "field 'll_button_item6'", LinearLayout.class);
    // No cast is needed because view_heads is declared as a plain View.
    target.view_heads = Utils.findRequiredView(source, R.id.view_heads, "field 'view_heads'");
    target.iv_set = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'iv_set'", ImageView.class);
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    // A second unbind call on the same binding fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the bound views.
    target.scrollview = null;
    target.tv_user_name = null;
    target.tv_yesterday_interest = null;
    target.tv_total_interest = null;
    target.tv_use_money = null;
    target.tv_recharge = null;
    target.tv_withdraw = null;
    target.ll_my_message = null;
    target.ll_button_item1 = null;
    target.ll_button_item2 = null;
    target.ll_button_item3 = null;
    target.ll_button_item4 = null;
    target.ll_button_item5 = null;
    target.ll_button_item6 = null;
    target.view_heads = null;
    target.iv_set = null;
  }
}
