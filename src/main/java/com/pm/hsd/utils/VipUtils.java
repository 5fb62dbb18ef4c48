/*
 * Shows a VIP purchase dialog and runs the payment flow behind it. The card list is fetched
 * through VipCardPresenter and shown in a cover-flow view, with a remark list for the card in
 * focus. After the buy button is pressed, the Alipay or WeChat button asks the server for a signed
 * order for the card at currentposion, then hands it to that payment SDK. gotoSuccess is reached
 * from the Alipay handler, from an order that needs no payment, or from the "com.wx.pay.vip"
 * broadcast. It marks the user as VIP, broadcasts "com.sw.login" and closes the dialog. showVip
 * must run first, because it registers the receiver and sets activity, mcontext, dialog and the
 * views that every other method uses.
 */
package com.pm.hsd.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.pm.hsd.R;
import com.pm.hsd.adapter.VipCardAdapter;
import com.pm.hsd.adapter.VipRemarkAdapter;
import com.pm.hsd.bean.AlipayBean;
import com.pm.hsd.bean.CouponBean;
import com.pm.hsd.bean.VipCardBean;
import com.pm.hsd.bean.WxpayBean;
import com.pm.hsd.model.PayResult;
import com.pm.hsd.model.SWUserInfo;
import com.pm.hsd.presenter.CommonPresenter;
import com.pm.hsd.presenter.VipCardPresenter;
import com.pm.hsd.view.LoadingView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import recycler.coverflow.CoverFlowLayoutManger;
import recycler.coverflow.RecyclerCoverFlow;

/**
 * Implements IVipCardView so that the VipCardPresenter created in showVip can report the card-list
 * response to onVipCardViewSuccess or onVipCardViewError.
 */
public class VipUtils implements VipCardPresenter.IVipCardView {
    RecyclerCoverFlow mcardView;
    RecyclerView mVipCardRemark;
    Button mnow_buy_btn;
    ImageView mcloseBtn;
    Context mcontext;
    VipRemarkAdapter vipRemarkAdapter;
    private VipCardAdapter vipCardAdapter;
    private VipCardPresenter vipCardPresenter;
    /**
     * Holds the cards from the last successful list response; VipCardAdapter shares this instance,
     * and currentposion indexes into it.
     */
    private List<VipCardBean.DataBean> vipCardList = new ArrayList<>();
    /**
     * Shared by reference with vipRemarkAdapter, so changeVipRemark edits it in place rather than
     * replacing it, and the adapter sees the new rows after notifyDataSetChanged.
     */
    private List<String> contentRemarkList = new ArrayList<>();
    AlertDialog dialog;
    View rootView;
    LinearLayout mtipContent, tmipPayContent;
    TextView aliplay_btn, mwxpayBtn;
    ICallBack iCallBack;
    private IWXAPI mWxapi;
    Activity activity;
    private Dialog mShowLoading;
    /**
     * Index of the card in focus, set to 0 on open and updated by the cover-flow listener; both
     * pay buttons and gotoSuccess read it to pick the card.
     */
    private int currentposion;


