/*
 * Lists entries for one question as rows of avatar, user name, creation time and folding answer
 * text, and reports row taps by position. onCreateViewHolder inflates a row and makes the adapter
 * its click listener. onBindViewHolder fills the row from the bean and tags the row and the answer
 * view with the position. onClick reads the row tag and passes it to the listener set through
 * setOnItemClickListener, using the interface nested in this class.
 */
package com.pm.hsd.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pm.hsd.R;
import com.pm.hsd.bean.AnswerRecommendBean;
import com.pm.hsd.utils.ConstantUtils;
import com.pm.hsd.utils.Utils;
import com.pm.hsd.view.CircleImageView;
import com.pm.hsd.view.FolderTextView;

import java.util.List;

public class QuestionInfoAdapter extends RecyclerView.Adapter<QuestionInfoAdapter.MyViewHolder> implements View.OnClickListener {

    private OnItemClickListener mOnItemClickListener;
    private Context context;
    /**
     * Held by reference, so changes the caller makes to this list show after the adapter is
     * notified.
     */
    private List<AnswerRecommendBean.DataBean> dataBeans;

    public QuestionInfoAdapter(Context context, List<AnswerRecommendBean.DataBean> data) {
        this.context = context;
        this.dataBeans = data;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.answer_question_info_item, parent, false);

        MyViewHolder holder = new MyViewHolder(view);

        view.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        AnswerRecommendBean.DataBean dataBean = dataBeans.get(position);
        // The path is always prefixed with ConstantUtils.IMG_IP, and Glide shows the smaller
        // default icon if the load fails.
        String url = ConstantUtils.IMG_IP + dataBean.getCounselorAvatar();

        if (url != null && !"".equals(url.trim())) {
            //将图片加载到自定义的CircleImageView中

            Glide.with(context).load(url).error(Glide.with(context).load(R.mipmap.user_default_icon_40)).into(holder.mHeaderImage);
        } else {
            holder.mHeaderImage.setImageResource(R.mipmap.user_default_icon_40);
        }

        // Uses the bean's user name, not the counselor name that MyQuestionAdapter shows from the
        // same bean type.
        holder.mUserNameLable.setText(dataBean.getUserName());
        // Same conversion as MyQuestionAdapter: stringToDate, concatenation with "" to a string,
        // then getStandardDate.
        holder.mtimeLable.setText(Utils.getStandardDate(Utils.stringToDate(dataBean.getCreateTime()) + ""));

        holder.manswerContent.setText(dataBean.getContent());

        // onClick unboxes this Integer tag; a recycled row gets a fresh tag on every bind, so
        // clicks report the current position.
        holder.itemView.setTag(position);
        holder.manswerContent.setTag(position);
    }


    @Override
    public int getItemCount() {
        return dataBeans.size();
    }


    @Override
    public void onClick(View v) {
        //注意这是注册到父组件的点击事件
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick((int) v.getTag());
        }

    }

    /**
     * A single listener is stored; a later call replaces it, and null makes onClick ignore taps.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mDrenIcon)
        CircleImageView mHeaderImage;
        @BindView(R.id.usernamelable)
        TextView mUserNameLable;

        @BindView(R.id.requestVip)
        TextView mrequestVip;


        @BindView(R.id.timeLable)
        TextView mtimeLable;


        @BindView(R.id.answerContent)
        FolderTextView manswerContent;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
