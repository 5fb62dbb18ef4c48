/*
 * Connects MyFragment to its inflated layout. The constructor looks up each required view by id,
 * assigns the typed fields the fragment reads, and attaches click listeners that forward to the
 * fragment's handler methods. Every clickable view is also kept in a field here so that unbind can
 * detach its listener. unbind clears both the fragment's view fields and these references and may
 * run only once. The listeners are Butter Knife DebouncingOnClickListener instances, which ignore
 * further clicks on any such listener until the main thread has handled the current one.
 */
package com.pm.hsd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pm.hsd.R;
import com.pm.hsd.view.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already released.
   */
  private MyFragment target;

  /**
   * These references exist only so unbind can remove the listeners; the fragment never reads them.
   */
  private View isvipbtnView;
  private View isvipbtnContentView;
  private View tiploginContentView;
  private View updateUserInfoView;
  private View myquestionListView;
  private View seetingItemView;
  private View userFeedBackView;
  private View mcouponView;
  private View mshareView;
  private View mMessageItemView;
  private View helpUsView;
  private View mMessageServiceView;
  private View mFocusBtnView;
  private View mcollectView;

  /**
   * Must run on the UI thread after source has been inflated. A missing id makes findRequiredView
   * throw, and its description string names the affected field or method.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.muserHeaderImage = Utils.findRequiredViewAsType(source, R.id.userHeaderImage, "field 'muserHeaderImage'", CircleImageView.class);
    // A view that is both a field and a click target is looked up once and then cast with
    // castView, so a wrong type fails with the field named.
    view = Utils.findRequiredView(source, R.id.isvipbtn, "field 'misvipbtn' and method 'onViewClicked'");
    target.misvipbtn = Utils.castView(view, R.id.isvipbtn, "field 'misvipbtn'", Button.class);
    isvipbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.isvipbtnContent, "field 'misvipbtnContent' and method 'onViewClicked'");
    target.misvipbtnContent = Utils.castView(view, R.id.isvipbtnContent, "field 'misvipbtnContent'", Button.class);
    isvipbtnContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tiploginContent, "field 'mtiploginContent' and method 'onViewClicked'");
    target.mtiploginContent = Utils.castView(view, R.id.tiploginContent, "field 'mtiploginContent'", TextView.class);
    tiploginContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are display-only, so they are bound as fields without listeners.
    target.muserinfoContent = Utils.findRequiredViewAsType(source, R.id.userinfoContent, "field 'muserinfoContent'", RelativeLayout.class);
    target.musernamelable = Utils.findRequiredViewAsType(source, R.id.usernamelable, "field 'musernamelable'", TextView.class);
    target.mTotalAmount = Utils.findRequiredViewAsType(source, R.id.mTotalAmount, "field 'mTotalAmount'", TextView.class);
    target.mquestionCount = Utils.findRequiredViewAsType(source, R.id.mquestionCount, "field 'mquestionCount'", TextView.class);
    target.mscNumber = Utils.findRequiredViewAsType(source, R.id.mscNumber, "field 'mscNumber'", TextView.class);
    // updateUserInfo and myquestionList have no field; they exist here only as click sources
    // routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.updateUserInfo, "method 'onViewClicked'");
    updateUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myquestionList, "method 'onViewClicked'");
    myquestionListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, each view calls its own no-argument handler instead of going through the id
    // switch.
    view = Utils.findRequiredView(source, R.id.seeting_item, "method 'seetingInfo'");
    seetingItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seetingInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.userFeedBack, "method 'userBack'");
    userFeedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.mcoupon, "method 'userCoupon'");
    mcouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userCoupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.mshare, "method 'shareRegister'");
    mshareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.mMessageItem, "method 'userMessage'");
    mMessageItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.helpUs, "method 'helpBack'");
    helpUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.mMessageService, "method 'serviceClick'");
    mMessageServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // serviceClick performs its own notification and login checks; the binding only forwards
        // the tap.
        target.serviceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mFocusBtn, "method 'myFocusList'");
    mFocusBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myFocusList();
      }
    });
    view = Utils.findRequiredView(source, R.id.mcollect, "method 'myCollentList'");
    mcollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myCollentList();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is copied to a local and cleared first, so any second call fails at the guard
    // above.
    this.target = null;

    // Nulling these fields keeps the fragment from touching views of a layout that is being torn
    // down.
    target.muserHeaderImage = null;
    target.misvipbtn = null;
    target.misvipbtnContent = null;
    target.mtiploginContent = null;
    target.muserinfoContent = null;
    target.musernamelable = null;
    target.mTotalAmount = null;
    target.mquestionCount = null;
    target.mscNumber = null;

    // Each listener is removed before its reference is dropped, because the listeners capture
    // target and would otherwise keep the fragment reachable through the views.
    isvipbtnView.setOnClickListener(null);
    isvipbtnView = null;
    isvipbtnContentView.setOnClickListener(null);
    isvipbtnContentView = null;
    tiploginContentView.setOnClickListener(null);
    tiploginContentView = null;
    updateUserInfoView.setOnClickListener(null);
    updateUserInfoView = null;
    myquestionListView.setOnClickListener(null);
    myquestionListView = null;
    seetingItemView.setOnClickListener(null);
    seetingItemView = null;
    userFeedBackView.setOnClickListener(null);
    userFeedBackView = null;
    mcouponView.setOnClickListener(null);
    mcouponView = null;
    mshareView.setOnClickListener(null);
    mshareView = null;
    mMessageItemView.setOnClickListener(null);
    mMessageItemView = null;
    helpUsView.setOnClickListener(null);
    helpUsView = null;
    mMessageServiceView.setOnClickListener(null);
    mMessageServiceView = null;
    mFocusBtnView.setOnClickListener(null);
    mFocusBtnView = null;
    mcollectView.setOnClickListener(null);
    mcollectView = null;
  }
}
