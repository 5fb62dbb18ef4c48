/*
 * Connects a QuestionInfoAdapter.MyViewHolder to its avatar, three text views and a
 * FolderTextView, and clears them on unbind. ButterKnife.bind in the holder's constructor creates
 * it with the inflated row.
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
import com.pm.hsd.view.FolderTextView;

public class QuestionInfoAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private QuestionInfoAdapter.MyViewHolder target;

  @UiThread
  public QuestionInfoAdapter$MyViewHolder_ViewBinding(QuestionInfoAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mHeaderImage = Utils.findRequiredViewAsType(source, R.id.mDrenIcon, "field 'mHeaderImage'", CircleImageView.class);
    target.mUserNameLable = Utils.findRequiredViewAsType(source, R.id.usernamelable, "field 'mUserNameLable'", TextView.class);
    target.mrequestVip = Utils.findRequiredViewAsType(source, R.id.requestVip, "field 'mrequestVip'", TextView.class);
    target.mtimeLable = Utils.findRequiredViewAsType(source, R.id.timeLable, "field 'mtimeLable'", TextView.class);
    // The answer view must be a FolderTextView. A plain TextView under this id fails the type
    // check and throws IllegalStateException naming manswerContent.
    target.manswerContent = Utils.findRequiredViewAsType(source, R.id.answerContent, "field 'manswerContent'", FolderTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionInfoAdapter.MyViewHolder target = this.target;
    // Reached on a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderImage = null;
    target.mUserNameLable = null;
    target.mrequestVip = null;
    target.mtimeLable = null;
    target.manswerContent = null;
  }
}
