/*
 * Collects a question from the user: its text, at least one tag from a list fetched at start, and
 * up to three pictures that are compressed and uploaded as soon as they are picked. Tag taps copy
 * entries from tagsList into chosetagsList or remove them. Each picture goes through Luban
 * compression and an OkHttp multipart upload, then posts a message to handler, which on the main
 * thread stores the returned URL and counts down the batch. gotoNextPage reads the text, chosen
 * tag ids and URLs, then posts the question directly when a counselorId came in the Intent, or
 * hands them to QuestionChoseActivity.
 */
package com.pm.hsd.activity.Question;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pm.hsd.R;
import com.pm.hsd.adapter.ClassIfyChoseTagAdapter;
import com.pm.hsd.adapter.ClassIfyTagAdapter;
import com.pm.hsd.adapter.GridImageAdapter;
import com.pm.hsd.base.BaseActivity;
import com.pm.hsd.bean.ClassifyTagsBean;
import com.pm.hsd.bean.ImageUploadBean;
import com.pm.hsd.bean.QuestionBean;
import com.pm.hsd.model.SWUserInfo;
import com.pm.hsd.presenter.ClassifyTagsPresenter;
import com.pm.hsd.presenter.CommonPresenter;
import com.pm.hsd.utils.ConstantUtils;
import com.pm.hsd.utils.Utils;
import com.pm.hsd.view.AutoLineFeedLayoutManager;
import com.pm.hsd.view.FullyGridLayoutManager;
import com.pm.hsd.view.LoadingView;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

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
 * Implements the tag presenter's view interface, so the presenter reports the tag list through
 * onClassIfyTagsViewSuccess or onClassTagsIfyViewError.
 */
public class QuestionActivity extends BaseActivity implements ClassifyTagsPresenter.IClassIfyTagsView {

