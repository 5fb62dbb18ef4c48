/*
 * Shows one news article. initView reads the title, time, view count and news id from the
 * launching intent's extras, and it creates the presenter. initData then posts that id to the
 * news-info endpoint while a loading dialog is shown. When the result code is 0, the response is
 * parsed with Gson and its HTML is rendered into the content TextView through imageGetter.
 * imageGetter loads each image from a cache file keyed by the hash of its URL, or starts a
 * download for it. Each finished download renders the same HTML again, and onDestroy deletes the
 * cache directory.
 */
package com.pm.hsd.activity.News;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pm.hsd.R;
import com.pm.hsd.base.BaseActivity;
import com.pm.hsd.bean.NewsContentBean;
import com.pm.hsd.presenter.CommonPresenter;
import com.pm.hsd.utils.ConstantUtils;
import com.pm.hsd.utils.DownLoadHtmlImageUtils;
import com.pm.hsd.utils.FileUtils;
import com.pm.hsd.utils.Utils;
import com.pm.hsd.view.LoadingView;

import java.io.File;
import java.util.HashMap;

public class NewsDetailsActivity extends BaseActivity implements CommonPresenter.ICommonView {


    @BindView(R.id.title_name_1)
    TextView titleName;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.newsTitle)
    TextView newsTitle;
    @BindView(R.id.newTime)
    TextView newTime;
    @BindView(R.id.viewCount)
    TextView mviewCount;
    @BindView(R.id.contentLable)
    TextView mContentLable;
    private CommonPresenter commonPresenter;
    private Dialog mShowLoading;
    private long newsId;
    private String contentStr;
    /**
     * Cache directory for article images. Each file in it is named by the decimal hashCode of the
     * image's full URL, so the same URL always maps to the same file.
     */
    private final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/htmlimg/";
    DownLoadHtmlImageUtils downLoadUtils;
    /**
     * html中图片的下载监听
     */
    DownLoadHtmlImageUtils.OnDownloadListener onDownloadListener = new DownLoadHtmlImageUtils.OnDownloadListener() {
        @Override
        public void onDownloadUpdate(DownLoadHtmlImageUtils utils, int progress) {
            Log.i("DEBUG", progress + "");
        }

        @Override
        public void onDownloadConnect(DownLoadHtmlImageUtils utils) {
            Log.i("DEBUG", "Start  //////");
        }

        @Override
        public void onDownloadError(DownLoadHtmlImageUtils utils, Exception exception) {
        }

        @Override
        public void onDownloadComplete(DownLoadHtmlImageUtils utils, Object data) {
            Log.i("DEBUG", data.toString());
            mContentLable.setText(Html.fromHtml(contentStr, imageGetter, null));
        }

    };

    @Override
    public int getResId() {
        return R.layout.activity_news_details;
    }

    @Override
    public void initView() {
        downLoadUtils = new DownLoadHtmlImageUtils();
        downLoadUtils.setOnDownloadListener(onDownloadListener);
        titleName.setText("行业新闻");
        // The launcher must supply these extras. A missing string key gives null, and a missing
        // viewCount or newsId gives 0.
        Bundle mBundle = getIntent().getExtras();
        String title = mBundle.getString("title");
        String time = mBundle.getString("time");
        int viewCount = mBundle.getInt("viewCount");
        newsId = mBundle.getLong("newsId");
        newsTitle.setText(title);
        newTime.setText(time);
        // For example, a viewCount of 25 is shown as "25阅读".
        mviewCount.setText(viewCount + "阅读");
        commonPresenter = new CommonPresenter(this);
    }

    /**
     * These hold the image decoded by the latest imageGetter call. Each call overwrites them, so
     * onDestroy can only recycle that last bitmap.
     */
    Drawable drawable = null;
    Bitmap bitmap = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        drawable = null;
        // Deleting the cache means the next opening of an article downloads its images again.
        FileUtils.delDir(path);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
            drawable = null;
        }
        if (imageGetter != null) {
            imageGetter = null;
        }
    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        getInitData();
    }

    private void getInitData() {
        // Both onCommonSuccess and onCommonError dismiss this dialog.
        mShowLoading = LoadingView.showLoading(this, "正在加载中.....");
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", newsId);
        // This depends on commonPresenter and newsId, which are set in initView.
        commonPresenter.postJsonHttp(this, ConstantUtils.API_NEWS_INFO_LIST, Utils.getRequestBody(params));
    }

    @Override
    public void onCommonSuccess(String strResponse) {
        // The dialog is dismissed whatever the code is, but only code 0 renders the article.
        int code = Utils.optString(getActivity(), this, strResponse);
        LoadingView.dismissLoading(mShowLoading);
        if (code == 0) {
            NewsContentBean contentBean = new Gson().fromJson(strResponse, NewsContentBean.class);
            contentStr = contentBean.getData().getContent();
            mContentLable.setMovementMethod(ScrollingMovementMethod.getInstance());
            // This replaces the scrolling method set just above. LinkMovementMethod extends
            // ScrollingMovementMethod, so the text still scrolls and links also respond to taps.
            mContentLable.setMovementMethod(LinkMovementMethod.getInstance());
            // On the first render, uncached images start downloads and are drawn as placeholders.
            mContentLable.setText(Html.fromHtml(contentStr, imageGetter, null));
        }
    }

    @Override
    public void onCommonError() {
        LoadingView.dismissLoading(mShowLoading);

    }

    /**
     * Html.fromHtml calls this once for each img source in contentStr.
     */
    Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            String url = null;
            // Sources for which Utils.isTopURL is false get IMG_IP prefixed. For example, "/a.jpg"
            // becomes IMG_IP + "/a.jpg".
            if (!Utils.isTopURL(source)) {
                url = ConstantUtils.IMG_IP + source;
            } else {
                url = source;
            }
            // hashCode can be negative, so a file name such as path + "-12345" is possible. Two
            // URLs with equal hashes share one file.
            String fileName = path + String.valueOf(url.hashCode());
            Log.i("DEBUG", "" + fileName);
            Log.i("DEBUG", "" + url);
            /*
             * 判断是否存在这个目录，没有就创建
             */
            if (!new File(path).exists()) {
                new File(path).mkdirs();
            }
            /*
           判断目录中是否有这个文件，如果没有就请求文件
             */
            if (new File(fileName).exists()) {
                Log.i("DEBUG", fileName + "  eixts");
                bitmap = BitmapFactory.decodeFile(fileName);
                drawable = new BitmapDrawable(bitmap);
                if (drawable != null) {
                    // Bounds set to the bitmap's intrinsic size draw the image at its decoded
                    // pixel size.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                    return drawable;
                } else {
                    return null;
                }
            } else {
                Log.i("DEBUG", fileName + " Do not eixts");
                // The target path matches fileName, so the cache check finds this file on the next
                // render.
                downLoadUtils.download(url, path + String.valueOf(url.hashCode()));
                // Null until this image is downloaded, so Html draws its placeholder rather than
                // another image of the article.
                return null;
            }
        }

    };
}
