/*
 * Shows a counselor's profile screen and, below it, a paged list of that counselor's answered
 * questions. initView fills currentBeanData from the summary passed in the launching intent and
 * paints it through setUIData. initData then requests the full profile through commonPresenter,
 * and onCommonSuccess replaces currentBeanData with the server's version and paints again. The
 * refresh layout drives the question list: onRefresh resets page to 1, onLoadMore advances it, and
 * onAnswerRecommendSuccess either replaces or extends questionList. Buttons gated on login and VIP
 * status open the question, appointment or dialer screens, the follow buttons flip the follow
 * state before posting it, and a "com.sw.login" broadcast reloads the profile.
 */
package com.pm.hsd.activity.Home;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pm.hsd.R;
import com.pm.hsd.activity.Question.QuestionActivity;
import com.pm.hsd.activity.Question.QuestionDetailsActivity;
import com.pm.hsd.adapter.ItemTagsAdapter;
import com.pm.hsd.adapter.QuestionInfoAdapter;
import com.pm.hsd.base.BaseActivity;
import com.pm.hsd.bean.AnswerRecommendBean;
import com.pm.hsd.bean.CommonBean;
import com.pm.hsd.bean.CounselorInfoBean;
import com.pm.hsd.bean.DernRecommendBean;
import com.pm.hsd.model.SWUserInfo;
import com.pm.hsd.presenter.AnswerRecommendPresenter;
import com.pm.hsd.presenter.CommonPresenter;
import com.pm.hsd.presenter.FollowPresenter;
import com.pm.hsd.utils.ConstantUtils;
import com.pm.hsd.utils.Utils;
import com.pm.hsd.view.AutoLineFeedLayoutManager;
import com.pm.hsd.view.FolderTextView;
import com.pm.hsd.view.LoadingView;
import com.pm.hsd.view.SWNestedScrollView;
import com.pm.hsd.view.SWStarBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own callback for two presenters: commonPresenter reports the profile fetch
 * to onCommonSuccess and onCommonError, and answerRecommendPresenter reports the question pages to
 * onAnswerRecommendSuccess and onAnswerRecommendError.
 */
public class CounselorDetailActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, CommonPresenter.ICommonView, AnswerRecommendPresenter.IUAnswerRecommendView {

    @BindView(R.id.starBarView)
    SWStarBar mstarBarView;

    private Gson mGson;
    /**
     * Holds whichever loading dialog was shown last; the profile fetch and the phone-number fetch
     * both store their dialog here.
     */
    private Dialog mShowLoading;

