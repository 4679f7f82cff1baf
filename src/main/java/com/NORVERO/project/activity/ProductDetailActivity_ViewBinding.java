/*
 * Fills the eleven view fields of a ProductDetailActivity from a source view: the image, the
 * title, points and price labels, the plus and minus controls, the quantity and total labels, the
 * exchange button, the address label and the description web view. unbind nulls them all again.
 */
package com.NORVERO.project.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.NORVERO.project.R;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  private ProductDetailActivity target;

  public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of another class fails here at
    // bind time rather than later in the activity.
    target.iv_product = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'iv_product'", ImageView.class);
    target.tv_product = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tv_product'", TextView.class);
    target.tv_mark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tv_mark'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.rl_reduce = Utils.findRequiredViewAsType(source, R.id.rl_reduce, "field 'rl_reduce'", RelativeLayout.class);
    target.rl_add = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
    target.tv_sum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tv_sum'", TextView.class);
    target.tv_total_mark = Utils.findRequiredViewAsType(source, R.id.tv_total_mark, "field 'tv_total_mark'", TextView.class);
    target.btn_exchange = Utils.findRequiredViewAsType(source, R.id.btn_exchange, "field 'btn_exchange'", Button.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    // target is read and nulled first, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once unbound, every view field is null, and the activity no longer holds references into the
    // view tree.
    target.iv_product = null;
    target.tv_product = null;
    target.tv_mark = null;
    target.tv_price = null;
    target.rl_reduce = null;
    target.rl_add = null;
    target.tv_sum = null;
    target.tv_total_mark = null;
    target.btn_exchange = null;
    target.tv_address = null;
    target.webview = null;
  }
}
