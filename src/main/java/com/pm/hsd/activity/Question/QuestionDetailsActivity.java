/*
 * Shows one question's details, starting from the serializable "questionInfo" extra, and drives
 * which answer, paywall and rating sections are visible. For a logged-in user, getAnswerList sends
 * two independent requests. The reply list fills the answer panel with its first entry and the
 * adapter with the rest; the detail request replaces currentUserBeandata and redraws the header.
 * Visibility depends on login and VIP state, whether an answer exists, and whether the viewer
 * asked the question. A receiver for the "com.sw.login" action reloads everything; it is
 * registered in setListener and unregistered in onDestroy.
 */
package com.pm.hsd.activity.Question;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.google.gson.Gson;
import com.pm.hsd.R;
import com.pm.hsd.adapter.AnswerQuestionItemAdapter;
import com.pm.hsd.adapter.ClassIfyChoseTagAdapter;
import com.pm.hsd.adapter.EvaluateImgAdapter;
import com.pm.hsd.base.BaseActivity;
import com.pm.hsd.bean.AnswerQuestionBean;
import com.pm.hsd.bean.AnswerRecommendBean;
import com.pm.hsd.bean.ClassifyTagsBean;
import com.pm.hsd.bean.QuestionBean;
import com.pm.hsd.model.SWUserInfo;
import com.pm.hsd.presenter.CommonPresenter;
import com.pm.hsd.presenter.FollowPresenter;
import com.pm.hsd.presenter.QuestionAnswerListPresenter;
import com.pm.hsd.utils.ConstantUtils;
import com.pm.hsd.utils.Utils;
import com.pm.hsd.utils.VipUtils;
import com.pm.hsd.view.AutoLineFeedLayoutManager;
import com.pm.hsd.view.CircleImageView;
import com.pm.hsd.view.GoingQuestionDialog;
import com.pm.hsd.view.LoadingView;
import com.pm.hsd.view.SWStarBar;
import com.pm.hsd.view.SimpleLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also serves as the reply-list presenter's view, so onAnswerSuccess and onANswerError receive the
 * results of getAnswerList's list request.
 */
