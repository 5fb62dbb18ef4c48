/*
 * Builds the home screen from four JSON POST requests: a titled banner, a cover-flow strip of
 * recommended counselors, and two short lists of industry news and recommended answers. initView
 * creates the presenters and the two list adapters, and initData sends the requests. Each
 * presenter calls back into its matching on...Success method, which checks the response code,
 * parses the JSON with Gson, refills its field list in place and refreshes its view. setListener
 * registers item clicks on the adapters made in initView, so it must run after initView. Buttons
 * open listing, classification, appointment and question screens; the last two first pass login
 * and VIP checks.
 */
package com.pm.hsd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pm.hsd.R;
import com.pm.hsd.activity.Home.ClassIfyListActivity;
import com.pm.hsd.activity.Home.ClassifyActivity;
import com.pm.hsd.activity.Home.CounselorDetailActivity;
import com.pm.hsd.activity.Home.MakeAppointmentActivity;
import com.pm.hsd.activity.News.NewsDetailsActivity;
import com.pm.hsd.activity.Question.QuestionActivity;
import com.pm.hsd.activity.Question.QuestionDetailsActivity;
import com.pm.hsd.adapter.AnswerRecommendAdapter;
import com.pm.hsd.adapter.HorizontalAdapter;
import com.pm.hsd.adapter.IndustryDynamicAdapter;
import com.pm.hsd.base.BaseFragment;
import com.pm.hsd.bean.AnswerRecommendBean;
import com.pm.hsd.bean.BannerBean;
import com.pm.hsd.bean.DernRecommendBean;
import com.pm.hsd.bean.IndustryDynamicBean;
import com.pm.hsd.interfaces.IUBannerView;
import com.pm.hsd.presenter.AnswerRecommendPresenter;
import com.pm.hsd.presenter.BannerPresenter;
import com.pm.hsd.presenter.DernRecommendPresenter;
import com.pm.hsd.presenter.IndustryDynamicPresenter;
import com.pm.hsd.utils.ConstantUtils;
import com.pm.hsd.utils.Utils;
import com.pm.hsd.view.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import recycler.coverflow.CoverFlowLayoutManger;
import recycler.coverflow.RecyclerCoverFlow;

