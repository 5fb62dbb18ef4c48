/*
 * Binds MakeChoseActivity's title bar, selected-counselor header, list, refresh layout and empty
 * placeholder to its fields, and routes clicks from the back arrow and the right-hand title view
 * to onViewClicked. Every view is required, so a layout missing one of these ids fails at
 * construction. unbind nulls the fields, detaches both listeners, and may be called only once.
 */
package com.pm.hsd.activity.Home;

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

public class MakeChoseActivity_ViewBinding implements Unbinder {
  private MakeChoseActivity target;

  private View backView;

  private View rightTitleBtnView;

  @UiThread
  public MakeChoseActivity_ViewBinding(MakeChoseActivity target) {
    // Uses the decor view, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeChoseActivity_ViewBinding(final MakeChoseActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name_1, "field 'titleName'", TextView.class);
    // back is both a field and a click source, so it is found once, cast to ImageView, and kept
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_name_2, "field 'rightTitleBtn' and method 'onViewClicked'");
    target.rightTitleBtn = Utils.castView(view, R.id.title_name_2, "field 'rightTitleBtn'", TextView.class);
    rightTitleBtnView = view;
    // Debounced like the back arrow, so a fast double tap on the title button reaches
    // onViewClicked, and through it the save, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
    MakeChoseActivity target = this.target;
    // A second call throws instead of silently doing nothing.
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

    // Both listeners hold the activity, so they are removed before the stored views are dropped.
    backView.setOnClickListener(null);
    backView = null;
    rightTitleBtnView.setOnClickListener(null);
    rightTitleBtnView = null;
  }
}
