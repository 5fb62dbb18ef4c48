/*
 * Lets the signed-in user edit their name, company name and tax number, replace their avatar, and
 * save them. initData fills the fields from the SWUserInfo singleton. Tapping the icon opens an
 * image picker; the chosen image is previewed, compressed with Luban and uploaded on a background
 * thread, and the path the server returns is kept in userImage. The right title button checks the
 * three fields and posts them, plus userImage when set, through UniversalPresenter. onDataSuccess
 * copies the saved values back into SWUserInfo and closes the screen a second later; userImage,
 * userName, compeyName and compeyServiceNo carry state between these steps.
 */
package com.pm.hsd.activity.My;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pm.hsd.R;
import com.pm.hsd.base.BaseActivity;
import com.pm.hsd.bean.ImageUploadBean;
import com.pm.hsd.model.SWUserInfo;
import com.pm.hsd.presenter.UniversalPresenter;
import com.pm.hsd.utils.ConstantUtils;
import com.pm.hsd.utils.Utils;
import com.pm.hsd.view.CircleImageView;
import com.pm.hsd.view.LoadingView;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Function:修改或者完善用户基本资料
 */

public class UpdateUserInfoAcitvity extends BaseActivity implements UniversalPresenter.IUUniversalView{


    @BindView(R.id.title_name_1)
    TextView title_name;

    @BindView(R.id.title_name_2)
    TextView rightBtn;
    /**
     * Created anew on each save; this activity is its view, so results arrive in onDataSuccess or
     * onDataError.
     */
    private UniversalPresenter presenter;
    /**
     * Shown while the save request runs and closed by either result callback.
     */
    private Dialog mSvaedialog;

    /**
     * Read from SWUserInfo in setUserInfo; head_pic may be rewritten to a full URL for display
     * only.
     */
    private String user_name, head_pic;
    @BindView(R.id.mUserIcon)
    CircleImageView mUserIcon;
    @BindView(R.id.mUserName)
    EditText mUserName;
    @BindView(R.id.mServiceName)
    EditText mServiceName;
    @BindView(R.id.mServiceNo)
    EditText mServiceNo;
    private SWUserInfo userInfo;

    /**
     * Set from the name field on each save attempt and written back to SWUserInfo after a
     * successful save.
     */
    String userName;
    /**
     * Assigned only after the field passes its empty check, so onDataSuccess stores exactly what
     * was sent.
     */
    private String compeyName;
    private String compeyServiceNo;

    /**
     * Picker result; only its first entry is previewed and compressed.
     */
    private List<LocalMedia> selectImageList = new ArrayList<>();
    /**
     * Upload dialog opened in compressionImage and closed by a compression error, by the upload
     * response, or by the final upload failure.
     */
    private Dialog loading;
    /**
     * Sent as "avatar" on save. It starts as the stored profile photo, before any base URL is
     * prefixed, and is replaced by the server path after an upload succeeds. While null, no avatar
     * field is sent.
     */
    private String userImage=null;



    private List<String> imgs = new ArrayList<>();

    @Override
    public int getResId() {
        return R.layout.activity_update_userinfo;
    }

