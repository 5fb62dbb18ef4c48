/*
 * Lists questions with the counselor's avatar, name and position, the creation time, the content,
 * a read and follow-up count, and a coloured status. onCreateViewHolder inflates a row and
 * registers the adapter as its click listener. onBindViewHolder fills the row and tags both the
 * row and the content view with the position. A tap on either one forwards that position to the
 * single listener set through setOnItemClickListener.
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

import java.util.List;

public class MyQuestionAdapter extends RecyclerView.Adapter<MyQuestionAdapter.MyViewHolder> implements View.OnClickListener {

    private IndustryDynamicAdapter.OnItemClickListener mOnItemClickListener;
    private Context context;
    private List<AnswerRecommendBean.DataBean> dataBeans;

    public MyQuestionAdapter(Context context, List<AnswerRecommendBean.DataBean> data) {
        this.context = context;
        this.dataBeans = data;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.answer_question_item, parent, false);

        MyViewHolder holder = new MyViewHolder(view);

        view.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        AnswerRecommendBean.DataBean dataBean = dataBeans.get(position);
        // The avatar path is always prefixed with ConstantUtils.IMG_IP here, with no
        // Utils.isTopURL check.
        String url = ConstantUtils.IMG_IP + dataBean.getCounselorAvatar();

        if (url != null && !"".equals(url.trim())) {
            //将图片加载到自定义的CircleImageView中

            Glide.with(context).load(url).error(Glide.with(context).load(R.mipmap.user_default_icon_80)).into(holder.mHeaderImage);
        } else {
            holder.mHeaderImage.setImageResource(R.mipmap.user_default_icon_80);
        }

        holder.mUserNameLable.setText(dataBean.getCounselorName());
        holder.mLevelLable.setText(dataBean.getCounselorPosition());
        // The creation time goes through Utils.stringToDate, is turned back into a string by
        // concatenating "", and is then passed to Utils.getStandardDate for display.
        holder.mtimeLable.setText(Utils.getStandardDate(Utils.stringToDate(dataBean.getCreateTime()) + ""));


        //信息状态 待解决 unsolved
        //oldMsg代表已经回答啦
        holder.manswerContent.setText(dataBean.getContent());

        // A new listener is made on each bind. It reads the content view's tag, which is set to
        // the same position as the row tag, so content taps and row taps report the same index.
        holder.manswerContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick((int) v.getTag());
                }
            }
        });




        // Example: pageview 12 and replyCount 3 give "12阅读.3追问".
        holder.mQuestionsummarylable.setText(dataBean.getPageview() + "阅读." + dataBean.getReplyCount() + "追问");

        // Set to visible on every bind so a recycled row always shows its status.
        holder.mstatusLable.setVisibility(View.VISIBLE);
        String replyStatus = dataBean.getReplyStatus();
        String statusText = null;
        String status = dataBean.getBizStatus();

        // Only bizStatus "unsolved" reaches the inner check. There, replyStatus "oldMsg" gives the
        // color_FF4C45 label and any other value gives color_FFB400. Every other bizStatus,
        // including null, gives the color_23CBA0 label.
        if ("unsolved".equals(status)) {
            if ("oldMsg".equals(replyStatus)) {
                holder.mstatusLable.setTextColor(context.getResources().getColor(R.color.color_FF4C45));
                statusText = "已回答 ·";
            } else {
                holder.mstatusLable.setTextColor(context.getResources().getColor(R.color.color_FFB400));
                statusText = "待回答 ·";
            }
        } else {
            holder.mstatusLable.setTextColor(context.getResources().getColor(R.color.color_23CBA0));
            statusText = "已解决 ·";
        }

        holder.mstatusLable.setText(statusText);

        // The cast in onClick and in the content listener expects these Integer tags; a view never
        // bound would throw when unboxing.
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
     * Takes IndustryDynamicAdapter's listener type, not the interface nested in this class.
     */
    public void setOnItemClickListener(IndustryDynamicAdapter.OnItemClickListener onItemClickListener) {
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

        @BindView(R.id.levelLable)
        TextView mLevelLable;


        @BindView(R.id.timeLable)
        TextView mtimeLable;


        @BindView(R.id.answerContent)
        TextView manswerContent;

        @BindView(R.id.questionsummarylable)
        TextView mQuestionsummarylable;


        @BindView(R.id.statusLable)
        TextView mstatusLable;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
