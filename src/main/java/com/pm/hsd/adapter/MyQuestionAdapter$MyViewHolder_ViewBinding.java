/*
 * Connects a MyQuestionAdapter.MyViewHolder to the avatar and six text views of its row, and
 * clears them again on unbind. It is built by ButterKnife.bind in the holder's constructor, with
 * the inflated row as source.
 */
package com.pm.hsd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pm.hsd.R;
import com.pm.hsd.view.CircleImageView;

public class MyQuestionAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyQuestionAdapter.MyViewHolder target;

  @UiThread
  public MyQuestionAdapter$MyViewHolder_ViewBinding(MyQuestionAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Field names and ids differ here: mHeaderImage comes from R.id.mDrenIcon, and the other
    // fields follow their own ids. A missing id or a wrong view type throws IllegalStateException
    // naming the quoted field.
    target.mHeaderImage = Utils.findRequiredViewAsType(source, R.id.mDrenIcon, "field 'mHeaderImage'", CircleImageView.class);
    target.mUserNameLable = Utils.findRequiredViewAsType(source, R.id.usernamelable, "field 'mUserNameLable'", TextView.class);
    target.mLevelLable = Utils.findRequiredViewAsType(source, R.id.levelLable, "field 'mLevelLable'", TextView.class);
    target.mtimeLable = Utils.findRequiredViewAsType(source, R.id.timeLable, "field 'mtimeLable'", TextView.class);
    target.manswerContent = Utils.findRequiredViewAsType(source, R.id.answerContent, "field 'manswerContent'", TextView.class);
    target.mQuestionsummarylable = Utils.findRequiredViewAsType(source, R.id.questionsummarylable, "field 'mQuestionsummarylable'", TextView.class);
    target.mstatusLable = Utils.findRequiredViewAsType(source, R.id.statusLable, "field 'mstatusLable'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target into a local and nulling the field first makes a repeated unbind throw instead
    // of clearing twice.
    MyQuestionAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderImage = null;
    target.mUserNameLable = null;
    target.mLevelLable = null;
    target.mtimeLable = null;
    target.manswerContent = null;
    target.mQuestionsummarylable = null;
    target.mstatusLable = null;
  }
}