    /**
     * Fields marked with BindView are assigned by QuestionActivity_ViewBinding and set back to
     * null by its unbind, so they are only usable between those two calls.
     */
    @BindView(R.id.title_name_1)
    TextView titleName;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_name_2)
    TextView rightTitleBtn;
    @BindView(R.id.chosebtn)
    TextView mchosetagview;
    /**
     * Overlay holding the full tag list; chosebtn shows it and close_tag_icon hides it.
     */
    @BindView(R.id.bgchoseTags)
    RelativeLayout mbgchoseTags;
    @BindView(R.id.mtagRecyclerView)
    RecyclerView mtagRecyclerView;
    @BindView(R.id.mEvaluateContent)
    EditText mEvaluateContent;
    @BindView(R.id.mTagsView)
    RecyclerView mTagsView;
    @BindView(R.id.mRecyclerViewImage)
    RecyclerView mRecyclerViewImage;
    /**
     * Visible only when a counselor id was passed in; otherwise the title-bar text title_name_2 is
     * the way forward.
     */
    @BindView(R.id.nowsubmitQuestion)
    Button mnowsubmitQuestion;

    private ClassIfyTagAdapter classIfyTagAdapter;
    private ClassIfyChoseTagAdapter choseTagAdapter;
    private ClassifyTagsPresenter classifyTagsPresenter;
    /**
     * All tags from the server, replaced on each successful tag response; the tag click listener
     * reads it by adapter position, so its order must match classIfyTagAdapter's.
     */
    private List<ClassifyTagsBean.DataBean> tagsList = new ArrayList<>();

    /**
     * Pictures picked in the gallery; replaced by each gallery result and handed back to the
     * picker as the preselected set.
     */
    private List<LocalMedia> selectImageList = new ArrayList<>();

    private GridImageAdapter gridImageAdapter;

    private InputMethodManager imm;

    /**
     * Dialog shown while the question is posted directly to the server.
     */
    private Dialog loading;

    /**
     * The dialog of a batch of picture uploads, and how many of its pictures have no outcome yet.
     */
    private Dialog uploadLoading;
    /**
     * For three picked pictures it starts at 3; two URLs and one failure bring it to 0, and the
     * dialog closes.
     */
    private int uploadCount;

    @Override
    public int getResId() {
        return R.layout.activity_newquestion;
    }

    /**
     * Tags the user picked, in tap order; their ids become taxTypeIds or the tagsList extra in
     * gotoNextPage.
     */
    private List<ClassifyTagsBean.DataBean> chosetagsList = new ArrayList<>();

    //咨询师 id，从 Intent 中传入
    private long counselorId;


    @Override
    public void initView() {
        titleName.setText("我要提问");
        rightTitleBtn.setText("下一步");
        rightTitleBtn.setTextColor(getResources().getColor(R.color.color_FF4C45));

        // getLong yields 0 when the extra is missing, and 0 or a negative id is treated as no
        // counselor.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            counselorId = bundle.getLong("counselorId");
        }


        rightTitleBtn.setVisibility(View.GONE);
        mnowsubmitQuestion.setVisibility(View.GONE);
        //指定了咨询师时直接提交，否则进入下一步
        if (counselorId > 0) {
            mnowsubmitQuestion.setVisibility(View.VISIBLE);
        } else {
            rightTitleBtn.setVisibility(View.VISIBLE);
        }


        // The presenter gets this activity as its view, so tag results arrive at
        // onClassIfyTagsViewSuccess.
        classifyTagsPresenter = new ClassifyTagsPresenter(this);

        classIfyTagAdapter = new ClassIfyTagAdapter(this, tagsList);
        choseTagAdapter = new ClassIfyChoseTagAdapter(this, chosetagsList);
        // onAddImagePicClickListener is a field initialised at construction, so it is already set
        // when passed here.
        gridImageAdapter = new GridImageAdapter(this, onAddImagePicClickListener);

        mtagRecyclerView.setLayoutManager(new AutoLineFeedLayoutManager(this, true));
        mtagRecyclerView.setAdapter(classIfyTagAdapter);

        //解决嵌套滑动
        mtagRecyclerView.setNestedScrollingEnabled(false);
        mtagRecyclerView.setFocusable(false);

        mTagsView.setLayoutManager(new AutoLineFeedLayoutManager(this, true));
        mTagsView.setAdapter(choseTagAdapter);

        //解决嵌套滑动
        mTagsView.setNestedScrollingEnabled(false);
        mTagsView.setFocusable(false);

        //处理图片
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);

        mRecyclerViewImage.setLayoutManager(manager);

        // The adapter and the gallery picker both cap the selection at three pictures.
        gridImageAdapter.setList(selectImageList);
        gridImageAdapter.setSelectMax(3);
        mRecyclerViewImage.setAdapter(gridImageAdapter);

    }


    @OnClick({R.id.back, R.id.chosebtn, R.id.close_tag_icon, R.id.title_name_2})
    public void onViewClicked(View view) {
        // The keyboard is hidden before any of these clicks is handled, including leaving the
        // page.
        hideSoftKeyBoard();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.chosebtn:
                mbgchoseTags.setVisibility(View.VISIBLE);
                break;
            case R.id.close_tag_icon:
                mbgchoseTags.setVisibility(View.GONE);
                break;
            case R.id.title_name_2:
                //下一步
                gotoNextPage();
                break;
        }

    }

    /**
     * 隐藏输入法键盘
     */
    @Override
    public void hideSoftKeyBoard() {
        // Uses the focused view's window token; with no focused view nothing is hidden. The
        // InputMethodManager is fetched once and cached in imm.
        View view = getCurrentFocus();
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        }
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(
                    view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //进入下一步

    private void gotoNextPage() {
        // Validation runs text first, then tags. For example, empty text with two tags gives the
        // description prompt, while text with no tag gives the tag prompt; neither path sends
        // anything.
        hideSoftKeyBoard();
        String content = mEvaluateContent.getText().toString();

        if (content != null && content.length() > 0) {

            if (chosetagsList != null && chosetagsList.size() > 0) {

                // This local list hides the tagsList field and holds only the ids from
                // chosetagsList, in the order they were chosen.
                List<String> tagsList = new ArrayList<>();

                for (int i = 0; i < chosetagsList.size(); i++) {
                    tagsList.add(chosetagsList.get(i).getId());
                }


                Bundle bundle = new Bundle();
                bundle.putString("content", content);
                bundle.putStringArray("tagsList", tagsList.toArray(new String[tagsList.size()]));

                // Only uploads that have already reported a URL appear here; a picture still
                // uploading when the user submits is left out.
                List<String> listImg = gridImageAdapter.getListImg();

                // imageList is added only when there is at least one URL, so the next page gets no
                // such extra when nothing was uploaded.
                if (listImg != null && listImg.size() > 0) {
                    bundle.putStringArray("imageList", listImg.toArray(new String[listImg.size()]));
                }

                if (counselorId > 0) {
                    //指定了咨询师，直接提交问题
                    Map<String, Object> map = new HashMap<>();
                    map.put("content", content);
                    map.put("counselorId", counselorId);
                    map.put("picture", listImg);
                    map.put("taxTypeIds", tagsList);

                    CommonPresenter commonPresenter = new CommonPresenter();

                    //进入加载
                    loading = LoadingView.showLoading(this, "保存中...");

                    // The callback runs with loading still open, and both of its branches dismiss
                    // it.
                    commonPresenter.postJsonHttp(this, ConstantUtils.API_CREATE_QUESTION, Utils.getRequestBody(map), new CommonPresenter.ICommonView() {
                        @Override
                        public void onCommonSuccess(String resultString) {
                            //dismiss
                            LoadingView.dismissLoading(loading);
                            // The code from Utils.optString decides success; the response is also
                            // parsed into QuestionBean so its message can be shown on failure.
                            int code = Utils.optString(getActivity(), QuestionActivity.this, resultString);

                            QuestionBean bean = new Gson().fromJson(resultString, QuestionBean.class);

                            if (code == 0) {
                                //成功
                                ToastView("保存成功");
                                // Closing the page after a successful save ends the flow here.
                                finish();

                            } else {
                                //失败。提示失败
                                ToastView(bean.getMessage());

                            }

                        }

                        @Override
                        public void onCommonError() {
                            ToastView("保存失败");

                            //dismiss
                            LoadingView.dismissLoading(loading);
                        }
                    });


                } else {
                    // Without a counselor, the bundle built above carries content, tag ids and any
                    // image URLs to QuestionChoseActivity, and this page stays open underneath.
                    Intent intent = new Intent(getApplicationContext(), QuestionChoseActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else {
                ToastView("请至少选择一个标签");
            }
        } else {
            ToastView("请填写问题描述");
        }
    }


    @Override
    public void initData() {
        // Fetching tags is the only data load here; the result arrives asynchronously through the
        // presenter.
        getTagsData();
    }

    @Override
    public void setListener() {
        // isclick tells whether the tapped tag is now selected. Selecting appends the tag;
        // deselecting removes the first chosen entry with the same id, comparing ids rather than
        // object identity. Either way the chosen-tag list is redrawn.
        classIfyTagAdapter.setOnItemClickListener(new ClassIfyTagAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, boolean isclick) {
                ClassifyTagsBean.DataBean bean = tagsList.get(position);
                if (!isclick) {
                    for (int i = 0; i < chosetagsList.size(); i++) {
                        ClassifyTagsBean.DataBean data = chosetagsList.get(i);
                        String id = data.getId();
                        if (id.equals(bean.getId())) {
                            chosetagsList.remove(i);
                            // break stops after one removal, which also keeps the loop from
                            // running on indices shifted by remove.
                            break;

                        }
                    }
                } else {
                    chosetagsList.add(bean);
                }
                choseTagAdapter.notifyDataSetChanged();
            }
        });

        //下一步
        mnowsubmitQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //下一步
                gotoNextPage();

            }
        });
    }

    private void getTagsData() {
        Map<String, Object> map = new HashMap<>();
        // An empty map is sent as the request body, so the request carries no filter.
        classifyTagsPresenter.postJsonHttp(this, ConstantUtils.API_GET_ALL_TAX_TYPE_LIST, Utils.getRequestBody(map));
    }

    @Override
    public void onClassIfyTagsViewSuccess(String resultString) {
        // Only a result code of 0 replaces the tag list; any other code keeps the previous tags,
        // though the adapter is redrawn either way. A success with null or empty data leaves the
        // list empty.
        int code = Utils.optString(getActivity(), this, resultString);

        if (code == 0) {
            ClassifyTagsBean bean = new Gson().fromJson(resultString, ClassifyTagsBean.class);

            List<ClassifyTagsBean.DataBean> data = bean.getData();

            tagsList.clear();
            if (data != null && data.size() > 0) {
                tagsList.addAll(data);
            }

        }

        classIfyTagAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClassTagsIfyViewError() {

    }



    //点击添加图片时打开相册
    private GridImageAdapter.onAddPicClickListener onAddImagePicClickListener = new GridImageAdapter.onAddPicClickListener() {
        // Opens the picker with the current selection preselected and request code 909, which
        // onActivityResult matches; it allows up to three images and shows a camera option.
        @Override
        public void onAddPicClick() {
            //进行图片选择
            PictureSelector.create(QuestionActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(3)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(3)// 每行显示个数
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                    .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径,可不填
                    .selectionMedia(selectImageList)// 是否传入已选图片
                    .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                    .forResult(909);//结果回调onActivityResult code
        }
    };

    /**
     * A cancelled picker changes nothing. A non-empty result replaces selectImageList wholesale
     * and restarts compression and upload for every picture in it, including ones uploaded in an
     * earlier round.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 909:
                    // 图片选择结果回调
                    selectImageList = PictureSelector.obtainMultipleResult(data);
                    gridImageAdapter.setList(selectImageList);
                    gridImageAdapter.notifyDataSetChanged();

                    if (selectImageList.size() != 0) {
                        compressionImage();
                    }

                    break;
            }
        }
    }



    /**
     * Built with the default constructor while the activity is created on the main thread, so it
     * binds to that thread's Looper and handleMessage runs there. The background compression and
     * upload callbacks post through it so that only the main thread touches the adapter and
     * dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            String url = (String) msg.obj;
            // URLs are appended in the order uploads finish, which can differ from the selection
            // order. A picture whose compression or upload failed comes without a URL.
            if (url != null) {
                gridImageAdapter.getListImg().add(url);
            } else {
                ToastView("图片上传失败");
            }
            gridImageAdapter.notifyDataSetChanged();
            // The dialog closes once every picture of the batch has its outcome.
            uploadCount--;
            if (uploadCount == 0) {
                LoadingView.dismissLoading(uploadLoading);
            }
        }
    };

    /**
     * 压缩图片
     */
    private void compressionImage() {

        hideSoftKeyBoard();
        // One dialog covers the whole batch. The handler dismisses it after the last outcome.
        uploadLoading = LoadingView.showLoading(this, "图片上传中...");
        uploadCount = selectImageList.size();
        // The adapter's own URL list is cleared in place, so URLs from a previous batch cannot mix
        // with this one.
        List photoList = gridImageAdapter.getListImg();
        photoList.clear();//每次进来先清空已上传的图片地址

        for (int i = 0; i < selectImageList.size(); i++) {
            final int tag = i;
            String path = selectImageList.get(tag).getPath();

            final File old_file = new File(path);


            // ignoreBy(100) leaves images under 100 KB uncompressed. Each picture should end in
            // exactly one handler message, or uploadCount never reaches zero.
            Luban.with(this)
                    .load(old_file)
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            // 压缩开始前调用，可以在方法内启动 loading UI
                            showTAG("压缩开始前调用，可以在方法内启动 loading UI");
                        }

                        @Override
                        public void onSuccess(final File file) {
                            // 压缩成功后调用，返回压缩后的图片文件

                            if (this != null && !isFinishing()) {
                                // isDestroyed exists only from API 17, hence the version check; on
                                // older devices only isFinishing is checked.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
                                    return;
                                }
                                showTAG("压缩成功后调用，返回压缩后的图片文件");

                                // The upload starts from a new thread, and OkHttp's enqueue then
                                // runs the request on its own threads.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        submitImage(file);
                                    }
                                }).start();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // 当压缩过程出现问题时调用
                            showTAG("当压缩过程出现问题时调用");
                            // An empty message has a null obj, so handler counts this picture as
                            // failed.
                            handler.sendMessage(Message.obtain());

                        }
                    }).launch();
        }
    }


    private void submitImage(File oldfile) {

        MultipartBody mBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", oldfile.getName(), RequestBody.create(MediaType.parse("image/*"), oldfile))
                .addFormDataPart("root", "1")
                .build();

        // The auth token and bizType travel in the query string; the token is read when each
        // upload starts.
        final Request request = new Request.Builder().url(ConstantUtils.API_UPLOAD_FILE_TO_SERVER + "?" + "bizType=4&token=" + SWUserInfo.getInstance().getToken()).post(mBody).build();

        // A fresh client for each file, with a 10 s connect timeout and a 20 s read timeout.
        final OkHttpClient okHttpClient = new OkHttpClient().newBuilder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();

        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            // Lives in the callback object, which is reused for the retry, so the flag survives
            // into the second attempt.
            private boolean retried;//超时已重试过

            @Override
            public void onFailure(Call call, IOException e) {
                showTAG("访问失败!" + e);

                // Only a first timeout is retried. Calls on this per-file client are cancelled,
                // pooled connections are dropped, and the same request is queued again with this
                // callback, once; a second timeout fails like any other error.
                if (e instanceof SocketTimeoutException && !retried) {
                    retried = true;
                    //判断超时异常
                    okHttpClient.dispatcher().cancelAll();
                    okHttpClient.connectionPool().evictAll();

                    //重新请求
                    okHttpClient.newCall(request).enqueue(this);
                } else {
                    //其他失败或再次超时：该图片上传失败，没有地址
                    handler.sendMessage(Message.obtain());
                }
                // This check sends nothing itself; a ConnectException has already been reported as
                // a failure by the else branch above.
                if (e instanceof ConnectException) {
                    //连接异常，暂不处理
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // OkHttp calls onResponse for any HTTP status, so success is decided from the JSON
                // code rather than the status.
                String resultString = response.body().string();

                showTAG("onResponse: 访问成功!" + resultString);


                // An error answer, or a page that is not JSON (code -1), carries no URL.
                String data = null;
                if (Utils.optString(getActivity(), QuestionActivity.this, resultString) == 0) {
                    ImageUploadBean imageUploadBean = new Gson().fromJson(resultString, ImageUploadBean.class);

                    data = imageUploadBean.getData();
                }

                // One message per response, so each picture decrements uploadCount once.
                Message msg = Message.obtain();
                msg.obj = data;
                handler.sendMessage(msg);

            }
        });
    }


}
