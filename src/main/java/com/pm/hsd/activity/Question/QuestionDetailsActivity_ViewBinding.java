/*
 * Connects the question-details screen's views to the fields of a QuestionDetailsActivity and
 * sends their clicks back to it. The constructor looks up each required view by resource id under
 * a source view, casts it to the declared widget type and stores it in the activity. Each
 * clickable view also gets a DebouncingOnClickListener that forwards to the activity's single
 * onViewClicked method. Clickable views are also kept in this object's own fields so that unbind
 * can remove their listeners. unbind must run at most once after binding, and it clears both the
 * activity's fields and those listeners.
 */
package com.pm.hsd.activity.Question;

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
import com.pm.hsd.view.CircleImageView;
import com.pm.hsd.view.SWStarBar;

public class QuestionDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that is how a second unbind is
     * detected.
     */
    private QuestionDetailsActivity target;

    /**
     * These hold the clickable views whose listeners are set in the constructor, so that unbind
     * can remove them. Three of them (saveBtn, onshowQuest and vipFreeSeeBtn) are held only here
     * and have no field in the activity.
     */
    private View view2131230769;
    private View view2131231054;
    private View view2131231055;
    private View view2131231200;
    private View view2131230901;
    private View view2131231232;
    private View view2131231167;
    private View view2131231094;
    private View view2131231357;

    @UiThread
    public QuestionDetailsActivity_ViewBinding(QuestionDetailsActivity target) {
        // Binds against the window's decor view, so each id is searched across the whole window
        // content. This must run after the activity's content view is set, or the required lookups
        // find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionDetailsActivity_ViewBinding(final QuestionDetailsActivity target, View source) {
        // Stored first so that unbind can reach the activity later.
        this.target = target;

        // Reused for each clickable view: the view is found once untyped, then cast for the
        // activity field, then kept here for listener removal.
        View view;
        // The layout id title_name_1 differs from the field name. The quoted description is used
        // only in the exception thrown when the view is missing or has the wrong type.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name_1, "field 'titleName'", TextView.class);
        // The description names both the field and the click method, so a missing view reports
        // everything that depended on it.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131230769 = view;
        // DebouncingOnClickListener drops further clicks until the current one has been dispatched
        // on the main thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view shares onViewClicked, which receives the clicked view and
                // so has to branch on it.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mshowallText, "field 'mshowallText' and method 'onViewClicked'");
        target.mshowallText = Utils.castView(view, R.id.mshowallText, "field 'mshowallText'", TextView.class);
        view2131231054 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mshowallText1, "field 'mshowallText1' and method 'onViewClicked'");
        target.mshowallText1 = Utils.castView(view, R.id.mshowallText1, "field 'mshowallText1'", TextView.class);
        view2131231055 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views only display content. They are bound to fields but get no click listener, so
        // unbind only nulls them.
        target.mquestionContent = Utils.findRequiredViewAsType(source, R.id.questionContent, "field 'mquestionContent'", TextView.class);
        target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", CircleImageView.class);
        target.musertipContent = Utils.findRequiredViewAsType(source, R.id.usertipContent, "field 'musertipContent'", TextView.class);
        target.muserTipTime = Utils.findRequiredViewAsType(source, R.id.userTipTime, "field 'muserTipTime'", TextView.class);
        target.mTagsView = Utils.findRequiredViewAsType(source, R.id.mTagsView, "field 'mTagsView'", RecyclerView.class);
        target.mtipNumberCotent = Utils.findRequiredViewAsType(source, R.id.tipNumberCotent, "field 'mtipNumberCotent'", TextView.class);
        target.mReviewerImgRecyclerView = Utils.findRequiredViewAsType(source, R.id.mReviewerImgRecyclerView, "field 'mReviewerImgRecyclerView'", RecyclerView.class);
        target.mQuestionList = Utils.findRequiredViewAsType(source, R.id.mQuestionList, "field 'mQuestionList'", RecyclerView.class);
        target.mcDrenIcon = Utils.findRequiredViewAsType(source, R.id.mcDrenIcon, "field 'mcDrenIcon'", CircleImageView.class);
        target.mcusernamelable = Utils.findRequiredViewAsType(source, R.id.cusernamelable, "field 'mcusernamelable'", TextView.class);
        target.mclevelLable = Utils.findRequiredViewAsType(source, R.id.clevelLable, "field 'mclevelLable'", TextView.class);
        target.mstatusnoMore = Utils.findRequiredViewAsType(source, R.id.statusnoMore, "field 'mstatusnoMore'", LinearLayout.class);
        target.mvipContentNotAnswer = Utils.findRequiredViewAsType(source, R.id.vipContentNotAnswer, "field 'mvipContentNotAnswer'", LinearLayout.class);
        target.mvipContentAnswer = Utils.findRequiredViewAsType(source, R.id.vipContentAnswer, "field 'mvipContentAnswer'", LinearLayout.class);
        target.mansquestionContent = Utils.findRequiredViewAsType(source, R.id.ansquestionContent, "field 'mansquestionContent'", TextView.class);
        target.manswerQuestionTime = Utils.findRequiredViewAsType(source, R.id.answerQuestionTime, "field 'manswerQuestionTime'", TextView.class);
        // Here the field is mshowQuestion while the id is showQuestion; the m prefix exists only
        // on the field side for this view and several others.
        view = Utils.findRequiredView(source, R.id.showQuestion, "field 'mshowQuestion' and method 'onViewClicked'");
        target.mshowQuestion = Utils.castView(view, R.id.showQuestion, "field 'mshowQuestion'", TextView.class);
        view2131231200 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.hideQuestion, "field 'mhideQuestion' and method 'onViewClicked'");
        target.mhideQuestion = Utils.castView(view, R.id.hideQuestion, "field 'mhideQuestion'", TextView.class);
        view2131230901 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.manswerOptionView = Utils.findRequiredViewAsType(source, R.id.answerOptionView, "field 'manswerOptionView'", LinearLayout.class);
        target.mstarBarView = Utils.findRequiredViewAsType(source, R.id.starBarView, "field 'mstarBarView'", SWStarBar.class);
        target.manswerOptionBtn = Utils.findRequiredViewAsType(source, R.id.answerOptionBtn, "field 'manswerOptionBtn'", RelativeLayout.class);
        target.mrightImagebtn = Utils.findRequiredViewAsType(source, R.id.rightImagebtn, "field 'mrightImagebtn'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.submitQuestion, "field 'msubmitQuestion' and method 'onViewClicked'");
        // Cast to Button. If the layout defines submitQuestion as another widget type, castView
        // throws.
        target.msubmitQuestion = Utils.castView(view, R.id.submitQuestion, "field 'msubmitQuestion'", Button.class);
        view2131231232 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Clickable only: no activity field receives this view, so the activity sees it only as
        // the argument to onViewClicked.
        view = Utils.findRequiredView(source, R.id.saveBtn, "method 'onViewClicked'");
        view2131231167 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.onshowQuest, "method 'onViewClicked'");
        view2131231094 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.vipFreeSeeBtn, "method 'onViewClicked'");
        view2131231357 = view;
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
        // Copied to a local before the field is nulled, so the activity's fields can still be
        // cleared below.
        QuestionDetailsActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these view references lets the view tree be released while the activity object
        // stays alive. Any later use of these fields in the activity sees null.
        target.titleName = null;
        target.back = null;
        target.mshowallText = null;
        target.mshowallText1 = null;
        target.mquestionContent = null;
        target.userImage = null;
        target.musertipContent = null;
        target.muserTipTime = null;
        target.mTagsView = null;
        target.mtipNumberCotent = null;
        target.mReviewerImgRecyclerView = null;
        target.mQuestionList = null;
        target.mcDrenIcon = null;
        target.mcusernamelable = null;
        target.mclevelLable = null;
        target.mstatusnoMore = null;
        target.mvipContentNotAnswer = null;
        target.mvipContentAnswer = null;
        target.mansquestionContent = null;
        target.manswerQuestionTime = null;
        target.mshowQuestion = null;
        target.mhideQuestion = null;
        target.manswerOptionView = null;
        target.mstarBarView = null;
        target.manswerOptionBtn = null;
        target.mrightImagebtn = null;
        target.msubmitQuestion = null;

        // Each listener is removed before its reference is dropped. The anonymous listener
        // captures the activity, so leaving it on the view would keep the activity reachable.
        view2131230769.setOnClickListener(null);
        view2131230769 = null;
        view2131231054.setOnClickListener(null);
        view2131231054 = null;
        view2131231055.setOnClickListener(null);
        view2131231055 = null;
        view2131231200.setOnClickListener(null);
        view2131231200 = null;
        view2131230901.setOnClickListener(null);
        view2131230901 = null;
        view2131231232.setOnClickListener(null);
        view2131231232 = null;
        view2131231167.setOnClickListener(null);
        view2131231167 = null;
        view2131231094.setOnClickListener(null);
        view2131231094 = null;
        view2131231357.setOnClickListener(null);
        view2131231357 = null;
    }
}
