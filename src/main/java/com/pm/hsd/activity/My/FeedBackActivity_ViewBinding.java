/*
 * Wires a FeedBackActivity's views into its fields by id, and routes clicks on the back button and
 * on the right title text to the activity's single onViewClicked handler. The constructor must run
 * on the UI thread after the layout is inflated, and unbind undoes every assignment. The two click
 * targets are kept in fields only so that unbind can remove their listeners. Each lookup throws if
 * the id is missing or if the view has the wrong type.
 */
package com.pm.hsd.activity.My;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pm.hsd.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View view7f090047;

  private View view7f090056;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // With no root given, views are searched for in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name_1, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f090047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both click targets share onViewClicked, so that method has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.title_name_2, "field 'rightTitleBtn' and method 'onViewClicked'");
    target.rightTitleBtn = Utils.castView(view, R.id.title_name_2, "field 'rightTitleBtn'", TextView.class);
    view7f090056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEvaluateContent = Utils.findRequiredViewAsType(source, R.id.mEvaluateContent, "field 'mEvaluateContent'", EditText.class);
    target.mRecyclerViewImage = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewImage, "field 'mRecyclerViewImage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second call to unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.back = null;
    target.rightTitleBtn = null;
    target.mEvaluateContent = null;
    target.mRecyclerViewImage = null;

    view7f090047.setOnClickListener(null);
    view7f090047 = null;
    view7f090056.setOnClickListener(null);
    view7f090056 = null;
  }
}
