/*
 * Shows a transparent dialog, not closed by outside touches, where the user types a follow-up to
 * an existing question and posts it to the question-inquiry endpoint. Before save is pressed, the
 * caller sets the question id and can set a success callback. onCreate inflates the layout, then
 * looks up views and wires listeners. A save shows a loading dialog, and the presenter's callback
 * closes it. On success the callback notifies the caller and the dialog closes; on failure a toast
 * is shown and the dialog stays open.
 */
package com.pm.hsd.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.pm.hsd.R;
import com.pm.hsd.presenter.CommonPresenter;
import com.pm.hsd.utils.ConstantUtils;
import com.pm.hsd.utils.Utils;
import com.pm.hsd.utils.httputils.SharedPreferencesHelper;

import java.util.HashMap;

public class GoingQuestionDialog extends Dialog {

    Activity activity;
    Context context;
    Resources resources;
    ImageView closeBtn;
    EditText evaluateContent;
    Button savebtn;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private Dialog mShowLoading;
    /**
     * Sent as the "id" field of the request; it stays 0 unless setQuestionId is called before
     * saving.
     */
    private long questionId;

    public interface IQuestionCallBack {
        void onSuccess();
    }

    /**
     * Optional; it is invoked only after a successful post, before the success toast and the
     * dismissal.
     */
    private IQuestionCallBack iQuestionCallBack;

    public void setiQuestionCallBack(IQuestionCallBack iQuestionCallBack) {
        this.iQuestionCallBack = iQuestionCallBack;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    /**
     * The activity and resources are only stored. The passed context backs the dialog, its toasts,
     * the loading dialog and the request.
     */
    public GoingQuestionDialog(Activity activity, Context context, Resources resources) {
        super(context);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);
        this.resources = resources;
        this.context = context;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three init steps must follow setContentView, because initView looks up views in this
        // layout and setListener dereferences them.
        setContentView(R.layout.going_question_layout);
        initView();
        initData();
        setListener();
    }

    public void initView() {
        closeBtn = (ImageView) findViewById(R.id.closeBtn);
        evaluateContent = (EditText) findViewById(R.id.mEvaluateContent);
        savebtn = (Button) findViewById(R.id.btn_ok);


    }

    public void initData() {

        sharedPreferencesHelper = new SharedPreferencesHelper(context, "key");
    }

    public void setListener() {
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String content = evaluateContent.getText().toString();
                // An empty field shows a prompt toast instead of posting; text made only of spaces
                // still counts as content.
                if (content != null && content.length() > 0) {
                    // A loading dialog that back only hid goes before another is shown.
                    if (mShowLoading != null) {
                        mShowLoading.dismiss();
                    }
                    mShowLoading = LoadingView.showLoading(context, "保存中...");
                    // The two-key map, e.g. content plus id 42 for question 42, becomes the body
                    // through Utils.getRequestBody and is sent with postJsonHttp.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("content", content);
                    map.put("id", questionId);
                    CommonPresenter presenter = new CommonPresenter();
                    presenter.postJsonHttp(context, ConstantUtils.API_QUESTION_INQUIRY, Utils.getRequestBody(map), new CommonPresenter.ICommonView() {
                        @Override
                        public void onCommonSuccess(String responseString) {
                            mShowLoading.dismiss();
                            if (iQuestionCallBack != null) {
                                iQuestionCallBack.onSuccess();
                            }

                            Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                            // Closing comes last, so the caller's onSuccess runs while this dialog
                            // is still showing.
                            dismiss();
                        }

                        @Override
                        public void onCommonError() {
                            // On failure the dialog stays open with the typed text kept, so save
                            // can be pressed again.
                            mShowLoading.dismiss();
                            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    });

                } else {
                    Toast.makeText(context, "请填写继续追问内容", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


}
