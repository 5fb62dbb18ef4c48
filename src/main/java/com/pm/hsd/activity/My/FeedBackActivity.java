/*
 * Collects feedback text and up to three pictures, then posts them as JSON. The add cell in
 * GridImageAdapter opens the gallery, and the picked files come back to onActivityResult. Each
 * file is compressed with Luban and uploaded on its own. Each server path that comes back is
 * appended to the adapter's listImg on the UI thread. Submitting sends the text plus the paths
 * listImg holds at that moment as "picture" through CommonPresenter. A loading dialog stays up
 * until either callback arrives.
 */
package com.pm.hsd.activity.My;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pm.hsd.R;
import com.pm.hsd.adapter.GridImageAdapter;
import com.pm.hsd.base.BaseActivity;
import com.pm.hsd.bean.CommonBean;
import com.pm.hsd.bean.ImageUploadBean;
import com.pm.hsd.model.SWUserInfo;
import com.pm.hsd.presenter.CommonPresenter;
import com.pm.hsd.utils.ConstantUtils;
import com.pm.hsd.utils.Utils;
import com.pm.hsd.view.FullyGridLayoutManager;
import com.pm.hsd.view.LoadingView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 意见反馈：内容和最多三张图片，右上角按钮提交到 API_FEED_BACK_MSG
 */
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.title_name_1)
    TextView titleName;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_name_2)
    TextView rightTitleBtn;
    @BindView(R.id.mEvaluateContent)
    EditText mEvaluateContent;
    @BindView(R.id.mRecyclerViewImage)
    RecyclerView mRecyclerViewImage;

    /**
     * The picker's current selection. It is passed back to the picker as preselected media, and
     * each new result replaces it instead of merging.
     */
    private List<LocalMedia> selectImageList = new ArrayList<>();

    /**
     * Its listImg holds the uploaded server paths that submitFeedBack sends.
     */
    private GridImageAdapter gridImageAdapter;

    /**
     * Dialog from the latest submit; both request callbacks close it.
     */
    private Dialog loading;

    @Override
    public int getResId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView() {
        titleName.setText("意见反馈");
        rightTitleBtn.setText("提交");
        rightTitleBtn.setTextColor(getResources().getColor(R.color.color_FF4C45));

        // A tap on the add cell opens an images-only gallery with multiple selection, up to three,
        // and the current picks already checked. The result returns under request code 909.
        gridImageAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                PictureSelector.create(FeedBackActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(3)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .selectionMedia(selectImageList)
                        .forResult(909);
            }
        });
        // With three columns and a limit of three, every cell, including the add cell, sits on the
        // first row.
        mRecyclerViewImage.setLayoutManager(new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        // The adapter gets this same list object, not a copy.
        gridImageAdapter.setList(selectImageList);
        // Matches maxSelectNum(3), so the add cell goes away once the picker's limit is reached.
        gridImageAdapter.setSelectMax(3);
        mRecyclerViewImage.setAdapter(gridImageAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    /**
     * Hides the keyboard for any click. After that, only the back button and the right-hand title
     * button do anything.
     */
    public void onViewClicked(View view) {
        hideSoftKeyBoard();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.title_name_2:
                submitFeedBack();
                break;
        }
    }

    private void submitFeedBack() {
        String content = mEvaluateContent.getText().toString();
        // Only an empty string is refused; text made only of spaces still goes through.
        if (content.length() <= 0) {
            ToastView("请填写反馈内容");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        // The adapter's live list of uploaded paths goes in. It is empty when no picture has been
        // uploaded.
        map.put("picture", gridImageAdapter.getListImg());
        loading = LoadingView.showLoading(this, "提交中...");
        new CommonPresenter().postJsonHttp(this, ConstantUtils.API_FEED_BACK_MSG, Utils.getRequestBody(map), new CommonPresenter.ICommonView() {
            @Override
            public void onCommonSuccess(String resultString) {
                LoadingView.dismissLoading(loading);
                // A code of 0 from Utils.optString counts as success and closes the screen. Any
                // other code shows the message field of the reply parsed as CommonBean.
                if (Utils.optString(getActivity(), FeedBackActivity.this, resultString) == 0) {
                    ToastView("提交成功");
                    finish();
                } else {
                    ToastView(new Gson().fromJson(resultString, CommonBean.class).getMessage());
                }
            }

            @Override
            public void onCommonError() {
                // Closed on this path too, so a failed request does not leave the dialog on
                // screen.
                LoadingView.dismissLoading(loading);
                ToastView("提交失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 909 matches forResult in initView. A cancelled pick leaves the old selection and paths
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == 909) {
            selectImageList = PictureSelector.obtainMultipleResult(data);
            gridImageAdapter.setList(selectImageList);
            gridImageAdapter.notifyDataSetChanged();
            // 每次选择后重新压缩上传，已上传的地址先清空
            gridImageAdapter.getListImg().clear();
            // Each picked file is compressed and uploaded separately. With ignoreBy(100), Luban
            // does not compress files under 100 KB and passes the original file to onSuccess.
            for (LocalMedia media : selectImageList) {
                Luban.with(this)
                        .load(new File(media.getPath()))
                        .ignoreBy(100)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                submitImage(file);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Only logged, so this picture gets no server path and is left out
                                // of the submit.
                                showTAG("图片压缩失败" + e);
                            }
                        }).launch();
            }
        }
    }

    /**
     * 上传一张图片，返回的地址加入 getListImg
     */
    private void submitImage(File file) {
        MultipartBody mBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .addFormDataPart("root", "1")
                .build();
        // bizType and the token go in the query string. The token is the one SWUserInfo holds,
        // which BaseApplication restores at start.
        Request request = new Request.Builder().url(ConstantUtils.API_UPLOAD_FILE_TO_SERVER + "?" + "bizType=3&token=" + SWUserInfo.getInstance().getToken()).post(mBody).build();
        // enqueue runs the call off the main thread, and its callbacks also arrive on a background
        // thread.
        new OkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only logged; the picture stays in the grid, but its path never reaches listImg.
                showTAG("图片上传失败" + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on the background thread and takes the data field of the reply as the
                // stored path.
                final String data = new Gson().fromJson(response.body().string(), ImageUploadBean.class).getData();
                // listImg and the adapter change only on the UI thread, so appends from uploads
                // that finish together happen one at a time.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gridImageAdapter.getListImg().add(data);
                        gridImageAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }
}
