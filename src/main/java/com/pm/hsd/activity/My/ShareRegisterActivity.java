/*
 * Shows the user's invite-registration link as text and as a QR code, with actions to save the QR
 * image and copy the link. initData takes the link cached in the SWUserInfo singleton, or fetches
 * it from the server and caches it there. showQrCode then renders the link into the bitmap and url
 * fields. saveToPhone and copyUrl read those same fields, so they act on whatever the last render
 * stored.
 */
package com.pm.hsd.activity.My;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pm.hsd.R;
import com.pm.hsd.base.BaseActivity;
import com.pm.hsd.bean.CommonBean;
import com.pm.hsd.model.SWUserInfo;
import com.pm.hsd.presenter.CommonPresenter;
import com.pm.hsd.utils.BitmapUtil;
import com.pm.hsd.utils.ConstantUtils;
import com.pm.hsd.utils.Utils;
import com.pm.hsd.view.LoadingView;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

public class ShareRegisterActivity extends BaseActivity {

    @BindView(R.id.mIvQRcode)
    ImageView mIvQRcode;
    /**
     * Last QR image produced by showQrCode; saveToPhone writes this bitmap to storage.
     */
    Bitmap bitmap;
    @BindView(R.id.title_name_1)
    TextView title_name;
    Dialog mShowLoading;
    CommonPresenter commonPresenter;
    private String url;
    @BindView(R.id.shareUrlText)
    TextView shareUrlText;
    Dialog dialog;

    @Override
    public int getResId() {
        return R.layout.activity_share_register;
    }

    @Override
    public void initView() {
        title_name.setText("邀请注册");
        commonPresenter = new CommonPresenter();
    }

    @Override
    public void setListener() {

    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @OnClick(R.id.saveTophone)
    public void saveToPhone(View view) {
        // The folder is the EXTERNAL_STORAGE environment variable plus "/hsd/". Each save uses a
        // random UUID file name, so repeated saves create new files instead of replacing one.
        String folderPath = System.getenv("EXTERNAL_STORAGE") + "/hsd/";
        File storagePath = new File(folderPath);
        if (!storagePath.exists()) {
            storagePath.mkdirs();
        }
        Boolean isSave = BitmapUtil.saveBitmap(bitmap, folderPath + UUID.randomUUID().toString() + ".png");
        // Only success is reported; a failed save shows nothing.
        if (isSave) {
            ToastView("保存成功");
        }
    }

    @Override
    public void initData() {
        url = SWUserInfo.getInstance().getShareUrl();
        // A cached link skips the network call entirely.
        if (url != null && url.length() > 0) {//有二维码链接
            showQrCode(url);
        } else {
            mShowLoading = LoadingView.showLoading(this, "正在加载中.....");
            HashMap<String, Object> params = new HashMap<>();
            // The request body is built from an empty map. A result code of 0 counts as success,
            // and the data field is then the link, which is cached for later visits.
            commonPresenter.postJsonHttp(this, ConstantUtils.API_SYS_INVITEREGISTRATIONLINK, Utils.getRequestBody(params), new CommonPresenter.ICommonView() {
                @Override
                public void onCommonSuccess(String result) {
                    int code = Utils.optString(getActivity(), ShareRegisterActivity.this, result);
                    mShowLoading.hide();
                    mShowLoading.dismiss();
                    if (code == 0) {
                        CommonBean bean = new Gson().fromJson(result, CommonBean.class);
                        url = bean.getData();
                        SWUserInfo.getInstance().setShareUrl(url);
                        showQrCode(url);
                    }

                }

                @Override
                public void onCommonError() {
                    mShowLoading.dismiss();
                }
            });
        }


    }

    private void showQrCode(String url) {
        // A null or empty link leaves the image and text as they were; 400 is the size handed to
        // the encoder.
        if (url != null && url.length() > 0) {
            bitmap = BitmapUtil.encodeAsBitmap(url, 400);
            mIvQRcode.setImageBitmap(bitmap);
            shareUrlText.setText(url);
        }
    }

    @OnClick(R.id.copBtnClick)
    public void copyUrl() {
        // Copies whatever the url field holds at the moment of the click.
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cm.setText(url);
        ToastView("复制成功!");
    }

}