    @BindView(R.id.topView)
    LinearLayout topView;
    @BindView(R.id.nameLable)
    TextView mnameLable;
    @BindView(R.id.nameView_1)
    TextView mnameView_1;
    @BindView(R.id.addressView)
    TextView maddressView;
    @BindView(R.id.userheaderImg)
    ImageView muserheaderImg;
    @BindView(R.id.useradvImage)
    ImageView museradvImage;
    @BindView(R.id.postionlable)
    TextView mpostionlable;
    @BindView(R.id.answerContent)
    FolderTextView manswerContent;
    @BindView(R.id.mTagsRecyclerView)
    RecyclerView mTagsRecyclerView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mNoData)
    LinearLayout mNoData;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.myNestScrollView)
    SWNestedScrollView myNestScrollView;
    @BindView(R.id.focusButton)
    Button mfocusButton;
    @BindView(R.id.focusButton1)
    Button mfocusButton1;

    @BindView(R.id.questionSummary)
    TextView mquestionSummary;

    @BindView(R.id.relatv_change)
    RelativeLayout relatv_change;
    @BindView(R.id.title_name_2)
    TextView titleName;

    /**
     * The page number of the last question request, sent as the "page" parameter. It is 1 after a
     * refresh, rises on each load-more, and drops back by one when a later page fails.
     */
    private int page;
    /**
     * The measured height of topView in pixels. It stays 0 until the first layout pass, and the
     * scroll listener compares against it to decide when the title bar appears.
     */
    private int height;
    private long counselorid;

    private List<AnswerRecommendBean.DataBean> questionList = new ArrayList<>();

    private ItemTagsAdapter itemTagsAdapter;
    private QuestionInfoAdapter questionInfoAdapter;

    private AnswerRecommendPresenter answerRecommendPresenter;
    private FollowPresenter followPresenter;

    private CommonPresenter commonPresenter;

    private SWUserInfo swUserInfo;

    /**
     * The summary passed in the intent under "userInfo". The buttons read counselorId from it and
     * the title bar reads the name from it, and it is never replaced.
     */
    private DernRecommendBean.DataBean currentUserBeandata;
    /**
     * The profile that the header displays. It starts as a partial copy of the intent summary and
     * is replaced whole by the server response, including the follow flag.
     */
    private CounselorInfoBean.DataBean currentBeanData;


    /**
     * Both copies of the ask button route here. The method stops as soon as checkLogin or
     * checkIsVip returns false, so QuestionActivity opens only for a logged-in VIP user, with the
     * counselor id as "counselorId".
     */
    @OnClick({R.id.online_question_btn, R.id.online_question_btn_1})
    public void onlineQuestionBtnClicked(View view) {

        SWUserInfo.getInstance();
        if (!Utils.checkLogin(getActivity(), this, getResources())) {
            return;
        }

        if (!Utils.checkIsVip(getActivity(), this, getResources(), null)) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(getActivity(), QuestionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("counselorId", currentUserBeandata.getCounselorId());
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Undoes the registerReceiver call in setListener; until this point every login broadcast
     * triggers a profile fetch.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }
    /**
     * Applies the same login and VIP gate as the ask button and passes the same "counselorId"
     * extra, but opens MakeAppointmentActivity.
     */
    @OnClick({R.id.online_make_btn, R.id.online_make_btn_1})
    public void onlineMakeBtnClicked(View view) {

        SWUserInfo.getInstance();
        if (!Utils.checkLogin(getActivity(), this, getResources())) {
            return;
        }
        if (!Utils.checkIsVip(getActivity(), this, getResources(), null)) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(getActivity(), MakeAppointmentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("counselorId", currentUserBeandata.getCounselorId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Dials the customer phone number kept in the SWUserInfo singleton. When none is cached yet,
     * it fetches the number first, stores it in the singleton and then dials, so later taps skip
     * the request.
     */
    @OnClick({R.id.phone_btn, R.id.phone_btn_1})
    public void phoneBtnClicked(View view) {
        SWUserInfo swUserInfo = SWUserInfo.getInstance();
        if (!Utils.checkLogin(getActivity(), this, getResources())) {
            return;
        }

        if (!Utils.checkIsVip(getActivity(), this, getResources(), null)) {
            return;
        }

        String phoneNumber = swUserInfo.getCustomerPhone();
        if (phoneNumber != null && phoneNumber.length() > 0) {
            callPhone(phoneNumber);
        } else {
            //get phone number
            mShowLoading = LoadingView.showLoading(this, "正在加载中.....");
            HashMap<String, Object> params = new HashMap<>();
            // An anonymous callback receives this response, so it never reaches the activity's own
            // onCommonSuccess, which would parse it as a CounselorInfoBean.
            commonPresenter.postJsonHttp(this, ConstantUtils.API_CUSTOMER_PHONE, Utils.getRequestBody(params), new CommonPresenter.ICommonView() {
                @Override
                public void onCommonSuccess(String result) {
                    int code = Utils.optString(getActivity(), CounselorDetailActivity.this, result);
                    mShowLoading.hide();
                    // hide() makes isShowing() false, so dismissLoading would pass it by.
                    mShowLoading.dismiss();
                    // The number is cached and dialed only when the response code is 0; on any
                    // other code the dialog closes and nothing else happens.
                    if (code == 0) {
                        //成功
                        CommonBean commonBean = new Gson().fromJson(result, CommonBean.class);
                        String phoneNumber = commonBean.getData();
                        SWUserInfo swUserInfo = SWUserInfo.getInstance();
                        swUserInfo.setCustomerPhone(phoneNumber);
                        callPhone(phoneNumber);
                    }
                }

                @Override
                public void onCommonError() {
                    mShowLoading.hide();
                    mShowLoading.dismiss();
                }
            });
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, and the user still presses
     * call, so no call-phone permission is involved.
     */
    private void callPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    /**
     * The order of steps matters here. currentBeanData must be filled before setUIData reads it,
     * questionInfoAdapter must exist before setListener attaches its click listener, and
     * commonPresenter must exist before initData calls getCounselorInfoById. Fields not copied
     * from the intent, such as rate, counts and the follow flag, keep whatever a new DataBean
     * holds until the server response arrives.
     */
    @Override
    public void initView() {

        swUserInfo = SWUserInfo.getInstance();
        followPresenter = new FollowPresenter();

        currentBeanData = new CounselorInfoBean.DataBean();
        currentUserBeandata = (DernRecommendBean.DataBean) getIntent().getSerializableExtra("userInfo");
        currentBeanData.setAvatar(currentUserBeandata.getAvatar());
        currentBeanData.setName(currentUserBeandata.getName());
        currentBeanData.setCounselorId(currentUserBeandata.getCounselorId());
        currentBeanData.setPosition(currentUserBeandata.getPosition());
        currentBeanData.setAddress(currentUserBeandata.getAddress());
        currentBeanData.setTaxType(currentUserBeandata.getTaxType());
        currentBeanData.setIntroduction(currentUserBeandata.getIntroduction());
        setUIData();

        counselorid = currentUserBeandata.getCounselorId();
        answerRecommendPresenter = new AnswerRecommendPresenter(this);
        questionInfoAdapter = new QuestionInfoAdapter(this, questionList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(questionInfoAdapter);

        commonPresenter = new CommonPresenter(this);

        getHeighOfTopView();

        titleName.setText(currentUserBeandata.getName());
        myNestScrollView.setNestedScrollingEnabled(true);
        myNestScrollView.setmOnScrollViewListenner(new SWNestedScrollView.OnScrollViewListenner() {
            @Override
            public void onScrollChanged(SWNestedScrollView view, int x, int y, int oldX, int oldY) {
                // Three bands decide the title bar. At the top it is hidden and transparent, it
                // stays hidden until the scroll reaches 100 px short of topView's height, and past
                // that it shows with a white background. For a 600 px top view, the bar appears
                // once y reaches 500. While height is still 0, any positive y is past -100, so the
                // bar shows.
                if (y <= 0) {  //设置标题的背景颜色
                    relatv_change.setVisibility(View.GONE);
                    relatv_change.setBackgroundColor(Color.argb(0, 0, 0, 0));
                } else if (y > 0 && y < height - 100) {
                    relatv_change.setVisibility(View.GONE);
                } else {
                    relatv_change.setVisibility(View.VISIBLE);
                    relatv_change.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }
        });
    }

    /**
     * Can run more than once, first with the intent summary and again after each profile response,
     * so it sets every header view again and builds a new tags adapter each time.
     */
    private void setUIData() {

        String url = currentBeanData.getAvatar();
        // A null or blank avatar uses the default icon for both images. An avatar that isTopURL
        // rejects is treated as a relative path and prefixed with IMG_IP. Glide falls back to the
        // default icon if loading fails.
        if (url == null || "".equals(url.trim())) {
            muserheaderImg.setImageResource(R.mipmap.user_default_icon_80);
            museradvImage.setImageResource(R.mipmap.user_default_icon_80);
        } else {
            if (!Utils.isTopURL(currentBeanData.getAvatar())) {
                url = ConstantUtils.IMG_IP + currentBeanData.getAvatar();
            }
            Glide.with(this)
                    .load(url)
                    .error(Glide.with(this).load(R.mipmap.user_default_icon_80))
                    .into(muserheaderImg);
            Glide.with(this).load(url)
                    .error(Glide.with(this).load(R.mipmap.user_default_icon_80))
                    .into(museradvImage);
        }

        mnameLable.setText(currentBeanData.getName());
        mnameView_1.setText(currentBeanData.getName());
        maddressView.setText(currentBeanData.getAddress());
        mpostionlable.setText(currentBeanData.getPosition());
        mstarBarView.setStarMark(currentBeanData.getRate());
        manswerContent.setText(currentBeanData.getIntroduction());

        mTagsRecyclerView.setLayoutManager(new AutoLineFeedLayoutManager(this, true));
        itemTagsAdapter = new ItemTagsAdapter(this, currentBeanData.getTaxType());
        mTagsRecyclerView.setAdapter(itemTagsAdapter);

        // The summary line reads the answer and fan counts from the server profile, so right after
        // initView it shows whatever the partial copy holds.
        mquestionSummary.setText("回答" + currentBeanData.getAnswerCount() + " | 粉丝" + currentBeanData.getFansCount());

        setFocusBtn();
    }

    /**
     * Keeps both follow buttons showing the same label, chosen by currentBeanData.isFocus().
     */
    private void setFocusBtn() {
        if (currentBeanData.isFocus()) {
            mfocusButton.setText("已关注");
            mfocusButton1.setText("已关注");
        } else {
            mfocusButton.setText("+ 关注");
            mfocusButton1.setText("+ 关注");
        }
    }

    /**
     * The listener removes itself on its first callback, so height is captured once from the first
     * layout; later size changes to topView do not update it.
     */
    private void getHeighOfTopView() {
        ViewTreeObserver observer = topView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                topView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                height = topView.getHeight();
            }
        });
    }

    @Override
    public void initData() {
        getCounselorInfoById();
    }

    /**
     * Requests the current page of questions for counselorid; the reply arrives in
     * onAnswerRecommendSuccess or onAnswerRecommendError.
     */
    private void getquestionList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("counselorId", counselorid);
        params.put("page", page);
        answerRecommendPresenter.postJsonHttp(this, ConstantUtils.SEARCH_QUESTION_LIST_API, Utils.getRequestBody(params));
    }

    @Override
    public void setListener() {
        // autoRefresh starts the first onRefresh, which sets page to 1 and loads the list.
        // Disabling load-more when the content is not full stops a short first page from
        // immediately asking for page 2.
        mSmartRefreshLayout.autoRefresh();
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mfocusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusBtnClick();
            }
        });
        mfocusButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusBtnClick();
            }
        });
        // Adds one to the tapped question's view count locally before opening the detail screen,
        // then refreshes the list so the new count shows when the user comes back.
        questionInfoAdapter.setOnItemClickListener(new QuestionInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AnswerRecommendBean.DataBean dataBean = questionList.get(position);
                dataBean.setPageview(dataBean.getPageview() + 1);
                Intent intent = new Intent();
                intent.setClass(getActivity(), QuestionDetailsActivity.class);
                intent.putExtra("questionInfo", dataBean);
                startActivity(intent);

                questionInfoAdapter.notifyDataSetChanged();
            }
        });

        /**
         *  注册 Receiver 意图过滤器
         */
        IntentFilter intentFilter = new IntentFilter("com.sw.login");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * After a login broadcast, the profile is fetched again with the now-current userId, so the
     * follow state and other user-specific fields match the new session.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getCounselorInfoById();
        }
    };

    /**
     * The endpoint is chosen from the state before the flip: when the counselor is already
     * followed, the unfollow API is used. The local flag is then flipped and both labels repainted
     * before the request goes out. For example, with isFocus true the call goes to API_UN_FLLOW
     * and the buttons switch to the not-followed label at once.
     */
    public void focusBtnClick() {
        if (!Utils.checkLogin(getActivity(), this, getResources())) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("counselorId", counselorid);
        String apiUrl = ConstantUtils.API_FLLOW;
        if (currentBeanData.isFocus()) {
            apiUrl = ConstantUtils.API_UN_FLLOW;
        }
        currentBeanData.setFocus(!currentBeanData.isFocus());
        setFocusBtn();
        followPresenter.postJsonHttp(this, apiUrl, Utils.getRequestBody(params));
    }

    /**
     * Shows a loading dialog that onCommonSuccess or onCommonError closes, and sends the counselor
     * id together with the current user id so the response can carry that user's follow state.
     */
    private void getCounselorInfoById() {
        mShowLoading = LoadingView.showLoading(this, "正在加载中.....");
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", counselorid);
        params.put("userId", swUserInfo.getUserId());
        commonPresenter.postJsonHttp(this, ConstantUtils.API_COUNSELOR_INFO_BY_ID, Utils.getRequestBody(params));
    }

    @Override
    public int getResId() {
        return R.layout.activity_counselor_details;
    }

    /**
     * The dialog is closed for any code. Only on code 0 is currentBeanData replaced with the
     * server profile and the header painted again.
     */
    @Override
    public void onCommonSuccess(String result) {
        int code = Utils.optString(getActivity(), this, result);
        LoadingView.dismissLoading(mShowLoading);
        if (code == 0) {
            //成功
            CounselorInfoBean counselorInfoBean = new Gson().fromJson(result, CounselorInfoBean.class);
            currentBeanData = counselorInfoBean.getData();
            setUIData();
        }
    }

    @Override
    public void onCommonError() {
        LoadingView.dismissLoading(mShowLoading);
    }

    /**
     * Both back controls, one in the header and one in the title bar that appears on scroll, close
     * the screen.
     */
    @OnClick({R.id.back, R.id.r_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.r_back:
                finish();
                break;
                default:break;
        }
    }

    @Override
    public void onAnswerRecommendSuccess(String result) {
        if (this == null) return;
        // Activity.isDestroyed exists only from API 17, so older devices skip this check and go on
        // to handle the response.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (getActivity().isDestroyed()) return;
        }

        showTAG("---------------------->系统信息" + result);
        int code = Utils.optString(getActivity(), this, result);
        if (code == 0) {
            if (mGson == null) {
                mGson = new Gson();
            }
            AnswerRecommendBean answerRecommendBean = mGson.fromJson(result, AnswerRecommendBean.class);
            List<AnswerRecommendBean.DataBean> list = answerRecommendBean.getData();
            // Page 1 replaces the list and chooses between the list and the no-data view. Any
            // later page only appends and leaves that choice as it was. For example, if page 3
            // returns nothing, no rows are added and the list keeps its two earlier pages.
            if (page == 1) {
                if (list == null || list.size() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    mNoData.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mNoData.setVisibility(View.GONE);
                }
                questionList.clear();
                if (list != null) {
                    questionList.addAll(list);
                }
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                }
            } else {
                if (list != null) {
                    questionList.addAll(list);
                }
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishLoadMore();
                    // An empty later page ends paging.
                    mSmartRefreshLayout.setNoMoreData(list == null || list.size() == 0);
                }
            }
        } else {
            // A non-zero code is handled like a network failure, which also rolls page back.
            onAnswerRecommendError();
        }
        // Runs for success and failure alike, so the adapter always reflects questionList after a
        // response.
        questionInfoAdapter.notifyDataSetChanged();
    }

    /**
     * Stops both the refresh and the load-more indicators, since either kind of request may have
     * failed. Page 1 is never rolled back, but a later page is moved back by one: if page goes
     * from 2 to 3 and that request fails, page returns to 2, and the next load-more asks for 3
     * again.
     */
    @Override
    public void onAnswerRecommendError() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }
        if (page > 1) page -= 1;
    }

    /**
     * Advances page before requesting, so onAnswerRecommendSuccess sees page above 1 and appends
     * the results.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        page++;
        getquestionList();
    }

    /**
     * Resetting page to 1 makes the response replace questionList rather than extend it.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        getquestionList();
    }
}
