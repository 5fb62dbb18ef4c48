/*
 * Shows the user's profile panel (photo, name, VIP state and focus, question and collect counts)
 * and routes taps to other screens. A token in the shared SWUserInfo singleton decides the layout.
 * getUserData posts that token through UserInfoPresenter, and both presenter callbacks end in
 * setMyFragmentUI, which redraws from the singleton. With no token, the panel is redrawn at once
 * in its logged-out form. Reloads happen on initData, on every onResume and whenever HomeActivity
 * fires its change-data hook, and most navigation handlers first pass Utils.checkLogin.
 */
package com.pm.hsd.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pm.hsd.R;
import com.pm.hsd.activity.HomeActivity;
import com.pm.hsd.activity.My.CouponActivity;
import com.pm.hsd.activity.My.FeedBackActivity;
import com.pm.hsd.activity.My.FocusActivity;
import com.pm.hsd.activity.My.HelpActivity;
import com.pm.hsd.activity.My.MyCollectAcitvity;
import com.pm.hsd.activity.My.MyMessageAcitvity;
import com.pm.hsd.activity.My.MyQuestionAcitvity;
import com.pm.hsd.activity.My.SeetingActivity;
import com.pm.hsd.activity.My.ServiceActivity;
import com.pm.hsd.activity.My.ShareRegisterActivity;
import com.pm.hsd.activity.My.UpdateUserInfoAcitvity;
import com.pm.hsd.base.BaseFragment;
import com.pm.hsd.bean.UserInfoBean;
import com.pm.hsd.model.SWUserInfo;
import com.pm.hsd.presenter.UserInfoPresenter;
import com.pm.hsd.utils.ConstantUtils;
import com.pm.hsd.utils.Utils;
import com.pm.hsd.utils.VipUtils;
import com.pm.hsd.utils.httputils.SharedPreferencesHelper;
import com.pm.hsd.view.CircleImageView;
import com.pm.hsd.view.LoginDialog;

import java.util.HashMap;

/**
 * Acts as the view side of UserInfoPresenter, which reports back through onUserInfoViewSuccess or
 * onUserInfoViewError.
 */
public class MyFragment extends BaseFragment implements UserInfoPresenter.IUserInfoView {

    /**
     * These fields are filled by MyFragment_ViewBinding from fragment_my and nulled again on
     * unbind, so they may only be touched while the layout is bound.
     */
    @BindView(R.id.userHeaderImage)
    CircleImageView muserHeaderImage;
    @BindView(R.id.isvipbtn)
    Button misvipbtn;
    @BindView(R.id.isvipbtnContent)
    Button misvipbtnContent;
    @BindView(R.id.tiploginContent)
    TextView mtiploginContent;
    @BindView(R.id.userinfoContent)
    RelativeLayout muserinfoContent;
    @BindView(R.id.usernamelable)
    TextView musernamelable;
    @BindView(R.id.mTotalAmount)
    TextView mTotalAmount;
    @BindView(R.id.mquestionCount)
    TextView mquestionCount;
    @BindView(R.id.mscNumber)
    TextView mscNumber;

    private UserInfoPresenter userInfoPresenter;

    private SharedPreferencesHelper mSharedPreferencesHelper;

    /**
     * Process-wide user state: a non-empty token marks a logged-in session, and its other fields
     * are overwritten by each successful user-info reply.
     */
    SWUserInfo userInfo;

    @Override
    public void initView(View view) {
        // getUserData dereferences both userInfo and userInfoPresenter, so they must be set before
        // initData or onResume call it.
        userInfo = SWUserInfo.getInstance();
        userInfoPresenter = new UserInfoPresenter(this);
    }

    @Override
    public void initData() {
        mSharedPreferencesHelper = new SharedPreferencesHelper(getContext(), "key");
        getUserData();
    }

    @Override
    public void setListener() {
        // Lets HomeActivity trigger a reload from outside, so the panel updates without waiting
        // for onResume.
        HomeActivity.setChangeDataCallBack(new HomeActivity.ChangeUserDataCallBack() {
            @Override
            public void changeUserDataCall() {
                getUserData();
            }
        });
        HomeActivity.setMsgCallBack(new HomeActivity.newMsgCallBack() {
            @Override
            public void newMsg() {

            }
        });
    }

