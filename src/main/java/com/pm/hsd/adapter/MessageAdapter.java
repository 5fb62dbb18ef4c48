/*
 * Shows a chat thread from a caller-owned list of SWMessageModel rows and drives each new outgoing
 * message through its send. Binding a row picks the bubble side and shows text or an image. It
 * adds a time header when enough time has passed since the previous row, and for a row in state
 * 101 that has not started yet, it begins the send. Text goes straight to sendMsg; an image is
 * compressed with Luban, uploaded by submitImage over OkHttp, and the returned path is then passed
 * to sendMsg. Success rewrites the row and persists the list through saveToLoad, any failure goes
 * through showSendFailed, and both find the row by its temporary id and rebind it with
 * notifyItemChanged.
 */
package com.pm.hsd.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.google.gson.Gson;
import com.pm.hsd.R;
import com.pm.hsd.bean.ImageUploadBean;
import com.pm.hsd.bean.SendMsgBean;
import com.pm.hsd.model.SWMessageModel;
import com.pm.hsd.model.SWUserInfo;
import com.pm.hsd.presenter.CommonPresenter;
import com.pm.hsd.utils.BitmapUtil;
import com.pm.hsd.utils.ConstantUtils;
import com.pm.hsd.utils.SPUtil;
import com.pm.hsd.utils.Utils;
import com.pm.hsd.view.CircleImageView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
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
 * Binds chat messages, each shown as a left bubble for "counselor" senders and a right bubble for
 * everyone else. It also starts sending any message still marked 101 when that row is first bound.
 * Per-message send state lives in getSending(): 101 starts an upload or send, 102 hides the
 * spinner, and 103, set when the upload, compression or send fails, hides it too.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    /**
     * The caller's own list, kept by reference and not copied; sendMsg and showSendFailed change
     * its rows in place, and getItemCount reads its size.
     */
    private List<SWMessageModel> swMessageModels;
    Context mcontext;

    /**
     * Posts the JSON send request in sendMsg; one instance serves every row.
     */
    CommonPresenter commonPresenter = new CommonPresenter();
    /**
     * Opens the full-screen viewer when a right-bubble image is tapped.
     */
    private ImageWatcherHelper iwHelper;
    // Ids of the rows whose send has started, so that a rebind does not start it again.
    private Set<Long> sendStarted = new HashSet<>();

    public MessageAdapter(Context mcontext, List<SWMessageModel> swMessageModels, ImageWatcherHelper iwHelper) {
        this.swMessageModels = swMessageModels;
        this.mcontext = mcontext;
        this.iwHelper = iwHelper;
    }

    /**
     * Holds both bubbles of one row, since every row inflates the same layout; onBindViewHolder
     * shows one side and hides the other.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout leftLayout;

        LinearLayout rightLayout;

        TextView leftMsg;

        TextView rightMsg;

        CircleImageView head_left;

        CircleImageView head_right;

        ImageView left_image;

        ImageView right_image;

        TextView timeMsg;

        /**
         * Spinner shown while a message is unsent; onBindViewHolder hides it for states 102 and
         * 103.
         */
        AVLoadingIndicatorView avLoadingIndicatorView;

        public ViewHolder(View view) {
            super(view);
            leftLayout = (LinearLayout) view.findViewById(R.id.left_layout);

            rightLayout = (LinearLayout) view.findViewById(R.id.right_layout);

            leftMsg = (TextView) view.findViewById(R.id.left_msg);

            rightMsg = (TextView) view.findViewById(R.id.right_msg);

            head_left = (CircleImageView) view.findViewById(R.id.head_left);

            head_right = (CircleImageView) view.findViewById(R.id.head_right);

            left_image = (ImageView) view.findViewById(R.id.left_image);

            right_image = (ImageView) view.findViewById(R.id.right_image);

            timeMsg = (TextView) view.findViewById(R.id.timeMsg);

            avLoadingIndicatorView = (AVLoadingIndicatorView) view.findViewById(R.id.AVLoadingIndicatorView);
        }
    }

    @Override
    public MessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses message_item whatever the viewType, so the left or right choice is made
        // in onBindViewHolder.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.message_item, parent, false);
        MessageAdapter.ViewHolder holder = new MessageAdapter.ViewHolder(view);
        return holder;
    }

    /**
     * Picks the image source from the send state: in state 101 the content is still a local file
     * path and is decoded from disk, otherwise it is a server path or full URL.
     */
    private void showImageView(ImageView imageView, String imagePath, int sending) {
        if (sending == 101) {
            imageView.setImageBitmap(BitmapUtil.getLoacalBitmap(imagePath));
        } else {
            if (imagePath != null && !"".equals(imagePath.trim())) {
                // A path that Utils.isTopURL rejects is taken as relative and gets
                // ConstantUtils.IMG_IP in front, so content "a.jpg" loads IMG_IP + "a.jpg".
                if (!Utils.isTopURL(imagePath)) {
                    imagePath = ConstantUtils.IMG_IP + imagePath;
                }
                // If the load fails, Glide shows the default picture instead; a null or blank path
                // shows it at once.
                Glide.with(mcontext).load(imagePath).error(Glide.with(mcontext).load(R.mipmap.industry_default_pic)).into(imageView);
            } else {
                imageView.setImageResource(R.mipmap.industry_default_pic);
            }
        }

    }

    /**
     * Loads an avatar the same way as the remote case of showImageView, with the default user icon
     * for a null, blank or failing path.
     */
    private void showUserImageView(ImageView imageView, String imagePath) {
        if (imagePath != null && !"".equals(imagePath.trim())) {
            if (!Utils.isTopURL(imagePath)) {
                imagePath = ConstantUtils.IMG_IP + imagePath;
            }
            Glide.with(mcontext)
                    .load(imagePath)
                    .error(Glide.with(mcontext).load(R.mipmap.user_default_icon_80))
                    .into(imageView);
        } else {
            imageView.setImageResource(R.mipmap.user_default_icon_80);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A recycled holder may still show the header of an earlier row, so it is hidden first and
        // shown again below only when needed.
        holder.timeMsg.setVisibility(View.GONE);
        SWUserInfo userInfo = SWUserInfo.getInstance();
        final SWMessageModel msg = swMessageModels.get(position);
        // The first row always gets a time header. A later row gets one only when its send time is
        // more than 300 past the previous row's, in the units Utils.stringToDate returns: 1000
        // after 800 gives 200 and no header, while 1400 after 1000 gives 400 and a header.
        if (position == 0) {
            holder.timeMsg.setVisibility(View.VISIBLE);
            long sendDate = Utils.stringToDate(msg.getSendTime());
            String timeStr = Utils.getTimeStr(sendDate);
            holder.timeMsg.setText(timeStr);
        } else {
            long time = Utils.stringToDate(msg.getSendTime());
            SWMessageModel preMsg = swMessageModels.get(position - 1);
            long preTime = Utils.stringToDate(preMsg.getSendTime());
            long late = time - preTime;
            if (late > 300) {
                holder.timeMsg.setVisibility(View.VISIBLE);
                String timeStr = Utils.getTimeStr(time);
                holder.timeMsg.setText(timeStr);
            }
        }

        // The listener reads the row index from the tag on leftLayout, which is set below on every
        // bind, so a recycled holder opens the image of the row it now shows.
        holder.right_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView imageView = holder.right_image;
                // 用 sparseArray 整合 ImageView
                SparseArray<ImageView> sparseArray = new SparseArray<>();
                sparseArray.put(0, imageView);

                List<Uri> url = new ArrayList<>();
                int index = (int) holder.leftLayout.getTag();
                String contentUrl = swMessageModels.get(index).getContent();
                if (!Utils.isTopURL(contentUrl)) {
                    contentUrl = ConstantUtils.IMG_IP + contentUrl;
                }
                url.add(Uri.parse(contentUrl));

                // 触发查看图片
                iwHelper.show(imageView, sparseArray, url);
            }
        });
        CircleImageView head_image;
        // Only the sender type "counselor" goes left; any other value, null included, goes right.
        if ("counselor".equals(msg.getMessageSendUserType())) {
            holder.leftLayout.setVisibility(View.VISIBLE);
            holder.rightLayout.setVisibility(View.GONE);
            head_image = holder.head_left;
            if ("image".equals(msg.getMessageType())) {
                holder.left_image.setVisibility(View.VISIBLE);
                holder.leftMsg.setVisibility(View.GONE);
                showImageView(holder.left_image, msg.getContent(), msg.getSending());
            } else {
                holder.left_image.setVisibility(View.GONE);
                holder.leftMsg.setVisibility(View.VISIBLE);
                holder.leftMsg.setText(msg.getContent());
            }
        } else {
            holder.rightLayout.setVisibility(View.VISIBLE);
            holder.leftLayout.setVisibility(View.GONE);
            head_image = holder.head_right;
            if ("image".equals(msg.getMessageType())) {
                holder.right_image.setVisibility(View.VISIBLE);
                holder.rightMsg.setVisibility(View.GONE);

                showImageView(holder.right_image, msg.getContent(), msg.getSending());
            } else {
                holder.right_image.setVisibility(View.GONE);
                holder.rightMsg.setVisibility(View.VISIBLE);
                holder.rightMsg.setText(msg.getContent());
            }
        }
        // head_image is whichever avatar view belongs to the visible side.
        showUserImageView(head_image, msg.getAvatar());
        // Read later by the image click listener above.
        holder.leftLayout.setTag(position);
        // Binding a row in state 101 starts a send. The row stays in state 101 until sendMsg
        // answers, so only its first bind starts one (its id is kept in sendStarted).
        if (msg.getSending() == 102 || msg.getSending() == 103) {
            holder.avLoadingIndicatorView.setVisibility(View.GONE);
        } else {
            holder.avLoadingIndicatorView.setVisibility(View.VISIBLE);
            if (msg.getSending() == 101 && sendStarted.add(msg.getId())) {
                // For an image row the content is the local file path, which is compressed before
                // upload.
                if ("image".equals(msg.getMessageType())) {
                    final File file = new File(msg.getContent());
                    // ignoreBy(100) sets the size threshold Luban uses for skipping compression;
                    // onSuccess hands over the file to upload, and onError marks the row failed
                    // without uploading.
                    Luban.with(mcontext).load(file).ignoreBy(100).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(final File file) {
                            if (this == null) return;
                            // submitImage runs on a new thread but only enqueues the call, so its
                            // callbacks arrive on OkHttp's own threads.
                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    //上传文件
                                    submitImage(file, msg.getId(), holder.avLoadingIndicatorView);
                                }
                            });
                            thread.start();
                        }

                        @Override
                        public void onError(Throwable e) {
                            showSendFailed(msg.getId());
                        }
                    }).launch();
                } else {
                    // Passes the row's state, 101, which makes sendMsg label the request "text".
                    sendMsg(msg.getContent(), msg.getSending(), msg.getId(), holder.avLoadingIndicatorView);
                }
            }
        }
    }

    /**
     * Uploads the compressed file as a multipart form and, on success, sends the returned path as
     * an image message for the same temporary id.
     */
    private void submitImage(File file, final long tempid, final AVLoadingIndicatorView indicatorView) {
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .addFormDataPart("root", "1")
                .build();
        // bizType=4 and the user's token travel as query parameters, not in the form.
        final Request request = new Request.Builder()
                .url(ConstantUtils.API_UPLOAD_FILE_TO_SERVER + "?bizType=4" + "&token=" + SWUserInfo.getInstance().getToken())
                .post(body)
                .build();
        // Derives a client from a fresh default one with a 10 s connect and 20 s read timeout; the
        // retry in onFailure reuses it.
        final OkHttpClient okHttpClient = new OkHttpClient();
        final OkHttpClient.Builder builder = okHttpClient.newBuilder();
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        final OkHttpClient newClient = builder.build();

        newClient.newCall(request).enqueue(new Callback() {
            // Because the retry enqueues this same callback object, the flag survives into the
            // second attempt, so there is at most one retry.
            private boolean retried;//超时已重试过

            @Override
            public void onFailure(Call call, IOException e) {
                // Only a first timeout triggers a retry. It cancels every call on this client,
                // drops pooled connections and re-enqueues the same request with this callback,
                // once. Any other error, or a second timeout, marks the row failed.
                if (e instanceof SocketTimeoutException && !retried) {//判断超时异常
                    retried = true;

                    newClient.dispatcher().cancelAll();
                    newClient.connectionPool().evictAll();

                    newClient.newCall(request).enqueue(this);
                } else {
                    showSendFailed(tempid);
                }
                if (e instanceof ConnectException) {//判断连接异常

                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept here and used for both the code
                // check and the parse.
                String json = response.body().string();
                // An error status, an empty or non-JSON body or a non-zero code fails the row.
                if (Utils.optString(null, mcontext, json) != 0) {
                    showSendFailed(tempid);
                    return;
                }
                Gson gson = new Gson();
                ImageUploadBean imageUploadBean = gson.fromJson(json, ImageUploadBean.class);
                // The upload bean's data is the stored file's path. It then goes to sendMsg with
                // state 102, which labels the message "image". Until sendMsg answers, the row
                // keeps state 101.
                final String url = imageUploadBean.getData();
                Message message = Message.obtain();
                message.obj = url;

                //发送消息
                sendMsg(url, 102, tempid, indicatorView);
            }
        });
    }

    /**
     * Posts one message to ConstantUtils.SEND_USER_MSG and applies the answer to the row whose id
     * equals tempid. The type comes from sending: 101 gives "text" and any other value gives
     * "image", which is why the upload path passes 102. counselorId is always "0".
     */
    private void sendMsg(String content, int sending, final long tempid, final AVLoadingIndicatorView indicatorView) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("content", content);
        params.put("counselorId", "0");
        params.put("messageType", sending == 101 ? "text" : "image");
        commonPresenter.postJsonHttp(mcontext, ConstantUtils.SEND_USER_MSG, Utils.getRequestBody(params), new CommonPresenter.ICommonView() {
            @Override
            public void onCommonSuccess(String json) {
                // Utils.optString yields the response code here, and only 0 counts as accepted.
                int code = Utils.optString(null, mcontext, json);
                Gson gson = new Gson();
                // On code 0 the row takes the server's id and content, is marked 102 and rebound,
                // which hides its spinner. For an image, the content changes from the local path
                // to the uploaded URL. The whole list is then persisted.
                if (code == 0) {
                    SendMsgBean sendMsgBean = gson.fromJson(json, SendMsgBean.class);
                    Object data = sendMsgBean.getData();
                    // data arrives as an untyped object, so it is serialized and parsed again to
                    // get an SWMessageModel.
                    String dataJson = gson.toJson(data);
                    SWMessageModel msg = gson.fromJson(dataJson, SWMessageModel.class);
                    // Only the first row with this id is updated. Once it takes the server's id,
                    // lookups by the temporary id no longer find it. sendStarted still holds only
                    // the temporary id, but state 102 keeps the row from being sent again.
                    for (int i = 0; i < swMessageModels.size(); i++) {
                        if (swMessageModels.get(i).getId() == tempid) {
                            SWMessageModel oldMsg = swMessageModels.get(i);
                            swMessageModels.get(i).setId(msg.getId());
                            swMessageModels.get(i).setSending(102);
                            swMessageModels.get(i).setContent(msg.getContent());
                            notifyItemChanged(i);
                            break;
                        }
                    }
                    // Runs even when no row matched, so the list is saved either way.
                    saveToLoad(msg);
                } else {
                    //error
                    showSendFailed(tempid);
                }
            }

            @Override
            public void onCommonError() {
                // A transport error fails the row as a rejected send does.
                showSendFailed(tempid);
            }
        });
    }

    /**
     * Marks the row with this temporary id as failed (103) and rebinds it, which stops its spinner,
     * and says that the send failed. Runs on the main thread, whatever thread reports the failure.
     */
    private void showSendFailed(final long tempid) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Only the first matching row changes; if none matches, for example after its id
                // was replaced, only the toast appears. A row left at 103 is not sent again,
                // because binding starts sends only for state 101.
                for (int i = 0; i < swMessageModels.size(); i++) {
                    if (swMessageModels.get(i).getId() == tempid) {
                        swMessageModels.get(i).setSending(103);
                        notifyItemChanged(i);
                        break;
                    }
                }
                Toast.makeText(mcontext, "发送失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Stores the whole current list as JSON under the key "com.sw.msg" through SPUtil, so the
     * saved copy carries the updated row's new id, state and content.
     */
    private void saveToLoad(SWMessageModel msg) {
        Gson gson = new Gson();
        String msgJson = gson.toJson(swMessageModels);
        SPUtil.put("com.sw.msg", msgJson);
    }

    @Override
    public int getItemCount() {
        // The count is the shared list's size at the time of the call.
        return swMessageModels.size();
    }
}
