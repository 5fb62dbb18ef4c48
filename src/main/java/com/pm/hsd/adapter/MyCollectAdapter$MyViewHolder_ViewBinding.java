/*
 * Fills the view fields of a MyCollectAdapter.MyViewHolder from its row view by id through
 * ButterKnife, and clears them again. The constructor does all the lookups. unbind nulls each
 * field and the stored target, so a second unbind throws IllegalStateException.
 */
package com.pm.hsd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pm.hsd.R;
import com.pm.hsd.view.CircleImageView;
import com.pm.hsd.view.FolderTextView;

public class MyCollectAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyCollectAdapter.MyViewHolder target;

  @UiThread
  public MyCollectAdapter$MyViewHolder_ViewBinding(MyCollectAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing from the row or its view has another type,
    // naming the quoted field in the error.
    target.mHeaderImage = Utils.findRequiredViewAsType(source, R.id.mDrenIcon, "field 'mHeaderImage'", CircleImageView.class);
    target.mUserNameLable = Utils.findRequiredViewAsType(source, R.id.usernamelable, "field 'mUserNameLable'", TextView.class);
    target.mLevelLable = Utils.findRequiredViewAsType(source, R.id.levelLable, "field 'mLevelLable'", TextView.class);
    target.manswerContent = Utils.findRequiredViewAsType(source, R.id.answerContent, "field 'manswerContent'", FolderTextView.class);
    target.mQuestionsummarylable = Utils.findRequiredViewAsType(source, R.id.questionsummarylable, "field 'mQuestionsummarylable'", TextView.class);
    target.mrightImagebtn = Utils.findRequiredViewAsType(source, R.id.rightImagebtn, "field 'mrightImagebtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderImage = null;
    target.mUserNameLable = null;
    target.mLevelLable = null;
    target.manswerContent = null;
    target.mQuestionsummarylable = null;
    target.mrightImagebtn = null;
  }
}
