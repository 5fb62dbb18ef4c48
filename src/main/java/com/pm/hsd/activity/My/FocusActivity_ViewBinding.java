/*
 * Assigns FocusActivity's title, list, refresh layout and empty-state views by id, and sends
 * clicks on the back view to onViewClicked; unbind undoes all of this. A lookup throws when an id
 * is missing or a view has another type, so the layout must contain all five ids.
 */
package com.pm.hsd.activity.My;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pm.hsd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FocusActivity_ViewBinding implements Unbinder {
  private FocusActivity target;

  private View view7f090047;

  @UiThread
  public FocusActivity_ViewBinding(FocusActivity target) {
    // The window's decor view is the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FocusActivity_ViewBinding(final FocusActivity target, View source) {
    this.target = target;

    View view;
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name_1, "field 'title_name'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.mNoData, "field 'mNoData'", LinearLayout.class);
    // The back view has no field on the activity. It is stored here only so that unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f090047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusActivity target = this.target;
    // Unbinding twice throws instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_name = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mNoData = null;

    view7f090047.setOnClickListener(null);
    view7f090047 = null;
  }
}
