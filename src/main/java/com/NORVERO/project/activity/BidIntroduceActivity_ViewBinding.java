/*
 * Attaches BidIntroduceActivity's title and content TextViews, found by id in the given root, to
 * its fields and nulls them on unbind.
 */
package com.NORVERO.project.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.NORVERO.project.R;

public class BidIntroduceActivity_ViewBinding implements Unbinder {
  private BidIntroduceActivity target;

  public BidIntroduceActivity_ViewBinding(BidIntroduceActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    BidIntroduceActivity target = this.target;
    // The null check on the saved target makes a second unbind throw IllegalStateException instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_content = null;
  }
}
