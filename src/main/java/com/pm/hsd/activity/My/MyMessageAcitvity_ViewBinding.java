/*
 * Binds MyMessageAcitvity's views to its fields and its back button to onViewClicked, and undoes
 * both in unbind. The one-argument constructor looks the views up under the window's decor view;
 * the two-argument one accepts any root view.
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

public class MyMessageAcitvity_ViewBinding implements Unbinder {
  private MyMessageAcitvity target;

  /**
   * Holds the back view so unbind can remove the click listener set on it.
   */
  private View view2131230769;

  @UiThread
  public MyMessageAcitvity_ViewBinding(MyMessageAcitvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageAcitvity_ViewBinding(final MyMessageAcitvity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted field name when the layout lacks the id, and
    // castView checks the view's class, so a layout mismatch fails at bind time instead of leaving
    // a null field.
    view = Utils.findRequiredView(source, R.id.title_name_1, "field 'title_name'");
    target.title_name = Utils.castView(view, R.id.title_name_1, "field 'title_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = Utils.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = Utils.castView(view, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.mNoData, "field 'mNoData'");
    target.mNoData = Utils.castView(view, R.id.mNoData, "field 'mNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131230769 = view;
    // The debouncing listener ignores a click that comes too soon after one it has just handled,
    // so a quick double tap on back calls onViewClicked once.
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
    MyMessageAcitvity target = this.target;
    // target is cleared on the first call, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_name = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mNoData = null;

    view2131230769.setOnClickListener(null);
    view2131230769 = null;
  }
}
