/*
 * Connects QuestionChoseActivity's annotated fields to views in its layout and routes clicks on
 * the back and right title views to onViewClicked. The constructor looks up every required view,
 * casts it to the field's type and installs debounced click listeners. unbind later clears all
 * those fields and listeners, and can run only once.
 */
package com.pm.hsd.activity.Question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pm.hsd.R;
import com.pm.hsd.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QuestionChoseActivity_ViewBinding implements Unbinder {
  private QuestionChoseActivity target;

  /**
   * Kept so unbind can remove the click listeners it installed.
   */
  private View backView;
  private View rightTitleView;

  /**
   * Uses the activity window's decor view as the root for all view lookups.
   */
  @UiThread
  public QuestionChoseActivity_ViewBinding(QuestionChoseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionChoseActivity_ViewBinding(final QuestionChoseActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name_1, "field 'titleName'", TextView.class);
    // findRequiredView fails with an error naming the field and method if the layout lacks this
    // id.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops repeated taps that arrive before the current click has
    // finished, so one tap cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_name_2, "field 'rightTitleBtn' and method 'onViewClicked'");
    target.rightTitleBtn = Utils.castView(view, R.id.title_name_2, "field 'rightTitleBtn'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mchoseHeaderImage = Utils.findRequiredViewAsType(source, R.id.choseHeaderImage, "field 'mchoseHeaderImage'", CircleImageView.class);
    target.mchoseUserName = Utils.findRequiredViewAsType(source, R.id.choseUserName, "field 'mchoseUserName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.mNoData, "field 'mNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionChoseActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.back = null;
    target.rightTitleBtn = null;
    target.mchoseHeaderImage = null;
    target.mchoseUserName = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mNoData = null;

    // Removing the listeners drops their references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
  }
}
