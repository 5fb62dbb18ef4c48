/*
 * Wires ClassIfyListActivity's views to its fields and routes the back click to onViewClicked,
 * then undoes all of it in unbind. The constructor finds each view by id under the source view and
 * casts it to the field's type. unbind clears the fields and the listener, and may run only once.
 */
package com.pm.hsd.activity.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pm.hsd.R;

public class ClassIfyListActivity_ViewBinding implements Unbinder {
  private ClassIfyListActivity target;

  /**
   * Kept only so unbind can detach the back view's click listener.
   */
  private View view2131230769;

  @UiThread
  public ClassIfyListActivity_ViewBinding(ClassIfyListActivity target) {
    // Without an explicit source view, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassIfyListActivity_ViewBinding(final ClassIfyListActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name_1, "field 'titleName'", TextView.class);
    // A required lookup throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230769 = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mtablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mtablayout'", TabLayout.class);
    target.mviewPager = Utils.findRequiredViewAsType(source, R.id.tab_viewpager, "field 'mviewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassIfyListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.back = null;
    target.mtablayout = null;
    target.mviewPager = null;

    view2131230769.setOnClickListener(null);
    view2131230769 = null;
  }
}
