/*
 * Binds MyQuestionAcitvity's title, list, refresh layout and empty view to its fields and the back
 * button to onViewClicked, and releases them in unbind. The one-argument constructor searches the
 * window's decor view; the other takes the root as a parameter.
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

public class MyQuestionAcitvity_ViewBinding implements Unbinder {
  private MyQuestionAcitvity target;

  /**
   * Kept so unbind can remove the back button's click listener.
   */
  private View view2131230769;

  @UiThread
  public MyQuestionAcitvity_ViewBinding(MyQuestionAcitvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQuestionAcitvity_ViewBinding(final MyQuestionAcitvity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, when the id is missing, and castView rejects a
    // view of the wrong class, so layout errors appear when binding.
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
    // The debouncing wrapper ignores a click that follows too soon after one it handled, so back
    // triggers finish only once per quick double tap.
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
    MyQuestionAcitvity target = this.target;
    // Because target is nulled below, a second unbind reaches this check and throws.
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
