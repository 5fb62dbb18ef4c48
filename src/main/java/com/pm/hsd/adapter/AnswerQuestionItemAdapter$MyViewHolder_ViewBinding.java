/*
 * Fills the two text fields of an AnswerQuestionItemAdapter row holder from its item view and
 * clears them again in unbind. unbind may run only once; a second call throws.
 */
package com.pm.hsd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pm.hsd.R;

public class AnswerQuestionItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private AnswerQuestionItemAdapter.MyViewHolder target;

    @UiThread
    public AnswerQuestionItemAdapter$MyViewHolder_ViewBinding(AnswerQuestionItemAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Both lookups throw if the row layout lacks the id or the view is not a TextView.
        target.mtipContent = Utils.findRequiredViewAsType(source, R.id.tipContent, "field 'mtipContent'", TextView.class);
        target.mcontentmsg = Utils.findRequiredViewAsType(source, R.id.contentmsg, "field 'mcontentmsg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnswerQuestionItemAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mtipContent = null;
        target.mcontentmsg = null;
    }
}
