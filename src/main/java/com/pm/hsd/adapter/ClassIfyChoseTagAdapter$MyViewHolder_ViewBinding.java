/*
 * Binds the single tag-name TextView of a ClassIfyChoseTagAdapter row into its holder and clears
 * it in unbind. unbind throws if it is called again.
 */
package com.pm.hsd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pm.hsd.R;

public class ClassIfyChoseTagAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private ClassIfyChoseTagAdapter.MyViewHolder target;

    @UiThread
    public ClassIfyChoseTagAdapter$MyViewHolder_ViewBinding(ClassIfyChoseTagAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Throws if the row layout has no classifyContent view or if that view is not a TextView.
        target.mClassifyContent = Utils.findRequiredViewAsType(source, R.id.classifyContent, "field 'mClassifyContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassIfyChoseTagAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mClassifyContent = null;
    }
}
