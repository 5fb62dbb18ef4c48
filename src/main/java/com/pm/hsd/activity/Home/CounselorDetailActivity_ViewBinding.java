/*
 * Binds the views of CounselorDetailActivity's layout to its fields and wires its click handlers,
 * then releases them again in unbind. The constructor looks up each view by id and casts it into a
 * target field. It attaches click listeners to eight views that forward to four activity methods,
 * two views per method, and keeps each of those views in a field. unbind clears every field and
 * listener and must run at most once per binding, since a second call throws.
 */
package com.pm.hsd.activity.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pm.hsd.R;
import com.pm.hsd.view.FolderTextView;
import com.pm.hsd.view.SWNestedScrollView;
import com.pm.hsd.view.SWStarBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CounselorDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, held until unbind; null here marks the bindings as already cleared.
   */
  private CounselorDetailActivity target;

  /**
   * Each clickable view is kept in its own field only so unbind can detach its listener later.
   */
  private View view7f0901b9;

  private View view7f0901ba;

  private View view7f090200;

  private View view7f090201;

  private View view7f0902f1;

  private View view7f0902f2;

  private View view7f090314;

  private View view7f090069;

  @UiThread
  public CounselorDetailActivity_ViewBinding(CounselorDetailActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CounselorDetailActivity_ViewBinding(final CounselorDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class fails right here with an exception whose message
    // carries the quoted field description, so a layout change surfaces at bind time instead of as
    // a later null field.
    target.myNestScrollView = Utils.findRequiredViewAsType(source, R.id.myNestScrollView, "field 'myNestScrollView'", SWNestedScrollView.class);
    target.relatv_change = Utils.findRequiredViewAsType(source, R.id.relatv_change, "field 'relatv_change'", RelativeLayout.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", LinearLayout.class);
    target.muserheaderImg = Utils.findRequiredViewAsType(source, R.id.userheaderImg, "field 'muserheaderImg'", ImageView.class);
    target.mnameLable = Utils.findRequiredViewAsType(source, R.id.nameLable, "field 'mnameLable'", TextView.class);
    target.mpostionlable = Utils.findRequiredViewAsType(source, R.id.postionlable, "field 'mpostionlable'", TextView.class);
    target.mstarBarView = Utils.findRequiredViewAsType(source, R.id.starBarView, "field 'mstarBarView'", SWStarBar.class);
    target.museradvImage = Utils.findRequiredViewAsType(source, R.id.useradvImage, "field 'museradvImage'", ImageView.class);
    target.mnameView_1 = Utils.findRequiredViewAsType(source, R.id.nameView_1, "field 'mnameView_1'", TextView.class);
    target.maddressView = Utils.findRequiredViewAsType(source, R.id.addressView, "field 'maddressView'", TextView.class);
    target.mTagsRecyclerView = Utils.findRequiredViewAsType(source, R.id.mTagsRecyclerView, "field 'mTagsRecyclerView'", RecyclerView.class);
    target.manswerContent = Utils.findRequiredViewAsType(source, R.id.answerContent, "field 'manswerContent'", FolderTextView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name_2, "field 'titleName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.mNoData, "field 'mNoData'", LinearLayout.class);
    target.mfocusButton = Utils.findRequiredViewAsType(source, R.id.focusButton, "field 'mfocusButton'", Button.class);
    target.mfocusButton1 = Utils.findRequiredViewAsType(source, R.id.focusButton1, "field 'mfocusButton1'", Button.class);
    target.mquestionSummary = Utils.findRequiredViewAsType(source, R.id.questionSummary, "field 'mquestionSummary'", TextView.class);
    // Only a plain View is fetched, because these views just need a click listener and no typed
    // field on the activity.
    view = Utils.findRequiredView(source, R.id.onlineQuestionBtn, "method 'onlineQuestionBtnClicked'");
    view7f0901b9 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlineQuestionBtnClicked(p0);
      }
    });
    // The plain and _s views share one handler, and the clicked view p0 is passed on so the
    // activity can tell them apart.
    view = Utils.findRequiredView(source, R.id.onlineQuestionBtn_s, "method 'onlineQuestionBtnClicked'");
    view7f0901ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlineQuestionBtnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onlinemakebtn, "method 'onlineMakeBtnClicked'");
    view7f090200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlineMakeBtnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onlinemakebtn_s, "method 'onlineMakeBtnClicked'");
    view7f090201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlineMakeBtnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneBtn, "method 'phoneBtnClicked'");
    view7f0902f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneBtnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneBtn_s, "method 'phoneBtnClicked'");
    view7f0902f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneBtnClicked(p0);
      }
    });
    // Both r_back and back route to onViewClicked.
    view = Utils.findRequiredView(source, R.id.r_back, "method 'onViewClicked'");
    view7f090314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f090069 = view;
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
    // The target is copied to a local before the field is nulled, so the fields can still be
    // cleared after the binding is marked empty.
    CounselorDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the layout's views.
    target.myNestScrollView = null;
    target.relatv_change = null;
    target.topView = null;
    target.muserheaderImg = null;
    target.mnameLable = null;
    target.mpostionlable = null;
    target.mstarBarView = null;
    target.museradvImage = null;
    target.mnameView_1 = null;
    target.maddressView = null;
    target.mTagsRecyclerView = null;
    target.manswerContent = null;
    target.titleName = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mNoData = null;
    target.mfocusButton = null;
    target.mfocusButton1 = null;
    target.mquestionSummary = null;

    // The listeners are anonymous classes that capture target, so removing them cuts each view's
    // link back to the activity.
    view7f0901b9.setOnClickListener(null);
    view7f0901b9 = null;
    view7f0901ba.setOnClickListener(null);
    view7f0901ba = null;
    view7f090200.setOnClickListener(null);
    view7f090200 = null;
    view7f090201.setOnClickListener(null);
    view7f090201 = null;
    view7f0902f1.setOnClickListener(null);
    view7f0902f1 = null;
    view7f0902f2.setOnClickListener(null);
    view7f0902f2 = null;
    view7f090314.setOnClickListener(null);
    view7f090314 = null;
    view7f090069.setOnClickListener(null);
    view7f090069 = null;
  }
}
