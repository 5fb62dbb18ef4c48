/*
 * Binds ClassifyActivity's title, back arrow and category list to its fields, and routes back taps
 * through a debounced listener to onViewClicked. unbind reverses this once: it nulls the fields,
 * removes the listener and throws if called again.
 */
package com.pm.hsd.activity.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pm.hsd.R;

public class ClassifyActivity_ViewBinding implements Unbinder {
  private ClassifyActivity target;

  /**
   * Holds the back view so its listener can be removed in unbind.
   */
  private View view2131230769;

  @UiThread
  public ClassifyActivity_ViewBinding(ClassifyActivity target) {
    // The decor view is the root for every lookup when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyActivity_ViewBinding(final ClassifyActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name_1, "field 'titleName'", TextView.class);
    // Throws if the back view is missing from the inflated layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mclassifyList = Utils.findRequiredViewAsType(source, R.id.mclassifyList, "field 'mclassifyList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.back = null;
    target.mclassifyList = null;

    // Detaching the listener drops the anonymous class's captured reference to the activity.
    view2131230769.setOnClickListener(null);
    view2131230769 = null;
  }
}
