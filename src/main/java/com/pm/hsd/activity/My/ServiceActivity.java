/*
 * Runs a customer-service chat screen in which a RecyclerView shows msgList through
 * MessageAdapter, and every source of messages appends to that same list and then notifies the
 * adapter. At start, initMsgs restores a saved JSON list from preferences. Typed text and an image
 * picked through PictureSelector become local messages. Broadcasts carrying one message as JSON
 * are decoded and appended. The receiver, the send listener and changeTextCount all use adapter,
 * msgListView or send, which are only assigned in initView, so initView must run first. The
 * receiver is registered in setListener and unregistered in onDestroy.
 */
package com.pm.hsd.activity.My;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pm.hsd.R;
import com.pm.hsd.adapter.MessageAdapter;
import com.pm.hsd.base.BaseActivity;
import com.pm.hsd.bean.SendMsgBean;
import com.pm.hsd.model.SWMessageModel;
import com.pm.hsd.model.SWUserInfo;
import com.pm.hsd.presenter.CommonPresenter;
import com.pm.hsd.utils.ConstantUtils;
import com.pm.hsd.utils.SPUtil;
import com.pm.hsd.utils.Utils;
import com.pm.hsd.view.SimpleLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class ServiceActivity extends BaseActivity {
    /**
     * Single list behind the adapter. The receiver, the send button, the picker result and
     * initMsgs all write to it, and each write is followed by an adapter notification so the
     * screen stays in step with the list.
     */
    private List<SWMessageModel> msgList = new ArrayList<>();
    /**
     * Built in the constructor so it already exists when setListener registers it. It reads
     * adapter and msgListView, so no broadcast may reach it before initView has run.
     */
    BroadcastReceiver broadcastReceiver;
    @BindView(R.id.title_name_1)
    TextView title_name;
    private EditText inputText;
    private Button send;
    private RecyclerView msgListView;
    /**
     * Fetched on first use by hideSoftKeyBoard and reused after that.
     */
    private InputMethodManager imm;
    private String contentStr;//询问
    private MessageAdapter adapter;
    /**
     * Replaced wholesale by each picker result; only its first entry becomes a message.
     */
    private List<LocalMedia> selectImageList = new ArrayList<>();
    private ImageWatcherHelper iwHelper;
    Dialog loading;
    CommonPresenter commonPresenter;
    /**
     * Read once in initView; supplies the user id and avatar stamped on every outgoing message.
     */
    SWUserInfo swUserInfo;
    @Override
    public int getResId() {
        return R.layout.activity_services;
    }

    public ServiceActivity() {

        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The extra holds a single message as JSON. After the append, the new item sits at
                // size minus one, e.g. index 5 once the list grows from 5 to 6 items, and that
                // index is both notified and scrolled to.
                String content = intent.getStringExtra("content");
                Gson gson = new Gson();
                SWMessageModel model = gson.fromJson(content, SWMessageModel.class);
                msgList.add(model);
                adapter.notifyItemInserted(msgList.size() - 1); // 当有新消息时，刷新RecyclerView中的显示
                msgListView.smoothScrollToPosition(msgList.size() - 1);

            }

        };

    }


    /**
     * Assigns the views that later callbacks depend on, and gives msgList to the adapter so later
     * appends show up after a notify call.
     */
    @Override
    public void initView() {
        title_name.setText("在线客服");
        iwHelper = ImageWatcherHelper.with(this, new SimpleLoader());
        swUserInfo = SWUserInfo.getInstance();
        adapter = new MessageAdapter(this, msgList, iwHelper);
        inputText = findViewById(R.id.input_text);
        send = findViewById(R.id.send);
        msgListView = findViewById(R.id.msg_list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        msgListView.setLayoutManager(layoutManager);
        msgListView.setAdapter(adapter);
        commonPresenter = new CommonPresenter();
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
               finish();
                break;
        }
    }


    /**
     * Restoring stored history is the only data step, and it calls into the adapter, so initView
     * must already have run.
     */
    @Override
    public void initData() {
        initMsgs();
    }

    /**
     * Full refresh for bulk changes, where a single insert notification would not describe what
     * changed, followed by a scroll to the last index.
     */
    private void setShowInfo() {
        adapter.notifyDataSetChanged();
        msgListView.smoothScrollToPosition(msgList.size() - 1);
    }

    @Override
    public void setListener() {
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = inputText.getText().toString();
                // Only the empty string is rejected, so text made only of spaces still becomes a
                // message.
                if (!"".equals(content)) {
                    SWMessageModel msg = new SWMessageModel();
                    msg.setSendTime(Utils.getCurrentTime());
                    msg.setUserId(swUserInfo.getUserId());
                    msg.setAvatar(swUserInfo.getProfilePhoto());
                    msg.setContent(content);
                    // Picked images are given the same sending value of 101.
                    msg.setSending(101);
                    // The id is the 32-bit hash of a random UUID.
                    msg.setId(UUID.randomUUID().hashCode());
                    msg.setSendTime(Utils.getCurrentTime());
                    msgList.add(msg);
                    adapter.notifyItemInserted(msgList.size() - 1); // 当有新消息时，刷新RecyclerView中的显示
                    msgListView.smoothScrollToPosition(msgList.size() - 1); // 将RecyclerView定位到最后一行
                    // Clearing the field fires the text watcher with a length of 0, which disables
                    // the send button again.
                    inputText.setText(""); // 清空输入框中的内容
                    contentStr = "";

                }
            }
        });
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted, so a deletion passes 0 here and
                // briefly disables the button. afterTextChanged then applies the real length. For
                // example, deleting one character from "ab" gives 0 here and 1 there, which leaves
                // the button enabled.
                changeTextCount(count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                contentStr = s.toString();
                changeTextCount(s.length());
            }
        });

        //注册广播，只收持有本应用签名权限的发送方（本应用）发来的
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.sw.recieiver.msg");
        // Paired with unregisterReceiver in onDestroy so the receiver does not outlive the
        // activity.
        registerReceiver(broadcastReceiver, intentFilter, "com.pm.hsd.permission.RECEIVE_MSG", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    private void saveToLoad(SWMessageModel model) {
        Gson gson = new Gson();

    }


    @Override
    public void hideSoftKeyBoard() {
        // The window token comes from the focused view, so nothing is hidden when no view has
        // focus.
        View localView = getCurrentFocus();
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        if (localView != null && imm != null) {
            imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @OnClick(R.id.sendImage)
    public void sendImage(View view) {
        hideSoftKeyBoard();
        // Request code 909 must match the case in onActivityResult. A minimum and maximum of 1
        // limit each pick to a single image, and an empty selection list means nothing is
        // preselected.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .selectionMedia(new ArrayList<>())// 是否传入已选图片
                .previewEggs(true)// 预览图片 长按是否可以拖动 true or false
                .forResult(909);//结果回调onActivityResult code
    }

    private void sendMsg(String content, int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("counselorId", "0");
        params.put("messageType", type == 101 ? "text" : "image");
        commonPresenter.postJsonHttp(this, ConstantUtils.SEND_USER_MSG, Utils.getRequestBody(params), new CommonPresenter.ICommonView() {
            @Override
            public void onCommonSuccess(String result) {
                if (loading != null) {
                    loading.hide();
                }
                // 返回参数
                int code = Utils.optString(getActivity(), ServiceActivity.this, result);
                Gson gson = new Gson();
                if (code == 0) {
                    //更新数据
                    Object jsonObject = gson.fromJson(result, SendMsgBean.class).getData();
                    SWMessageModel model = gson.fromJson(gson.toJson(jsonObject), SWMessageModel.class);
                    saveToLoad(model);
                    if ("image".equals(model.getMessageType())) {
                        msgList.add(model);
                        setShowInfo();
                    }
                } else {
                    SendMsgBean bean = gson.fromJson(result, SendMsgBean.class);
                    showTAG(bean.getMessage());
                }


            }

            @Override
            public void onCommonError() {
                if (loading != null) {
                    loading.hide();
                }
            }
        });

    }


    /**
     * Any count above zero enables the button with the rounded drawable and white text; zero or
     * less disables it and greys it out.
     */
    private void changeTextCount(int count) {
        if (count <= 0) {
            send.setEnabled(false);
            send.setBackground(getResources().getDrawable(R.color.color_F3F3F3));
            send.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            send.setEnabled(true);
            send.setBackground(getResources().getDrawable(R.drawable.btn_radius_ff4_5));
            send.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Restores history stored under the "com.sw.msg" preference; the empty default skips loading
     * entirely.
     */
    private void initMsgs() {
        String msg = SPUtil.getString("com.sw.msg", "");
        if (msg != null && msg.length() > 0) {
            Gson gson = new Gson();
            // The TypeToken keeps the element type, which a plain List.class would lose to
            // erasure, so Gson builds SWMessageModel objects rather than generic maps.
            Type listType = new TypeToken<List<SWMessageModel>>() {
            }.getType();
            List<SWMessageModel> savedList = gson.fromJson(msg, listType);
            // Clearing and refilling keeps the same list object the adapter was constructed with,
            // instead of pointing the field at a new list.
            msgList.clear();
            msgList.addAll(savedList);
            setShowInfo();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes fall through untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 909:
                    selectImageList = PictureSelector.obtainMultipleResult(data);
                    if (selectImageList.size() != 0) {
                        compressionImage();

                    }
                    break;
            }
        }
    }

    /**
     * Builds an image message whose content is the local path of the first picked file, then
     * appends and scrolls exactly as a typed message does.
     */
    private void compressionImage() {
        hideSoftKeyBoard();
        String content = selectImageList.get(0).getPath();
        SWMessageModel msg = new SWMessageModel();
        msg.setSendTime(Utils.getCurrentTime());
        msg.setUserId(swUserInfo.getUserId());
        msg.setAvatar(swUserInfo.getProfilePhoto());
        msg.setContent(content);
        msg.setSending(101);
        msg.setSendTime(Utils.getCurrentTime());
        msg.setMessageType("image");
        msg.setId(UUID.randomUUID().hashCode());
        msgList.add(msg);
        adapter.notifyItemInserted(msgList.size() - 1); // 当有新消息时，刷新RecyclerView中的显示
        msgListView.smoothScrollToPosition(msgList.size() - 1); // 将RecyclerView定位到最后一行
    }

}