    /**
     * Sets up one purchase session: it registers the WeChat result receiver, starts the card
     * request, shows the dialog and binds every click handler. The resources argument is not read.
     */
    public void showVip(final Activity activity, final Context context, Resources resources) {
        IntentFilter intentFilter = new IntentFilter("com.wx.pay.vip");
        // The WeChat SDK result is delivered as a "com.wx.pay.vip" broadcast rather than a
        // callback, so the receiver must be live before any payment; gotoSuccess unregisters it.
        activity.registerReceiver(wxpaySuccessReceiver, intentFilter);
        this.activity = activity;
        this.mcontext = context;
        // The presenter must exist before getCardData, which posts through it.
        vipCardPresenter = new VipCardPresenter(this);
        getCardData();
        dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        // The dialog is shown before its window content is replaced at the end of this method, so
        // rootView takes the place of the default alert layout.
        dialog.show();
        vipRemarkAdapter = new VipRemarkAdapter(context, contentRemarkList);

        rootView = View.inflate(activity, R.layout.vip_layout, null);
        mcardView = rootView.findViewById(R.id.cardView);
        mVipCardRemark = rootView.findViewById(R.id.mVipCardRemark);
        mnow_buy_btn = rootView.findViewById(R.id.now_buy_btn);
        mtipContent = rootView.findViewById(R.id.tipContent);
        tmipPayContent = rootView.findViewById(R.id.tipContent1);
        mcloseBtn = rootView.findViewById(R.id.closeBtn);
        aliplay_btn = rootView.findViewById(R.id.aliplay_btn);
        mVipCardRemark.setLayoutManager(new LinearLayoutManager(context));
        mVipCardRemark.setAdapter(vipRemarkAdapter);
        mwxpayBtn = rootView.findViewById(R.id.wxpayBtn);

        mcardView.smoothScrollToPosition(0);
        currentposion = 0;
        // Each newly centred card updates currentposion and reloads the remark list from that
        // card's notes.
        mcardView.setOnItemSelectedListener(new CoverFlowLayoutManger.OnSelected() {
            @Override
            public void onItemSelected(int position) {
                currentposion = position;
                changeVipRemark(position);
            }
        });
        mcloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Switches the tip panel for the payment panel, makes the adapter draw prices, and sets
        // the card view height to 610 pixels before the cards are redrawn.
        mnow_buy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mtipContent.setVisibility(View.GONE);
                tmipPayContent.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mcardView.getLayoutParams();
                layoutParams.height = 610;
                vipCardAdapter.setShowVipPrice(true);
                mcardView.setLayoutParams(layoutParams);
                vipCardAdapter.notifyDataSetChanged();
            }
        });
        // Posts the chosen card's id and coupon id to the Alipay sign endpoint. For example, card
        // id 12 with no coupon sends vipPriceId 12 and couponId 0.
        aliplay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonPresenter p = new CommonPresenter();
                HashMap param = new HashMap();
                VipCardBean.DataBean dataBean = vipCardList.get(currentposion);
                param.put("vipPriceId", dataBean.getId());
                CouponBean.DataBean coupon = dataBean.getCoupon();
                long couponId = coupon != null ? coupon.getId() : 0;
                mShowLoading = LoadingView.showLoading(mcontext, "请稍后...");
                param.put("vipPriceId", dataBean.getId());
                param.put("couponId", couponId);
                p.postJsonHttp(mcontext, ConstantUtils.API_ALIPY_SIGN_PAY, Utils.getRequestBody(param), new CommonPresenter.ICommonView() {
                    @Override
                    public void onCommonSuccess(String result) {
                        mShowLoading.dismiss();
                        // A non-zero code shows the server's "message" field, and a generic
                        // failure toast is shown if the body is not valid JSON; only code 0 goes
                        // on to parse an order.
                        int resultCode = Utils.optString(activity, context, result);
                        LoadingView.dismissLoading(mShowLoading);
                        if (resultCode != 0) {
                            try {
                                String message = new JSONObject(result).optString("message");
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                Toast.makeText(mcontext, "支付失败，稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            AlipayBean alipayBean = new Gson().fromJson(result, AlipayBean.class);
                            // When the server reports that no payment is needed, for example when
                            // a coupon covers the price, the purchase completes at once without
                            // opening the SDK.
                            if (alipayBean.getData().getNeedPay()) {
                                String alipayStr = alipayBean.getData().getOrderInfo();
                                goAlipay(alipayStr);
                            } else {
                                gotoSuccess();
                            }
                        }
                    }


                    @Override
                    public void onCommonError() {
                        mShowLoading.dismiss();
                        Toast.makeText(mcontext, "支付失败，稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        // Same request shape as the Alipay button but sent to the WeChat sign endpoint; the reply
        // holds a structured order object instead of an order string.
        mwxpayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonPresenter p = new CommonPresenter();
                HashMap param = new HashMap();
                VipCardBean.DataBean dataBean = vipCardList.get(currentposion);
                param.put("vipPriceId", dataBean.getId());
                CouponBean.DataBean coupon = dataBean.getCoupon();
                long couponId = coupon != null ? coupon.getId() : 0;
                mShowLoading = LoadingView.showLoading(mcontext, "请稍后...");
                param.put("vipPriceId", dataBean.getId());
                param.put("couponId", couponId);
                p.postJsonHttp(mcontext, ConstantUtils.API_WX_SIGN_PAY, Utils.getRequestBody(param), new CommonPresenter.ICommonView() {
                    @Override
                    public void onCommonSuccess(String result) {
                        mShowLoading.dismiss();
                        int resultCode = Utils.optString(activity, context, result);
                        LoadingView.dismissLoading(mShowLoading);
                        if (resultCode != 0) {
                            try {
                                String message = new JSONObject(result).optString("message");
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                Toast.makeText(mcontext, "支付失败，稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            WxpayBean wxpayBean = new Gson().fromJson(result, WxpayBean.class);
                            if (wxpayBean.getData().getNeedPay()) {
                                WxpayBean.DataBean.OrderInfo data = wxpayBean.getData().getOrderInfo();
                                // goWXPay does not report the outcome; completion arrives later
                                // through wxpaySuccessReceiver.
                                goWXPay(data);
                            } else {
                                gotoSuccess();
                            }
                        }
                    }


                    @Override
                    public void onCommonError() {
                        mShowLoading.dismiss();
                        Toast.makeText(mcontext, "支付失败，稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });


            }


        });
        dialog.getWindow().setContentView(rootView);


    }

    /**
     * Builds a WeChat PayReq from the server-signed fields and sends it on a worker thread; a null
     * order does nothing. The timestamp is turned into a string because PayReq takes string
     * fields, and the package value is the fixed "Sign=WXPay". Only whether sendReq was accepted
     * is logged; the payment outcome is not.
     */
    private void goWXPay(final WxpayBean.DataBean.OrderInfo data) {
        Gson gson = new Gson();
        if (data != null) {
            String partnerId = data.getPartnerid();
            mWxapi = WXAPIFactory.createWXAPI(mcontext, null);
            mWxapi.registerApp("WX_APP_ID_PLACEHOLDER");
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayReq request = new PayReq();
                    request.appId = "WX_APP_ID_PLACEHOLDER";
                    request.partnerId = data.getPartnerid();
                    request.prepayId = data.getPrepayid();
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = data.getNoncestr();
                    request.timeStamp = data.getTimestamp() + "";
                    request.sign = data.getSign();
                    Log.i("af", mWxapi.sendReq(request) + "");
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * 调用支付宝支付
     */
    private void goAlipay(final String alipayStr) {
        // A null order string shows a signing-failure toast and starts no thread.
        if (alipayStr != null) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // PayTask.payV2 blocks until the Alipay flow ends, so it runs off the UI
                    // thread, and its result map is handed back through mHandler with what = 100.
                    PayTask alipay = new PayTask(activity);
                    Map<String, String> result = alipay.payV2(alipayStr, true);
                    Message msg = new Message();
                    msg.what = 100;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            Toast.makeText(mcontext, "签名失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives the Alipay result map on the Looper of the thread that built this object, so toasts
     * and dialog changes happen there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The callback is optional and is called only on this Alipay success path,
                        // before gotoSuccess.
                        if (iCallBack != null) {
                            iCallBack.success();
                        }
                        gotoSuccess();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            // Status "6001" gets a cancel toast; every other status other than
                            // "9000" gets a failure toast.
                            Toast.makeText(activity, "支付取消", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值视为支付失败
                            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Unregisters the WeChat receiver, then records VIP status and the name of the card at
     * currentposion in the SWUserInfo singleton. It then broadcasts "com.sw.login", shows a toast
     * and closes the dialog.
     */
    public void gotoSuccess() {
        activity.unregisterReceiver(wxpaySuccessReceiver);
        VipCardBean.DataBean dataBean = vipCardList.get(currentposion);
        Intent intent2 = new Intent();
        SWUserInfo.getInstance().setVipStatus(true);
        SWUserInfo.getInstance().setVipPriceName(dataBean.getName());
        intent2.setAction("com.sw.login");
        activity.sendBroadcast(intent2);
        Toast.makeText(mcontext, "成功购买", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    /**
     * Any broadcast matching the filter registered in showVip counts as a completed WeChat
     * payment.
     */
    BroadcastReceiver wxpaySuccessReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            gotoSuccess();
        }
    };


    /**
     * Requests the card list with an empty parameter map; the reply comes back through
     * onVipCardViewSuccess or onVipCardViewError.
     */
    private void getCardData() {
        HashMap param = new HashMap();
        vipCardPresenter.postJsonHttp(mcontext, ConstantUtils.API_SEARCH_VIP_LIST, Utils.getRequestBody(param));


    }

    /**
     * A result code of 0 replaces the card list, attaches a new VipCardAdapter to the cover-flow
     * view and shows the first card's remarks, in line with currentposion starting at 0. Any other
     * code leaves the view unchanged.
     */
    @Override
    public void onVipCardViewSuccess(String result) {
        int resultCode = Utils.optString(activity, mcontext, result);
        if (resultCode == 0) {
            VipCardBean vipCardBean = new Gson().fromJson(result, VipCardBean.class);
            List<VipCardBean.DataBean> data = vipCardBean.getData();
            // Clearing and refilling keeps the same list instance, which currentposion and the
            // adapters rely on.
            vipCardList.clear();
            vipCardList.addAll(data);
            vipCardAdapter = new VipCardAdapter(mcontext, vipCardList);
            mcardView.setAdapter(vipCardAdapter);
            changeVipRemark(0);
        }
    }

    /**
     * Replaces the remark rows with the note list of the card at the given position, which must be
     * a valid index into vipCardList.
     */
    private void changeVipRemark(int position) {
        contentRemarkList.clear();
        VipCardBean.DataBean dataBean = vipCardList.get(position);
        List<String> note = dataBean.getNote();
        contentRemarkList.addAll(note);
        vipRemarkAdapter.notifyDataSetChanged();
    }

    /**
     * Errors are ignored, so a failed list request leaves the card view with no adapter.
     */
    @Override
    public void onVipCardViewError() {

    }

    /**
     * Lets the caller react to a successful Alipay payment; setCallbak registers it, and the
     * WeChat path does not call it.
     */
    public interface ICallBack {
        void success();
    }

    public void setCallbak(ICallBack callbak) {
        this.iCallBack = callbak;
    }
}