    @Override
    public void initView() {
        userInfo = SWUserInfo.getInstance();
        title_name.setText("修改资料");
        // The right title text serves as the save button.
        rightBtn.setText("完成");
        rightBtn.setTextColor(getResources().getColor(R.color.color_FF4C45));
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveUserInfo();
            }
         });
    }


    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
           finish();
        }
    }


    /**
     * Checks the name, then the company name, then the tax number. The first empty one shows a
     * toast and stops before any dialog or request; text made only of spaces counts as filled.
     * With all three set, e.g. name "x", companyName "y", taxNumber "z", plus avatar when
     * userImage is set, the map is turned into a body by Utils.getRequestBody and posted to
     * UPDATE_USER_INFO.
     */
    private void saveUserInfo() {
        HashMap<String, Object> params = new HashMap<>();
        userName = mUserName.getText().toString();
        if ("".equals(userName)) {
            ToastView("用户名不能为空");
            return;
        }
        params.put("name", userName);
        String compeyName = mServiceName.getText().toString();
        if ("".equals(compeyName)) {
            ToastView("企业名不能为空");
            return;
        }
        params.put("companyName", compeyName);
        this.compeyName=compeyName;
        String compeyServiceNo = mServiceNo.getText().toString();
        if ("".equals(compeyServiceNo)) {
            ToastView("税号不能为空");
            return;
        }
        params.put("taxNumber", compeyServiceNo);
        this.compeyServiceNo=compeyServiceNo;

        if (userImage!=null){
            params.put("avatar", userImage);
        }
        // The dialog must exist before the request starts, since both result callbacks dismiss it.
        mSvaedialog = LoadingView.showLoading(UpdateUserInfoAcitvity.this, "正在保存...");
        presenter = new UniversalPresenter(this);
        presenter.postJsonHttp(UpdateUserInfoAcitvity.this, ConstantUtils.UPDATE_USER_INFO, Utils.getRequestBody(params));
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {
        setUserInfo();
    }

    private void setUserInfo() {
        getIntent();
        user_name = userInfo.getName();
        head_pic = userInfo.getProfilePhoto();
        // userImage keeps the path as stored, so saving without picking a new image resends the
        // same avatar value.
        userImage=head_pic;
        if (head_pic != null && !"".equals(head_pic.trim())) {
            // head_pic中图片不是完整的路径时，重新拼接baseURL和imagePath
            if (!Utils.isTopURL(head_pic)) {
                head_pic = ConstantUtils.IMG_IP + head_pic;
            }
            // 加载头像图片
            Glide.with(this).load(head_pic)
                    .error(Glide.with(this).load(R.mipmap.user_default_icon_90))
                    .into(mUserIcon);
        } else {
            mUserIcon.setImageResource(R.mipmap.user_default_icon_90);
        }
        mUserName.setText(user_name);
        mUserName.setSelection(mUserName.getText().toString().length());

        // Once a company name is stored, both company fields are locked, leaving only the name and
        // avatar editable.
        if (userInfo.getCompanyName()!=null&& userInfo.getCompanyName().length()>0){
            mServiceName.setEnabled(false);
            mServiceNo.setEnabled(false);
        }
        // A null value shows as empty text, so a user without company data must fill in both
        // fields before saving.
        mServiceName.setText(userInfo.getCompanyName());
        mServiceNo.setText(userInfo.getTaxNumber());


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields and attaches the click handlers for this
        // activity.
        ButterKnife.bind(this);
    }




    @OnClick(R.id.mUserIcon)
    public void onViewClicked() {
        // Clearing first makes the picker open with nothing preselected.
        selectImageList.clear();
        // Allows exactly one image, camera included; request code 909 is matched in
        // onActivityResult.
        PictureSelector.create(UpdateUserInfoAcitvity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .previewImage(true)
                .isCamera(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .sizeMultiplier(0.5f)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")
                .selectionMedia(selectImageList)
                .previewEggs(true)
                .forResult(909);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request 909 is handled; a cancelled picker leaves the icon and
        // userImage unchanged.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 909:
                        // 图片选择结果回调
                        selectImageList = PictureSelector.obtainMultipleResult(data);
                        // The preview appears before the upload starts, so the icon changes even
                        // if the upload later fails.
                        setImage(selectImageList.get(0));
                        if (selectImageList.size() != 0) {
                            compressionImage();
                        }
                        break;
                }
                break;
        }
    }


    /**
     * Chooses the file to preview: the crop when it is cropped but not compressed, the compressed
     * file whenever it is compressed, otherwise the original. Glide centre-crops it into the icon
     * over a grey placeholder and caches it on disk.
     */
    public void setImage(LocalMedia media) {
        media.getMimeType();
        String path;
        if (media.isCut() && !media.isCompressed()) {
            path = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
            path = media.getCompressPath();
        } else {
            path = media.getPath();
        }
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.color_F6F6F6)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this).load(path).apply(requestOptions).into(mUserIcon);
    }





    /**
     * 图片压缩后上传
     */
    private void compressionImage() {
        loading = LoadingView.showLoading(this, "图片上传中...");
        // Compression always starts from the original path, not from the crop or compressed path
        // used for the preview.
        String img_path = selectImageList.get(0).getPath();
        final File file = new File(img_path);
        // Luban returns files under 100 KB uncompressed; the listener drives the rest of the
        // upload.
        Luban.with(this)
                .load(file)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showTAG("压缩开始前调用，可以在方法内启动 loading UI");
                    }

                    @Override
                    public void onSuccess(File files) {
                        // A result that arrives after the activity is finishing or destroyed is
                        // dropped and no upload starts.
                        if (UpdateUserInfoAcitvity.this != null && !UpdateUserInfoAcitvity.this.isFinishing()) {
                            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && UpdateUserInfoAcitvity.this.isDestroyed())) {
                                return;
                            }
                        } else {
                            return;
                        }
                        showTAG("压缩成功后调用，返回压缩后的图片文件");
                        // The upload is started from a new thread, and OkHttp's enqueue then
                        // delivers its callbacks on its own threads.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                submitImage(files);
                            }
                        }).start();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showTAG("当压缩过程出现问题时调用");
                        LoadingView.dismissLoading(loading);
                        ToastView("图片上传失败");
                    }
                }).launch();
    }

     /**
      * Uploads the file as multipart field "file", with the token in the query string. The dialog
      * opened in compressionImage is dismissed when the upload ends, and a failure shows a toast.
      */
     private void submitImage(File file) {
         MultipartBody requestBody = new MultipartBody.Builder()
                 .setType(MultipartBody.FORM)
                 .addFormDataPart("file", file.getName(),
                         RequestBody.create(MediaType.parse("image/*"), file))
                 .addFormDataPart("root", "1")
                 .build();
         Request request = new Request.Builder()
                         .url(ConstantUtils.API_UPLOAD_FILE_TO_SERVER + "?bizType=2" + "&token=" +
                                 SWUserInfo.getInstance().getToken())
                         .post(requestBody)
                         .build();


         // A new client is built for each upload with 10 s connect and 20 s read timeouts; the
         // retry below reuses this client.
         OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                 //设置超时
                 .connectTimeout(10, TimeUnit.SECONDS)
                 .readTimeout(20, TimeUnit.SECONDS)
                 .build();

         Call call = okHttpClient.newCall(request);
         call.enqueue(new Callback() {
             private boolean retried;//超时已重试过

             @Override
             public void onFailure(Call call, final IOException e) {
                 showTAG("访问失败!" + e);
                 // The first timeout cancels every call on this client, clears its connection pool
                 // and re-enqueues the same request with this callback, once. Any other failure, or
                 // a second timeout, ends the upload: the loading dialog closes and a toast says so.
                 if ( e instanceof SocketTimeoutException && !retried){//超时后重新请求
                     retried = true;
                     okHttpClient.dispatcher().cancelAll();
                     okHttpClient.connectionPool().evictAll();
                     okHttpClient.newCall(request).enqueue(this);
                 } else {
                     runOnUiThread(new Runnable() {
                         @Override
                         public void run() {
                             LoadingView.dismissLoading(loading);
                             ToastView("图片上传失败");
                         }
                     });
                 }
                 if(e instanceof ConnectException){

                 }
             }

             @Override
             public void onResponse(Call call, Response response) throws IOException {
                 // The body is read in full once. With code 0, Gson maps it to ImageUploadBean,
                 // and its data becomes the avatar path sent with the next save. Any other answer,
                 // an error page or an empty body included, ends the upload as a failure does.
                 String result = response.body().string();
                 showTAG("onResponse: 访问成功!" + result);

                 LoadingView.dismissLoading(loading);
                 Gson gson = new Gson();

                 if (Utils.optString(getActivity(), UpdateUserInfoAcitvity.this, result) == 0) {
                     ImageUploadBean imageUploadBean = gson.fromJson(result, ImageUploadBean.class);
                     String imgPath = imageUploadBean.getData();
                     // Written on OkHttp's callback thread and read later on the UI thread when
                     // saving.
                     userImage=imgPath;
                 } else {
                     // A non-timeout IOException never triggers the retry, so this path shows the
                     // failure toast.
                     onFailure(call, new IOException(result));
                 }

             }
         });
     }

    /**
     * Results that arrive after the activity is finishing or destroyed are ignored. With code 0 it
     * copies userImage when set, along with the name, company name and tax number, into SWUserInfo
     * and marks company info as filled. It then posts message 0 so the handler finishes the screen
     * 1000 ms later.
     */
    @Override
    public void onDataSuccess(String json) {
        if (this== null || this.isFinishing()){
            return;
        }
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && this.isDestroyed())) {
            return;
        }
        showTAG("保存用户信息结果返回>>>>>>>" + json);
        int rel = Utils.optString(getActivity(),this,json);
        LoadingView.dismissLoading(mSvaedialog);
        if (rel == 0) {
            ToastView("用户信息修改成功");
            if (userImage!=null){
                userInfo.setProfilePhoto(userImage);
            }
            userInfo.setName(userName);
            userInfo.setCompanyName(compeyName);
            userInfo.setTaxNumber(compeyServiceNo);
            userInfo.setFillCompanyInfo(true);//是否填写公司信息

            // 稍后关闭页面
            handler.sendEmptyMessageDelayed(0, 1000);
        } else {
            ToastView("用户信息修改失败");
        }
    }

    /**
     * Network or parse failures of the save close its dialog; the form stays filled so the user
     * can retry.
     */
    @Override
    public void onDataError() {
        LoadingView.dismissLoading(mSvaedialog);
        ToastView("用户信息修改失败");
    }

    /**
     * Any message finishes the activity; only the delayed message from onDataSuccess is ever sent
     * here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            finish();
        }
    };
}