// 首页
public class HomeFragment extends BaseFragment implements IUBannerView, DernRecommendPresenter.IUDernRecommendView,
        IndustryDynamicPresenter.IIndustryDynamicView, AnswerRecommendPresenter.IUAnswerRecommendView {

    @BindView(R.id.title_name_1)
    TextView titleName;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.mBanner)
    Banner mBanner;

    @BindView(R.id.rv_list)
    RecyclerCoverFlow rv_list;
    @BindView(R.id.mIndustryDynamicView)
    RecyclerView mIndustryDynamicView;
    @BindView(R.id.mAnswerRecommendView)
    RecyclerView mAnswerRecommendView;

    /**
     * Each presenter is given this fragment as its callback view, so its responses come back
     * through the IUBannerView and nested view interfaces this class implements.
     */
    private BannerPresenter bannerPresenter;
    private DernRecommendPresenter dernRecommendPresenter;
    private IndustryDynamicPresenter industryDynamicPresenter;
    private AnswerRecommendPresenter answerRecommendPresenter;

    private HorizontalAdapter mHorizontalAdapter;
    private IndustryDynamicAdapter industryDynamicAdapter;
    private AnswerRecommendAdapter answerRecommendAdapter;

    /**
     * initView hands these lists to the adapters. The success callbacks later clear and refill
     * them in place and then notify the adapters. Click handlers read them by adapter position, so
     * they must stay in step with what is on screen.
     */
    private List<DernRecommendBean.DataBean> dernRecommendList = new ArrayList<>();
    private List<IndustryDynamicBean.DataBean> industryDynsList = new ArrayList<>();
    private List<AnswerRecommendBean.DataBean> answerHoutList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(View view) {
        titleName.setText("汇税答");
        // INVISIBLE hides the back icon but keeps its space in the title bar, unlike GONE.
        back.setVisibility(View.INVISIBLE);

        bannerPresenter = new BannerPresenter(this);
        dernRecommendPresenter = new DernRecommendPresenter(this);
        industryDynamicPresenter = new IndustryDynamicPresenter(this);
        answerRecommendPresenter = new AnswerRecommendPresenter(this);

        industryDynamicAdapter = new IndustryDynamicAdapter(getContext(), industryDynsList);
        answerRecommendAdapter = new AnswerRecommendAdapter(getContext(), answerHoutList);

        mIndustryDynamicView.setLayoutManager(new LinearLayoutManager(getContext()));
        mIndustryDynamicView.setAdapter(industryDynamicAdapter);
        // With nested scrolling and focus turned off, these lists do not scroll on their own or
        // take focus when their data arrives.
        mIndustryDynamicView.setNestedScrollingEnabled(false);
        mIndustryDynamicView.setFocusable(false);

        mAnswerRecommendView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAnswerRecommendView.setAdapter(answerRecommendAdapter);
        mAnswerRecommendView.setNestedScrollingEnabled(false);
        mAnswerRecommendView.setFocusable(false);
    }

    @Override
    public void initData() {
        // The four requests do not depend on each other. Each callback touches only its own list
        // and view, so the order of the replies does not matter.
        getBannerData();
        getDernRecommendData();
        getDynamicData();
        genAnswerRecommendData();
    }

    @Override
    public void setListener() {
        // The view count is raised locally before the details screen opens, so the list shows it
        // at once and the passed viewCount includes this visit. For example, a pageview of 41
        // becomes 42, the list shows 42, and 42 goes into the bundle.
        industryDynamicAdapter.setOnItemClickListener(new IndustryDynamicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                IndustryDynamicBean.DataBean dataBean = industryDynsList.get(position);
                dataBean.setPageview(dataBean.getPageview() + 1);
                industryDynamicAdapter.notifyDataSetChanged();
                Bundle bundle = new Bundle();
                bundle.putString("title", dataBean.getTitle());
                bundle.putString("time", dataBean.getCreateTime());
                bundle.putInt("viewCount", dataBean.getPageview());
                bundle.putLong("newsId", dataBean.getId());
                Intent intent = new Intent();
                intent.setClass(getActivity(), NewsDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // The answer adapter takes the listener type declared on IndustryDynamicAdapter. The whole
        // bean goes as the "questionInfo" extra, so its count is already raised when the details
        // screen reads it.
        answerRecommendAdapter.setOnItemClickListener(new IndustryDynamicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AnswerRecommendBean.DataBean dataBean = answerHoutList.get(position);
                dataBean.setPageview(dataBean.getPageview() + 1);
                Intent intent = new Intent();
                intent.setClass(getActivity(), QuestionDetailsActivity.class);
                intent.putExtra("questionInfo", dataBean);
                startActivity(intent);
                answerRecommendAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Utils.checkLogin and Utils.checkIsVip each return false to stop here. The appointment screen
     * opens only when both return true.
     */
    @OnClick(R.id.makeAppointBtn)
    public void gotoMakeAppiont(View view) {
        if (view.getId() == R.id.makeAppointBtn) {
            boolean isLogin = Utils.checkLogin(getActivity(), getContext(), getResources());
            if (!isLogin) {
                return;
            }
            boolean isVip = Utils.checkIsVip(getActivity(), getContext(), getResources(), null);
            if (!isVip) {
                return;
            }
            Intent intent = new Intent(getActivity(), MakeAppointmentActivity.class);
            startActivity(intent);
        }
    }

    private void getBannerData() {
        HashMap<String, Object> map = new HashMap<>();
        // The banner request sends an empty map as its body.
        bannerPresenter.postJsonHttp(getContext(), ConstantUtils.BANNER_URL, Utils.getRequestBody(map));
    }

    private void genAnswerRecommendData() {
        HashMap<String, Object> map = new HashMap<>();
        answerRecommendPresenter.postJsonHttp(getContext(), ConstantUtils.QUESTION_RECOMMEND_LIST, Utils.getRequestBody(map));
    }

    private void getDynamicData() {
        HashMap<String, Object> map = new HashMap<>();
        // Only page 1 is requested. onIndustryDynamicSuccess keeps at most its first three items.
        map.put("page", 1);
        industryDynamicPresenter.postJsonHttp(getContext(), ConstantUtils.INDUSTRY_DSYNC_URL, Utils.getRequestBody(map));
    }

    @Override
    public void onBannerSuccess(String responseInfo) {
        // Utils.optString yields the response's numeric code. Only code 0 leads to parsing; any
        // other code leaves the banner unchanged.
        int code = Utils.optString(getActivity(), getContext(), responseInfo);
        if (code == 0) {
            Gson gson = new Gson();
            BannerBean bannerBean = gson.fromJson(responseInfo, BannerBean.class);
            List<BannerBean.DataBean> data = bannerBean.getData();
            setBannerView(data);
        }
    }

    /**
     * images and titles are built in step, index for index, so a banner click position maps
     * straight back into data.
     */
    private void setBannerView(final List<BannerBean.DataBean> data) {
        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i< data.size(); i++) {
            String photo = data.get(i).getPhoto();
            boolean topURL = Utils.isTopURL(photo);
            // Photo paths that Utils.isTopURL rejects are treated as relative and get
            // ConstantUtils.IMG_IP put in front.
            if (!topURL) {
                photo = ConstantUtils.IMG_IP + photo;
            }
            List<String> taxType = data.get(i).getTaxType();
            String name = data.get(i).getName();
            // The title is the name, a space, then the tax types joined with "、". For example,
            // name N with types [A, B] gives "N A、B". A null or empty taxType leaves the name
            // alone.
            if (taxType != null && taxType.size() > 0) {
                name = name + " ";
                for (int j = 0; j< taxType.size(); j++) {
                    name += taxType.get(j);
                    if (j< taxType.size()-1) {
                        name += "、";
                    }
                }
            }
            images.add(photo);
            titles.add(name);
        }
        // circle indicator with title
        mBanner.setBannerStyle(4);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(images);
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.setBannerTitles(titles);
        mBanner.isAutoPlay(true);
        // Auto-play advances every 5000 ms.
        mBanner.setDelayTime(5000);
        // centered indicator
        mBanner.setIndicatorGravity(6);

        // The banner item's fields are copied into a new DernRecommendBean.DataBean.
        // CounselorDetailActivity then gets the same "userInfo" extra type as from a cover-flow
        // click.
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                BannerBean.DataBean bannerData = data.get(position);
                Intent intent = new Intent(getContext(), CounselorDetailActivity.class);
                DernRecommendBean.DataBean dernData = new DernRecommendBean.DataBean();
                dernData.setCounselorId(bannerData.getCounselorId());
                dernData.setAvatar(bannerData.getAvatar());
                dernData.setTaxType(bannerData.getTaxType());
                dernData.setName(bannerData.getName());
                dernData.setPhoto(bannerData.getPhoto());
                dernData.setAddress(bannerData.getAddress());
                intent.putExtra("userInfo",dernData);
                startActivity(intent);
            }
        });
        // start() comes last, after the images, titles, loader and listener are set.
        mBanner.start();
    }

    /**
     * Failures are ignored and the banner keeps whatever it showed before.
     */
    @Override
    public void onBannerError() {

    }

    private void getDernRecommendData() {
        HashMap<String, Object> map = new HashMap<>();
        dernRecommendPresenter.postJsonHttp(getContext(), ConstantUtils.DERN_COMMEND_URL, Utils.getRequestBody(map));
    }

    /**
     * On code 0 the list is refilled in place, and a null data list leaves it empty. A new
     * HorizontalAdapter is built and attached to the cover-flow view on each successful response.
     */
    @Override
    public void onDernRecommendSuccess(String responseInfo) {
        int code = Utils.optString(getActivity(), getContext(), responseInfo);
        if (code == 0) {
            Gson gson = new Gson();
            DernRecommendBean dernRecommend = gson.fromJson(responseInfo, DernRecommendBean.class);
            List<DernRecommendBean.DataBean> data = dernRecommend.getData();
            dernRecommendList.clear();
            if (data != null) dernRecommendList.addAll(data);
            mHorizontalAdapter = new HorizontalAdapter(getContext(), dernRecommendList);
            rv_list.setAdapter(mHorizontalAdapter);
            rv_list.setOnItemSelectedListener(new CoverFlowLayoutManger.OnSelected() {
                @Override
                public void onItemSelected(int position) {}
            });
            // The scroll to position 1 brings the second counselor into focus after loading.
            rv_list.smoothScrollToPosition(1);
            mHorizontalAdapter.setOnItemClickListener(new HorizontalAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(getContext(), CounselorDetailActivity.class);
                    // The bean is read from dernRecommendList when clicked, so it matches the list
                    // as last refilled.
                    intent.putExtra("userInfo",dernRecommendList.get(position));
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onDernRecommendError() {

    }

    /**
     * The list is cleared only on code 0. The notify call runs outside that check, so after a
     * nonzero code the adapter is refreshed with its previous contents.
     */
    @Override
    public void onIndustryDynamicSuccess(String responseInfo) {
        int code = Utils.optString(getActivity(), getContext(), responseInfo);
        if (code == 0) {
            Gson gson = new Gson();
            IndustryDynamicBean dynamicBean = gson.fromJson(responseInfo, IndustryDynamicBean.class);
            List<IndustryDynamicBean.DataBean> dynsData = dynamicBean.getData();
            industryDynsList.clear();
            if (dynsData != null && dynsData.size() > 0) {
                // An item is added before the index test, so indexes 0, 1 and 2 get in before the
                // break. A reply of ten items shows three, and a reply of two shows both.
                for (int i = 0; i< dynsData.size(); i++) {
                    industryDynsList.add(dynsData.get(i));
                    if (i >= 2) {
                        break;
                    }
                }
            }
        }
        industryDynamicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onIndustryDynamicError() {

    }

    /**
     * This follows the same pattern as onIndustryDynamicSuccess: clear on code 0, keep at most the
     * first three answers, then always notify.
     */
    @Override
    public void onAnswerRecommendSuccess(String responseInfo) {
        int code = Utils.optString(getActivity(), getContext(), responseInfo);
        if (code == 0) {
            Gson gson = new Gson();
            AnswerRecommendBean answerRecommendBean = gson.fromJson(responseInfo, AnswerRecommendBean.class);
            List<AnswerRecommendBean.DataBean> data = answerRecommendBean.getData();
            answerHoutList.clear();
            if (data != null && data.size() > 0) {
                for (int i = 0; i< data.size(); i++) {
                    answerHoutList.add(data.get(i));
                    if (i >= 2) {
                        break;
                    }
                }
            }
        }
        answerRecommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAnswerRecommendError() {

    }

    /**
     * bt1 to bt4 open ClassIfyListActivity with typeId 1 to 4 and isAll false. bt5 opens
     * ClassifyActivity with no extras.
     */
    @OnClick({R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt4, R.id.bt5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt1:
                gotoList(1);
                break;
            case R.id.bt2:
                gotoList(2);
                break;
            case R.id.bt3:
                gotoList(3);
                break;
            case R.id.bt4:
                gotoList(4);
                break;
            case R.id.bt5:
                startActivity(new Intent(getActivity(), ClassifyActivity.class));
                break;
        }
    }

    /**
     * Both extras go in one Bundle attached with putExtras, so they arrive as separate "typeId"
     * and "isAll" extras.
     */
    private void gotoList(int typeId) {
        Bundle bundle = new Bundle();
        bundle.putInt("typeId", typeId);
        bundle.putBoolean("isAll", false);
        Intent intent = new Intent();
        intent.setClass(getActivity(), ClassIfyListActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.answerClick)
    public void onOptionViewClicked(View view) {
        if (view.getId() == R.id.answerClick) {
            goToQuestion();
        }
    }

    /**
     * This uses the same login-then-VIP gate as gotoMakeAppiont before QuestionActivity opens.
     */
    private void goToQuestion() {
        boolean isLogin = Utils.checkLogin(getActivity(), getContext(), getResources());
        if (!isLogin) {
            return;
        }
        boolean isVip = Utils.checkIsVip(getActivity(), getContext(), getResources(), null);
        if (!isVip) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), QuestionActivity.class);
        startActivity(intent);
    }

}
