/*
 * Binds SeetingActivity's title field and attaches its three click handlers for back, exit and
 * about us, then detaches all of them in unbind. The one-argument constructor uses the window's
 * decor view as the search root.
 */
package com.pm.hsd.activity.My;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pm.hsd.R;

public class SeetingActivity_ViewBinding implements Unbinder {
  private SeetingActivity target;

  /**
   * Each of these three fields keeps one clicked view so unbind can detach its listener.
   */
  private View view2131230769;

  private View view2131230870;

  private View view2131230732;

  @UiThread
  public SeetingActivity_ViewBinding(SeetingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeetingActivity_ViewBinding(final SeetingActivity target, View source) {
    this.target = target;

    View view;
    // Only title_name becomes a field; the other three lookups exist just to attach listeners, so
    // their description strings name methods.
    view = Utils.findRequiredView(source, R.id.title_name_1, "field 'title_name'");
    target.title_name = Utils.castView(view, R.id.title_name_1, "field 'title_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131230769 = view;
    // Each debouncing wrapper ignores a click that comes too soon after one it handled, so a
    // double tap opens one dialog or one about screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exitBtn, "method 'onExitUsert'");
    view2131230870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitUsert(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutUs, "method 'onClickUs'");
    view2131230732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUs(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SeetingActivity target = this.target;
    // target is nulled on the first call, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_name = null;

    view2131230769.setOnClickListener(null);
    view2131230769 = null;
    view2131230870.setOnClickListener(null);
    view2131230870 = null;
    view2131230732.setOnClickListener(null);
    view2131230732 = null;
  }
}
