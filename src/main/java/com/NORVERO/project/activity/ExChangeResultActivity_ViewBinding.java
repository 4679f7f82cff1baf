/*
 * Links the three TextView fields of ExChangeResultActivity to the views with matching ids under
 * the given root, and releases them in unbind.
 */
package com.NORVERO.project.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.NORVERO.project.R;

public class ExChangeResultActivity_ViewBinding implements Unbinder {
  private ExChangeResultActivity target;

  /**
   * Throws if an id is absent or has another type; the quoted field name is used in the error.
   */
  public ExChangeResultActivity_ViewBinding(ExChangeResultActivity target, View source) {
    this.target = target;

    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.tv_record = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tv_record'", TextView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
  }

  /**
   * A second call finds target null and throws. Nulling the fields stops the activity holding the
   * views.
   */
  @Override
  public void unbind() {
    ExChangeResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order = null;
    target.tv_record = null;
    target.tv_back = null;
  }
}