public class QuestionDetailsActivity extends BaseActivity implements EvaluateImgAdapter.OnItemOnClickListener, QuestionAnswerListPresenter.IAnswerView {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.userImage)
    CircleImageView userImage;
    @BindView(R.id.usertipContent)
    TextView musertipContent;
    @BindView(R.id.userTipTime)
    TextView muserTipTime;
    @BindView(R.id.mTagsView)
    RecyclerView mTagsView;
    @BindView(R.id.vipContentNotAnswer)
    LinearLayout mvipContentNotAnswer;
    @BindView(R.id.vipContentAnswer)
    LinearLayout mvipContentAnswer;
    @BindView(R.id.statusnoMore)
    LinearLayout mstatusnoMore;
    @BindView(R.id.questionContent)
    TextView mquestionContent;
    @BindView(R.id.tipNumberCotent)
    TextView mtipNumberCotent;
    @BindView(R.id.mshowallText)
    TextView mshowallText;
    @BindView(R.id.mshowallText1)
    TextView mshowallText1;
    @BindView(R.id.mReviewerImgRecyclerView)
    RecyclerView mReviewerImgRecyclerView;
    @BindView(R.id.mcDrenIcon)
    CircleImageView mcDrenIcon;
    @BindView(R.id.cusernamelable)
    TextView mcusernamelable;
    @BindView(R.id.clevelLable)
    TextView mclevelLable;

    @BindView(R.id.mQuestionList)
    RecyclerView mQuestionList;
    @BindView(R.id.starBarView)
    SWStarBar mstarBarView;
    @BindView(R.id.answerOptionBtn)
    RelativeLayout manswerOptionBtn;
    @BindView(R.id.answerOptionView)
    LinearLayout manswerOptionView;
    @BindView(R.id.submitQuestion)
    Button msubmitQuestion;
    /***问答内容***/
    @BindView(R.id.showQuestion)
    TextView mshowQuestion;
    @BindView(R.id.hideQuestion)
    TextView mhideQuestion;
    @BindView(R.id.ansquestionContent)
    TextView mansquestionContent;
    @BindView(R.id.answerQuestionTime)
    TextView manswerQuestionTime;
    @BindView(R.id.title_name_1)
    TextView titleName;
    @BindView(R.id.rightImagebtn)
    ImageView mrightImagebtn;
    /**
     * Both adapters keep a reference to their list field, so the lists are changed in place and
     * then notified, never reassigned.
     */
    private ClassIfyChoseTagAdapter choseTagAdapter;
    /**
     * Rebuilt from the question's taxTypeList strings, wrapping each name in a DataBean for the
     * tag adapter.
     */
    private List<ClassifyTagsBean.DataBean> chosetagsList = new ArrayList<>();
    /***提问图片***/
    private EvaluateImgAdapter evaluateImgAdapter;
    /**
     * Created only when the question has pictures, and passed to the picture adapter.
     */
    private ImageWatcherHelper iwHelper;
    /***问答回复列表**/
    private List<AnswerQuestionBean.DataBean> answerQuestionList = new ArrayList<>();
    /**
     * Shows the replies after the first one; the first is shown apart through fristdataBean.
     */
    AnswerQuestionItemAdapter answerQuestionItemAdapter;
    QuestionAnswerListPresenter questionAnswerListPresenter;

    /**
     * Holds the question being shown; setUIData, showQuestionContent, collectQuestion and the
     * request builders all read it, and the detail response replaces it.
     */
    AnswerRecommendBean.DataBean currentUserBeandata;
    /**
     * The latest loading dialog; each new request overwrites it, and the response callbacks
     * dismiss it.
     */
    private Dialog loading;

    /**
     * Sends the collect and un-collect requests; its response is not inspected in this class.
     */
    FollowPresenter followPresenter;

    //问答列表中的第一条数据
    AnswerQuestionBean.DataBean fristdataBean;

    /**
     * Reloads the replies and details whenever the "com.sw.login" broadcast arrives, so the
     * paywall updates after a login elsewhere.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getAnswerList();
        }
    };

    /**
     * Must run before initData, because setUIData and getAnswerList dereference
     * currentUserBeandata, which is only set here.
     */
    @Override
    public void initView() {
        titleName.setText("问题详情");
        followPresenter = new FollowPresenter();
        SWUserInfo.getInstance();
        // If the extra is missing this is null, and the first setUIData call will throw.
        currentUserBeandata = (AnswerRecommendBean.DataBean) getIntent().getSerializableExtra("questionInfo");
        choseTagAdapter = new ClassIfyChoseTagAdapter(this, chosetagsList);
        mTagsView.setLayoutManager(new AutoLineFeedLayoutManager(this, true));
        mTagsView.setAdapter(choseTagAdapter);
        mTagsView.setNestedScrollingEnabled(false);
        mTagsView.setFocusable(false);

        // Passing this makes the activity the presenter's view for the reply-list callbacks.
        questionAnswerListPresenter = new QuestionAnswerListPresenter(this);
        answerQuestionItemAdapter = new AnswerQuestionItemAdapter(this, answerQuestionList);
        mQuestionList.setLayoutManager(new LinearLayoutManager(this));
        mQuestionList.setAdapter(answerQuestionItemAdapter);
        mQuestionList.setNestedScrollingEnabled(false);
        mQuestionList.setFocusable(false);
    }


    /**
     * Runs once from initData and again after each successful detail response, so it must tolerate
     * being repeated. Tags are cleared before refilling, but a null or empty taxTypeList leaves
     * the previous tags in place. The picture adapter and helper are rebuilt on every call.
     */
    private void setUIData() {
        String avator = currentUserBeandata.getUserAvatar();
        // A blank or null avatar gets the default icon. A value that Utils.isTopURL rejects is
        // treated as a relative path and gets ConstantUtils.IMG_IP prepended.
        if (avator != null && !"".equals(avator.trim())) {
            if (!Utils.isTopURL(avator)) {
                avator = ConstantUtils.IMG_IP + avator;
            }
            RequestManager rm = Glide.with(this);
            // The error request shows the default icon if the remote avatar fails to load.
            RequestBuilder rb = rm.load(avator).error(Glide.with(this)
                    .load(R.mipmap.user_default_icon_40));
            rb.into(userImage);
        } else {
            userImage.setImageResource(R.mipmap.user_default_icon_40);
        }

        musertipContent.setText(currentUserBeandata.getUserName() + "  提问");
        muserTipTime.setText(currentUserBeandata.getCreateTime());
        List<String> taxTypeList = currentUserBeandata.getTaxTypeList();
        if (taxTypeList != null && taxTypeList.size() > 0) {
            chosetagsList.clear();
            for (int j = 0; j < taxTypeList.size(); j++) {
                ClassifyTagsBean.DataBean bean = new ClassifyTagsBean.DataBean();
                bean.setName(taxTypeList.get(j));
                chosetagsList.add(bean);
            }
            choseTagAdapter.notifyDataSetChanged();
        }
        mquestionContent.setText(currentUserBeandata.getContent());
        // For example, a pageview of 120 and a replyCount of 3 give "120阅读·3追问".
        mtipNumberCotent.setText(currentUserBeandata.getPageview() + "阅读·" + currentUserBeandata.getReplyCount() + "追问");

        List<String> picturelist = currentUserBeandata.getPicture();
        // With no pictures, the grid is left without an adapter and shows nothing.
        if (picturelist != null && picturelist.size() > 0) {
            iwHelper = ImageWatcherHelper.with(this, new SimpleLoader());
            // A three-column grid, so six pictures take two rows.
            mReviewerImgRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            evaluateImgAdapter = new EvaluateImgAdapter(this, picturelist, iwHelper);
            evaluateImgAdapter.setOnItemOnClickListener(QuestionDetailsActivity.this);
            mReviewerImgRecyclerView.setAdapter(evaluateImgAdapter);
            mReviewerImgRecyclerView.setNestedScrollingEnabled(false);
            mReviewerImgRecyclerView.setFocusable(false);
        }

        String coverIco = currentUserBeandata.getCounselorAvatar();
        // Same fallback rules as the asker's avatar, applied to the counselor's icon.
        if (coverIco != null && !"".equals(coverIco.trim())) {
            if (!Utils.isTopURL(coverIco)) {
                coverIco = ConstantUtils.IMG_IP + coverIco;
            }
            RequestManager rm = Glide.with(this);
            RequestBuilder rb = rm.load(coverIco).error(Glide.with(this)
                    .load(R.mipmap.user_default_icon_40));
            rb.into(mcDrenIcon);
        } else {
            mcDrenIcon.setImageResource(R.mipmap.user_default_icon_40);
        }
        mcusernamelable.setText(currentUserBeandata.getCounselorName() + "   回答");
        mclevelLable.setText(currentUserBeandata.getCounselorPosition());
        // Keeps the collect icon in step with the bean, which may have just been replaced by the
        // detail response.
        setCollectBtn();
    }


    /**
     * Hides all four sections first, then shows only those that the current state calls for, so
     * repeated calls never leave a stale panel visible. A user who is logged out or not VIP sees
     * the no-more notice. A VIP user sees the not-answered panel when there is no first reply,
     * otherwise the answer panel. Inside it, the asker gets the rating view and other users get
     * the follow-up button.
     */
    private void showQuestionContent() {
        mstatusnoMore.setVisibility(View.GONE);
        mvipContentNotAnswer.setVisibility(View.GONE);
        mvipContentAnswer.setVisibility(View.GONE);
        manswerOptionView.setVisibility(View.GONE);
        SWUserInfo userInfo = SWUserInfo.getInstance();
        if (!userInfo.isIslogin() || !userInfo.isVipStatus()) {//未登录或者没有VIP
            mstatusnoMore.setVisibility(View.VISIBLE);
        }

        // VIP status is checked on its own here, so a VIP flag that is still set while logged out
        // shows both the notice and a VIP panel.
        if (userInfo.isVipStatus()) {
            if (fristdataBean == null) {
                mvipContentNotAnswer.setVisibility(View.VISIBLE);
            } else {
                mvipContentAnswer.setVisibility(View.VISIBLE);
                if (currentUserBeandata.getUserId() == userInfo.getUserId()) {//是自己的提问
                    msubmitQuestion.setVisibility(View.GONE);
                    manswerOptionView.setVisibility(View.VISIBLE);
                    // An unsolved question starts the stars at 5 and offers the close button.
                    // Otherwise the stored rate is shown, locked, and the button is hidden.
                    if ("unsolved".equals(currentUserBeandata.getBizStatus())) {
                        mstarBarView.setCanBeChose(true);
                        mstarBarView.setStarMark(5);
                        manswerOptionBtn.setVisibility(View.VISIBLE);
                    } else {
                        mstarBarView.setStarMark(currentUserBeandata.getRate());
                        mstarBarView.setCanBeChose(false);
                        manswerOptionBtn.setVisibility(View.GONE);
                    }
                } else {
                    msubmitQuestion.setVisibility(View.VISIBLE);
                }
            }
        }
        // The first reply's text is filled whenever it exists, even if its panel stays hidden for
        // non-VIP users.
        if (fristdataBean != null) {
            mansquestionContent.setText(fristdataBean.getContent());
            manswerQuestionTime.setText(fristdataBean.getReplierTime());
        }

        // answerQuestionList has just been refilled by onAnswerSuccess, or left unchanged when
        // logged out.
        answerQuestionItemAdapter.notifyDataSetChanged();

    }

    @Override
    public int getResId() {
        return R.layout.activity_question_details;
    }

    /**
     * The header is drawn at once from the intent data, before the server responses arrive.
     */
    @Override
    public void initData() {
        setUIData();
        getAnswerList();
    }


    /**
     * When logged in, the reply list and the detail request run in parallel, and their callbacks
     * may arrive in either order. When logged out, no request is made and the sections are laid
     * out right away. fristdataBean is then still null on first entry, so the no-more notice
     * shows.
     */
    public void getAnswerList() {
        SWUserInfo userInfo = SWUserInfo.getInstance();
        if (userInfo.isIslogin()) {
            // Only the reply-list callbacks dismiss this dialog; the detail request does not touch
            // it.
            loading = LoadingView.showLoading(this, "加载中...");
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("id", currentUserBeandata.getId());
            questionAnswerListPresenter.postJsonHttp(this, ConstantUtils.API_USER_QUESTION_REPLY_LIST, Utils.getRequestBody(paramsMap));
            getQuestiondetailById();
        } else {
            showQuestionContent();
        }
    }


    /**
     * On success the whole bean is swapped and the header redrawn; showQuestionContent is not
     * re-run, so the rating section keeps the bizStatus and rate it last read. Failures are
     * ignored silently.
     */
    private void getQuestiondetailById() {
        CommonPresenter presenter = new CommonPresenter();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", currentUserBeandata.getId());
        presenter.postJsonHttp(this, ConstantUtils.API_QUESTIN_DETAILS_INFO, Utils.getRequestBody(paramsMap), new CommonPresenter.ICommonView() {
            @Override
            public void onCommonSuccess(String result) {
                // The int returned by Utils.optString serves as the status code, with 0 meaning
                // success.
                int code = Utils.optString(getActivity(), QuestionDetailsActivity.this, result);
                // The JSON is parsed before the code is checked, so the error branch can show the
                // server's message.
                QuestionBean bean = new Gson().fromJson(result, QuestionBean.class);
                if (code == 0) {
                    AnswerRecommendBean.DataBean databean = bean.getData();
                    currentUserBeandata = databean;
                    setUIData();
                } else {
                    ToastView(bean.getMessage());
                }
            }

            @Override
            public void onCommonError() {

            }
        });
    }

    /**
     * Called once, since each call would register the receiver again, and onDestroy unregisters it
     * only once.
     */
    @Override
    public void setListener() {
        mrightImagebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectQuestion();
            }
        });

        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.sw.login");
        registerReceiver(broadcastReceiver, myIntentFilter);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This undoes the registration made in setListener, however the page is left.
        unregisterReceiver(broadcastReceiver);
    }


    /**
     * Does nothing unless the login check passes. The flag is flipped and the icon updated before
     * the request is sent. For example, a collected question picks the un-collect endpoint,
     * becomes uncollected and shows the un-collect icon straight away.
     */
    public void collectQuestion() {
        if(!Utils.checkLogin(getActivity(),this,getResources())){
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        String urlApi = ConstantUtils.API_COLLECT_QUESTION;
        // The endpoint must be chosen before the flag is flipped below, or the opposite action
        // would be sent.
        if (currentUserBeandata.isCollect()) {
            urlApi = ConstantUtils.API_UN_COLLECT_QUESTION;
        }
        currentUserBeandata.setCollect(!currentUserBeandata.isCollect());
        paramsMap.put("questionId", currentUserBeandata.getId());
        setCollectBtn();
        followPresenter.postJsonHttp(this, urlApi, Utils.getRequestBody(paramsMap));
    }

    /**
     * Called from setUIData and from collectQuestion, so the icon always follows the bean's
     * current flag.
     */
    public void setCollectBtn() {
        if (currentUserBeandata.isCollect()) {
            mrightImagebtn.setImageResource(R.mipmap.question_collect_icon);
        } else {
            mrightImagebtn.setImageResource(R.mipmap.question_un_collect_icon);
        }
    }

    /**
     * The show and hide pairs switch between a 3-line clamp and unlimited lines, swapping which
     * toggle is visible. onshowQuest opens the follow-up dialog, and saveBtn asks for confirmation
     * before closing the question.
     */
    @OnClick({R.id.back, R.id.showQuestion,R.id.onshowQuest, R.id.hideQuestion, R.id.mshowallText, R.id.mshowallText1, R.id.submitQuestion, R.id.vipFreeSeeBtn, R.id.saveBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.showQuestion:
                // Integer.MAX_VALUE lifts the line limit entirely.
                mansquestionContent.setMaxLines(Integer.MAX_VALUE);
                mshowQuestion.setVisibility(View.GONE);
                mhideQuestion.setVisibility(View.VISIBLE);
                break;
            case R.id.onshowQuest:
                saveGoingQuestionResult();
                break;
            case R.id.saveBtn:
                saveQuestionResult();
                break;
            case R.id.hideQuestion:
                mansquestionContent.setMaxLines(3);
                mshowQuestion.setVisibility(View.VISIBLE);
                mhideQuestion.setVisibility(View.GONE);
                break;
            case R.id.mshowallText:
                mquestionContent.setMaxLines(Integer.MAX_VALUE);
                mshowallText.setVisibility(View.GONE);
                mshowallText1.setVisibility(View.VISIBLE);
                break;
            case R.id.mshowallText1:
                mquestionContent.setMaxLines(3);
                mshowallText.setVisibility(View.VISIBLE);
                mshowallText1.setVisibility(View.GONE);
                break;
            case R.id.submitQuestion:
                submintQuestion();
                break;
            case R.id.vipFreeSeeBtn:
                goToVipUser();
                break;
        }
    }

    /**
     * Requires login. The VIP check's callback reloads the answers on success, so the panels
     * reflect the new VIP status. When isVip is false the method only returns; nothing follows the
     * check either way.
     */
    public void goToVipUser(){
        SWUserInfo.getInstance();
        if(!Utils.checkLogin(getActivity(),this,getResources())){
            return;
        }
        Boolean isVip = Utils.checkIsVip(getActivity(),this,getResources(),new VipUtils.ICallBack() {
            @Override
            public void success() {
                getAnswerList();
            }
        });
        if(!isVip){
            return;
        }

    }

    /**
     * Requires both login and VIP, with no callback on the VIP check. Opens QuestionActivity with
     * the counselor's id as a long under "counselorId", so the new question goes to the same
     * counselor.
     */
    public void submintQuestion(){
        SWUserInfo.getInstance();
        if(!Utils.checkLogin(getActivity(),this,getResources())){
            return;
        }

        Boolean isVip = Utils.checkIsVip(getActivity(),this,getResources(),null);

        if(!isVip){
            return;
        }

        Intent intent = new Intent();
        intent.setClass(getActivity(), QuestionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("counselorId",currentUserBeandata.getCounselorId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Kept as a field so the button listeners created in saveQuestionResult can dismiss it.
     */
    private Dialog dialog;

    /**
     * Confirms before closing the question. Cancel only dismisses, while OK sends the close
     * request and then dismisses. If the dialog has no window, it is never shown.
     */
    public void saveQuestionResult() {
        dialog = new Dialog(this, R.style.DialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_confrim_layout, null);
        TextView title = view.findViewById(R.id.pay_info);
        title.setText("关闭后将不能进行追问");
        TextView cancelBtn = view.findViewById(R.id.btn_no);
        cancelBtn.setText("取消");
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                return;
            }
        });

        TextView okbtn = view.findViewById(R.id.btn_ok);
        okbtn.setText("确定");
        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSaveQuestionInfo();
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow == null) {
            return;

        }
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Hands the question id to the follow-up dialog, and reloads the replies when the dialog
     * reports success.
     */
    private void saveGoingQuestionResult(){
        GoingQuestionDialog dialog = new GoingQuestionDialog(getActivity(),this,getResources());
        dialog.setQuestionId(currentUserBeandata.getId());
        dialog.setiQuestionCallBack(new GoingQuestionDialog.IQuestionCallBack() {
            @Override
            public void onSuccess() {
                    getAnswerList();
            }
        });
        dialog.show();
    }

    /**
     * Closes the question with the current star rating. The loading dialog is dismissed on
     * success, on a non-zero code through onCommonError, and on a transport error.
     */
    private void reSaveQuestionInfo() {
        loading = LoadingView.showLoading(this, "保存中...");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", currentUserBeandata.getId());
        // The rate sent is twice the star mark, so 4 stars sends 8 and the default 5 stars sends
        // 10.
        paramsMap.put("rate",mstarBarView.getStarMark() * 2);
        CommonPresenter commonPresenter = new CommonPresenter();
        commonPresenter.postJsonHttp(this, ConstantUtils.API_RESOLOVED_QUESTION, Utils.getRequestBody(paramsMap), new CommonPresenter.ICommonView() {
            @Override
            public void onCommonSuccess(String result) {
                // A code of 0 is success; any other code takes the error path.
                int code = Utils.optString(getActivity(), QuestionDetailsActivity.this, result);
                if (code == 0) {
                    loading.dismiss();
                    ToastView("保存成功");
                    // After a successful close, the stars are locked and the close button is hidden
                    // so the same question is not closed twice from this screen.
                    mstarBarView.setCanBeChose(false);
                    manswerOptionBtn.setVisibility(View.GONE);
                } else {
                    onCommonError();
                }
            }

            @Override
            public void onCommonError() {
                loading.dismiss();
                ToastView("保存失败");
            }
        });
    }

    /**
     * The loading dialog is dismissed before parsing, so it closes even when the code is non-zero.
     */
    @Override
    public void onAnswerSuccess(String result) {
        LoadingView.dismissLoading(loading);
        int code = Utils.optString(getActivity(), QuestionDetailsActivity.this, result);
        AnswerQuestionBean bean = new Gson().fromJson(result, AnswerQuestionBean.class);
        if (code == 0) {
            List<AnswerQuestionBean.DataBean> tempAnswerList = bean.getData();
            answerQuestionList.clear();
            // For example, 4 replies put the first in the answer panel and the other 3 in the
            // list. An empty or null list clears the adapter's data, but fristdataBean is only
            // assigned here, so any earlier first reply stays.
            if (tempAnswerList != null && tempAnswerList.size() > 0) {//问答只显示除第一条以外的问答
                fristdataBean = tempAnswerList.get(0);
                // This removes the first entry from the parsed response list itself, which is then
                // copied into answerQuestionList.
                tempAnswerList.remove(0);
                answerQuestionList.addAll(tempAnswerList);
            }

            showQuestionContent();
        } else {
            ToastView(bean.getMessage());
        }
    }

    /**
     * Only closes the loading dialog; the sections and lists keep whatever they showed before.
     */
    @Override
    public void onANswerError() {
        LoadingView.dismissLoading(loading);
    }
}
