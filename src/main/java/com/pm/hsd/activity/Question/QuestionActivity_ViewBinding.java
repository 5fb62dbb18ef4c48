/*
 * Connects QuestionActivity's layout to its fields: each bound field is looked up by id in the
 * source view and cast to its type. The back, title_name_2, chosebtn and close_tag_icon views get
 * click listeners that forward to onViewClicked. Those four views are kept in fields so unbind can
 * detach their listeners, after which every bound field of the activity is nulled, and a second
 * unbind throws.
 */
package com.pm.hsd.activity.Question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pm.hsd.R;

/**
 * Holds the activity only between construction and unbind.
 */
public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  private View view2131230769;

  private View view2131231275;

  private View view2131230821;

  private View view2131230832;

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target) {
    // Uses the window's decor view as the root, so the views must already be in the activity's
    // content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired methods throw when an id is absent from the source view, so a layout
    // missing any of these views fails at bind time rather than later.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name_1, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230769 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick passes the view on;
    // onViewClicked then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_name_2, "field 'rightTitleBtn' and method 'onViewClicked'");
    target.rightTitleBtn = Utils.castView(view, R.id.title_name_2, "field 'rightTitleBtn'", TextView.class);
    view2131231275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chosebtn, "field 'mchosetagview' and method 'onViewClicked'");
    target.mchosetagview = Utils.castView(view, R.id.chosebtn, "field 'mchosetagview'", TextView.class);
    view2131230821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mbgchoseTags = Utils.findRequiredViewAsType(source, R.id.bgchoseTags, "field 'mbgchoseTags'", RelativeLayout.class);
    target.mtagRecyclerView = Utils.findRequiredViewAsType(source, R.id.mtagRecyclerView, "field 'mtagRecyclerView'", RecyclerView.class);
    target.mEvaluateContent = Utils.findRequiredViewAsType(source, R.id.mEvaluateContent, "field 'mEvaluateContent'", EditText.class);
    target.mTagsView = Utils.findRequiredViewAsType(source, R.id.mTagsView, "field 'mTagsView'", RecyclerView.class);
    target.mRecyclerViewImage = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewImage, "field 'mRecyclerViewImage'", RecyclerView.class);
    target.mnowsubmitQuestion = Utils.findRequiredViewAsType(source, R.id.nowsubmitQuestion, "field 'mnowsubmitQuestion'", Button.class);
    // close_tag_icon has no field in the activity and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.close_tag_icon, "method 'onViewClicked'");
    view2131230832 = view;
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
    QuestionActivity target = this.target;
    // target doubles as a flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.back = null;
    target.rightTitleBtn = null;
    target.mchosetagview = null;
    target.mbgchoseTags = null;
    target.mtagRecyclerView = null;
    target.mEvaluateContent = null;
    target.mTagsView = null;
    target.mRecyclerViewImage = null;
    target.mnowsubmitQuestion = null;

    // Listeners are removed so the views no longer reference the activity after unbinding.
    view2131230769.setOnClickListener(null);
    view2131230769 = null;
    view2131231275.setOnClickListener(null);
    view2131231275 = null;
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
    view2131230832.setOnClickListener(null);
    view2131230832 = null;
  }
}