    /**
     * 更新界面
     */
    private void setMyFragmentUI() {
        // Null, empty or whitespace-only paths fall back to the bundled default icon. Paths that
        // Utils.isTopURL rejects are prefixed with ConstantUtils.IMG_IP, e.g. "/u/a.png" becomes
        // IMG_IP + "/u/a.png".
        String img_path = userInfo.getProfilePhoto();
        if (img_path != null && !"".equals(img_path.trim())) {
            if (!Utils.isTopURL(img_path)) {
                img_path = ConstantUtils.IMG_IP + img_path;
            }
            // If the remote load fails, the nested error request shows the default icon instead.
            Glide.with(getContext()).load(img_path).
                    error(Glide.with(getContext()).load(R.mipmap.user_default_ico_150)).
                    into(muserHeaderImage);
        } else {
            muserHeaderImage.setImageResource(R.mipmap.user_default_ico_150);
        }
        // A non-null, non-zero-length token selects the logged-in layout; otherwise only the login
        // prompt shows and both VIP buttons are hidden.
        if (userInfo.getToken() != null && userInfo.getToken().length() > 0) {
            misvipbtn.setVisibility(View.VISIBLE);
            mtiploginContent.setVisibility(View.GONE);
            muserinfoContent.setVisibility(View.VISIBLE);
            musernamelable.setText(userInfo.getName());
            // VIP users see their plan name on misvipbtnContent in place of the open-VIP button;
            // both buttons lead to openVip.
            if (userInfo.isVipStatus()) {
                misvipbtnContent.setText(userInfo.getVipPriceName());
                misvipbtn.setVisibility(View.GONE);
                misvipbtnContent.setVisibility(View.VISIBLE);
            } else {
                misvipbtn.setVisibility(View.VISIBLE);
                misvipbtnContent.setVisibility(View.GONE);
            }
            // Each count is concatenated with "" so that setText receives a String; a bare int
            // would be taken as a string resource id.
            mTotalAmount.setText(userInfo.getFocusCount() + "");
            mquestionCount.setText(userInfo.getQuestionCount() + "");
            mscNumber.setText(userInfo.getCollectCount() + "");
        } else {
            misvipbtnContent.setVisibility(View.GONE);
            misvipbtn.setVisibility(View.GONE);
            mtiploginContent.setVisibility(View.VISIBLE);
            muserinfoContent.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves five views and dispatches on the id; among these targets only
     * myQuestionList runs a login check.
     */
    @OnClick({R.id.isvipbtn, R.id.myquestionList, R.id.tiploginContent, R.id.isvipbtnContent, R.id.updateUserInfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.isvipbtn:
                openVip();
                break;
            case R.id.isvipbtnContent:
                openVip();
                break;
            case R.id.tiploginContent:
                gotoLogin();
                break;
            case R.id.myquestionList:
                myQuestionList();
                break;
            case R.id.updateUserInfo:
                updateUserInfo();
                break;
        }
    }

    @OnClick(R.id.seeting_item)
    public void seetingInfo() {
        // When Utils.checkLogin returns false the screen is not opened; the same guard precedes
        // most navigation handlers below.
        if (!Utils.checkLogin(getActivity(), getContext(), getResources())) return;

        startActivity(new Intent(getContext(), SeetingActivity.class));
    }

    @OnClick(R.id.userFeedBack)
    public void userBack() {
        if (!Utils.checkLogin(getActivity(), getContext(), getResources())) return;
        startActivity(new Intent(getContext(), FeedBackActivity.class));
    }

    @OnClick(R.id.mcoupon)
    public void userCoupon() {
        if (!Utils.checkLogin(getActivity(), getContext(), getResources())) return;
        startActivity(new Intent(getContext(), CouponActivity.class));
    }

    @OnClick(R.id.mshare)
    public void shareRegister() {
        if (!Utils.checkLogin(getActivity(), getContext(), getResources())) return;

        startActivity(new Intent(getContext(), ShareRegisterActivity.class));
    }

    @OnClick(R.id.mMessageItem)
    public void userMessage() {
        if (!Utils.checkLogin(getActivity(), getContext(), getResources())) return;

        startActivity(new Intent(getContext(), MyMessageAcitvity.class));
    }

    @OnClick(R.id.helpUs)
    public void helpBack() {
        if (!Utils.checkLogin(getActivity(), getContext(), getResources())) return;
        Intent intent = new Intent(getContext(), HelpActivity.class);
        // HelpActivity reads the page address from the "url" extra.
        intent.putExtra("url", ConstantUtils.HELP_URL);
        startActivity(intent);
    }

    @OnClick(R.id.mMessageService)
    public void serviceClick() {

        // Customer service is gated on notifications being enabled. If they are off, a confirm
        // dialog offers this app's system settings, and the login check is not reached.
        boolean enabled = NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
        if (!enabled) {
            final Dialog alertDialog = new Dialog(getContext(), R.style.DialogStyle);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View v = inflater.inflate(R.layout.dialog_confrim_layout, null);
            TextView titleTv = v.findViewById(R.id.pay_info);
            titleTv.setText("客服功能需要打开APP通知功能？");
            TextView btnCancle = v.findViewById(R.id.btn_no);
            btnCancle.setText("取消");
            btnCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            TextView btnOk = v.findViewById(R.id.btn_ok);
            btnOk.setText("确定");
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // The settings page is started in its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        // A "package" URI built from this app's package name opens its details
                        // page, where notifications can be turned on.
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        intent.putExtra("com.android.settings.ApplicationPkgName", getContext().getPackageName());
                    }
                    startActivity(intent);
                    alertDialog.dismiss();
                }
            });
            alertDialog.setContentView(v);
            Window dialogWindow = alertDialog.getWindow();
            // If the dialog has no window it is never shown, and the tap has no visible effect.
            if (dialogWindow == null) return;
            dialogWindow.setGravity(Gravity.CENTER);
            alertDialog.show();
            // Returning here keeps the service screen closed until notifications are on.
            return;
        }
        if (!Utils.checkLogin(getActivity(), getContext(), getResources())) return;
        startActivity(new Intent(getContext(), ServiceActivity.class));
    }

    /**
     * Opens profile editing with no login check, unlike most handlers here.
     */
    public void updateUserInfo() {
        startActivity(new Intent(getContext(), UpdateUserInfoAcitvity.class));
    }

    public void myQuestionList() {
        if (!Utils.checkLogin(getActivity(), getContext(), getResources())) return;

        startActivity(new Intent(getContext(), MyQuestionAcitvity.class));
    }

    @OnClick(R.id.mFocusBtn)
    public void myFocusList() {
        if (!Utils.checkLogin(getActivity(), getContext(), getResources())) return;
        startActivity(new Intent(getContext(), FocusActivity.class));
    }

    @OnClick(R.id.mcollect)
    public void myCollentList() {
        if (!Utils.checkLogin(getActivity(), getContext(), getResources())) return;
        startActivity(new Intent(getContext(), MyCollectAcitvity.class));
    }

    private void openVip() {
        VipUtils vipUtils = new VipUtils();
        vipUtils.showVip(getActivity(), getContext(), getResources());
    }

    private void gotoLogin() {
        final LoginDialog loginDialog = new LoginDialog(getActivity(), getContext(), getResources());
        //设置焦点
        loginDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                loginDialog.setFouceUI();
            }
        });
        loginDialog.show();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each return to this fragment, so changes made on the screens opened from here
        // appear when coming back.
        getUserData();
    }

    /**
     * 获取用户信息
     */
    public void getUserData() {
        // With a token, the redraw waits for the presenter's reply, so earlier values stay on
        // screen while the request is pending; without a token, the logged-out layout is drawn
        // immediately.
        if (userInfo.getToken() != null && userInfo.getToken().length() > 0) {
            HashMap<String, Object> mapdata = new HashMap<>();
            mapdata.put("token", userInfo.getToken());
            // The reply arrives in onUserInfoViewSuccess or onUserInfoViewError, and each of them
            // redraws the panel.
            userInfoPresenter.postJsonHttp(getContext(), ConstantUtils.API_GET_USER_INFO_BUY_TOKEN, Utils.getRequestBody(mapdata));
        } else {
            setMyFragmentUI();
        }

    }


    @Override
    public void onUserInfoViewSuccess(String data) {
        //设置用户信息
        if (Utils.optString(getActivity(), getContext(), data) == 0) {
            // The token is not among the copied fields, so the session token stays as it was.
            final UserInfoBean.DataBean resusltdata = new Gson().fromJson(data, UserInfoBean.class).getData();
            userInfo.setFillCompanyInfo(resusltdata.isFillCompanyInfo());
            userInfo.setUserId(resusltdata.getUserId());
            userInfo.setName(resusltdata.getName());
            userInfo.setPhone(resusltdata.getPhone());
            userInfo.setSex(resusltdata.getSex());
            userInfo.setVipStatus(resusltdata.isVipStatus());
            userInfo.setVipPriceName(resusltdata.getVipPriceName());
            userInfo.setProfilePhoto(resusltdata.getProfilePhoto());
            userInfo.setFocusCount(resusltdata.getFocusCount());
            userInfo.setCollectCount(resusltdata.getCollectCount());
            userInfo.setQuestionCount(resusltdata.getQuestionCount());
            userInfo.setCompanyName(resusltdata.getCompanyName());
            userInfo.setTaxNumber(resusltdata.getTaxNumber());
        }
        setMyFragmentUI();
    }

    @Override
    public void onUserInfoViewError() {
        // On failure, the panel shows whatever the singleton held before the request.
        setMyFragmentUI();
    }
}
