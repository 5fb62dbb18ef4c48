/*
 * Connects a HomeFragment to its inflated layout. The constructor finds six views by id and stores
 * them in the fragment's annotated fields. It then gives seven buttons click listeners that
 * forward to the fragment's click methods. The button views are kept in fields so that unbind can
 * remove those listeners and clear every reference. unbind may run only once per binding.
 */
package com.pm.hsd.fragment;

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
import com.youth.banner.Banner;

import recycler.coverflow.RecyclerCoverFlow;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * target is set in the constructor and cleared in unbind. A null value means the bindings are
   * already gone.
   */
  private HomeFragment target;

  private View makeAppointBtnView;
  private View bt5View;
  private View bt1View;
  private View bt2View;
  private View bt3View;
  private View bt4View;
  private View answerClickView;

  /**
   * The findRequired lookups throw when an id is missing from source or has the wrong view type.
   * The quoted strings name the field or method in that error.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name_1, "field 'titleName'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerCoverFlow.class);
    target.mIndustryDynamicView = Utils.findRequiredViewAsType(source, R.id.mIndustryDynamicView, "field 'mIndustryDynamicView'", RecyclerView.class);
    target.mAnswerRecommendView = Utils.findRequiredViewAsType(source, R.id.mAnswerRecommendView, "field 'mAnswerRecommendView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.makeAppointBtn, "method 'gotoMakeAppiont'");
    makeAppointBtnView = view;
    // Each listener is a DebouncingOnClickListener, which drops a second click that arrives before
    // the first has finished dispatching. A double tap therefore does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMakeAppiont(p0);
      }
    });
    // bt1 to bt5 all call onViewClicked, which branches on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.bt5, "method 'onViewClicked'");
    bt5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt1, "method 'onViewClicked'");
    bt1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt2, "method 'onViewClicked'");
    bt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt3, "method 'onViewClicked'");
    bt3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt4, "method 'onViewClicked'");
    bt4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.answerClick, "method 'onOptionViewClicked'");
    answerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Because target is cleared before anything else, a second call to unbind throws here instead
    // of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.back = null;
    target.mBanner = null;
    target.rv_list = null;
    target.mIndustryDynamicView = null;
    target.mAnswerRecommendView = null;

    // Removing each listener stops the button views from keeping the fragment reachable through
    // the listeners' captured target.
    makeAppointBtnView.setOnClickListener(null);
    makeAppointBtnView = null;
    bt5View.setOnClickListener(null);
    bt5View = null;
    bt1View.setOnClickListener(null);
    bt1View = null;
    bt2View.setOnClickListener(null);
    bt2View = null;
    bt3View.setOnClickListener(null);
    bt3View = null;
    bt4View.setOnClickListener(null);
    bt4View = null;
    answerClickView.setOnClickListener(null);
    answerClickView = null;
  }
}
