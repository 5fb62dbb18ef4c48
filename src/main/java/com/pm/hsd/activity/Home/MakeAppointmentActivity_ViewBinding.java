/*
 * Looks up the appointment form's views in the activity's window, stores them in the activity's
 * fields, and routes clicks from five views to the activity's handlers. The constructor must run
 * on the UI thread after the layout is set, because every lookup is required and fails when its id
 * is absent. Four of the clickable views share onViewClicked, which has to tell them apart by view
 * id, while the time item goes to choseMakeTime. unbind reverses every assignment and may be
 * called only once.
 */
package com.pm.hsd.activity.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pm.hsd.R;

public class MakeAppointmentActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private MakeAppointmentActivity target;

  /**
   * This and the next four view fields keep each clickable view so that unbind can detach its
   * listener; the activity never sees them.
   */
  private View nextBtnItemView;

  private View mTimeItemView;

  private View backView;

  private View chosebtnView;

  private View closeTagIconView;

  @UiThread
  public MakeAppointmentActivity_ViewBinding(MakeAppointmentActivity target) {
    // Binds against the decor view, so ids anywhere in the activity's window are found, provided
    // the content view is already inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeAppointmentActivity_ViewBinding(final MakeAppointmentActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name_1, "field 'titleName'", TextView.class);
    // The right-hand title view is both a field and a click source, so it is found once, cast to
    // TextView, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.title_name_2, "field 'nextBtnItem' and method 'onViewClicked'");
    target.nextBtnItem = Utils.castView(view, R.id.title_name_2, "field 'nextBtnItem'", TextView.class);
    nextBtnItemView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mtimeVallable = Utils.findRequiredViewAsType(source, R.id.timeVallable, "field 'mtimeVallable'", TextView.class);
    target.mbgchoseTags = Utils.findRequiredViewAsType(source, R.id.bgchoseTags, "field 'mbgchoseTags'", RelativeLayout.class);
    target.mtagRecyclerView = Utils.findRequiredViewAsType(source, R.id.mtagRecyclerView, "field 'mtagRecyclerView'", RecyclerView.class);
    target.mTagsView = Utils.findRequiredViewAsType(source, R.id.mTagsView, "field 'mTagsView'", RecyclerView.class);
    target.mmakePhone = Utils.findRequiredViewAsType(source, R.id.makePhone, "field 'mmakePhone'", EditText.class);
    target.mmakeaddress = Utils.findRequiredViewAsType(source, R.id.makeaddress, "field 'mmakeaddress'", EditText.class);
    target.mmEvaluateContent = Utils.findRequiredViewAsType(source, R.id.mEvaluateContent, "field 'mmEvaluateContent'", EditText.class);
    target.mnowsubmitQuestion = Utils.findRequiredViewAsType(source, R.id.nowsubmitQuestion, "field 'mnowsubmitQuestion'", Button.class);
    // mTimeItem gets no field on the activity; only its click is wired, to choseMakeTime.
    view = Utils.findRequiredView(source, R.id.mTimeItem, "method 'choseMakeTime'");
    mTimeItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseMakeTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chosebtn, "method 'onViewClicked'");
    chosebtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_tag_icon, "method 'onViewClicked'");
    closeTagIconView = view;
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
    MakeAppointmentActivity target = this.target;
    // A second unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The click listeners capture the activity, so nulling these fields and detaching the
    // listeners below leaves no binding-made references between the views and the activity.
    target.titleName = null;
    target.nextBtnItem = null;
    target.mtimeVallable = null;
    target.mbgchoseTags = null;
    target.mtagRecyclerView = null;
    target.mTagsView = null;
    target.mmakePhone = null;
    target.mmakeaddress = null;
    target.mmEvaluateContent = null;
    target.mnowsubmitQuestion = null;

    nextBtnItemView.setOnClickListener(null);
    nextBtnItemView = null;
    mTimeItemView.setOnClickListener(null);
    mTimeItemView = null;
    backView.setOnClickListener(null);
    backView = null;
    chosebtnView.setOnClickListener(null);
    chosebtnView = null;
    closeTagIconView.setOnClickListener(null);
    closeTagIconView = null;
  }
}
