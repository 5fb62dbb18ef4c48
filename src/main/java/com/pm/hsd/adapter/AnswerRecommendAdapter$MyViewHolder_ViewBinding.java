/*
 * Looks up the six views of an AnswerRecommendAdapter row, from the avatar to the read and
 * follow-up summary, and stores them in the holder. unbind nulls them again and throws if called a
 * second time.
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

public class AnswerRecommendAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private AnswerRecommendAdapter.MyViewHolder target;

    @UiThread
    public AnswerRecommendAdapter$MyViewHolder_ViewBinding(AnswerRecommendAdapter.MyViewHolder target, View source) {
        this.target = target;

        // The field mHeaderImage is bound to the id mDrenIcon. That view must be a CircleImageView
        // in the layout, or the typed lookup throws.
        target.mHeaderImage = Utils.findRequiredViewAsType(source, R.id.mDrenIcon, "field 'mHeaderImage'", CircleImageView.class);
        target.mUserNameLable = Utils.findRequiredViewAsType(source, R.id.usernamelable, "field 'mUserNameLable'", TextView.class);
        target.mLevelLable = Utils.findRequiredViewAsType(source, R.id.levelLable, "field 'mLevelLable'", TextView.class);
        target.mtimeLable = Utils.findRequiredViewAsType(source, R.id.timeLable, "field 'mtimeLable'", TextView.class);
        target.manswerContent = Utils.findRequiredViewAsType(source, R.id.answerContent, "field 'manswerContent'", TextView.class);
        target.mQuestionsummarylable = Utils.findRequiredViewAsType(source, R.id.questionsummarylable, "field 'mQuestionsummarylable'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnswerRecommendAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks this binding as used, which is what the null check above
        // detects.
        this.target = null;

        target.mHeaderImage = null;
        target.mUserNameLable = null;
        target.mLevelLable = null;
        target.mtimeLable = null;
        target.manswerContent = null;
        target.mQuestionsummarylable = null;
    }
}
