/*
 * Lists recommended answers, one row per AnswerRecommendBean.DataBean. Each row shows the
 * counselor's avatar, name and position, a formatted answer time, the answer text and the read and
 * follow-up counts. Each bind stores the row's adapter position as a tag on both the row view and
 * the answer text. Two click paths, the adapter's own onClick for the row and an inline listener
 * on the text, read that tag back and pass it to the registered item listener. Clicks that arrive
 * before a listener is set are ignored.
 */
package com.pm.hsd.adapter;

import android.content.Context;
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

public class AnswerRecommendAdapter extends RecyclerView.Adapter<AnswerRecommendAdapter.MyViewHolder> implements View.OnClickListener {

    private Context context;
    private List<AnswerRecommendBean.DataBean> dataBeans;
    /**
     * Typed as IndustryDynamicAdapter's listener rather than this class's own interface, so
     * callers must register that type through setOnItemClickListener.
     */
    private IndustryDynamicAdapter.OnItemClickListener mOnItemClickListener;

    public AnswerRecommendAdapter(Context context, List<AnswerRecommendBean.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.answer_question_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        // A single listener, this adapter, serves every row. The position comes from the tag set
        // in onBindViewHolder, not from the holder.
        view.setOnClickListener(this);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        AnswerRecommendBean.DataBean dataBean = dataBeans.get(position);
        String counselorImage = dataBean.getCounselorAvatar();
        //咨询师头像
        String Url = ConstantUtils.IMG_IP + counselorImage;
        if (Url != null && !"".equals(Url.trim())) {
            // Glide loads the prefixed URL into the avatar. If that load fails, it loads the
            // default icon instead.
            Glide.with(context)
                    .load(Url)
                    .error(
                            // 在图片加载失败时显示的图片
                            Glide.with(context).load(R.mipmap.user_default_icon_80))
                    .into(holder.mHeaderImage);
        } else {
            // Used when the joined URL is blank.
            holder.mHeaderImage.setImageResource(R.mipmap.user_default_icon_80);
        }
        //用户名称
        holder.mUserNameLable.setText(dataBean.getCounselorName());
        //咨询师等级
        holder.mLevelLable.setText(dataBean.getCounselorPosition());
        //回答时间
        long timestamp = Utils.stringToDate(dataBean.getCreateTime());
        // The long from stringToDate is joined with an empty string because getStandardDate takes
        // text.
        holder.mtimeLable.setText(Utils.getStandardDate(timestamp + ""));
        //回答的问题
        holder.manswerContent.setText(dataBean.getContent());
        // A new listener is made on every bind. It reads the tag at click time, so a recycled text
        // view reports the position it currently shows.
        holder.manswerContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    //注意这里使用getTag方法获取数据
                    mOnItemClickListener.onItemClick((int) v.getTag());
                }
            }
        });
        //阅读,追问
        holder.mQuestionsummarylable.setText(dataBean.getPageview() + "阅读." + dataBean.getReplyCount() + "追问");
        //将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
        // Both tags are reset on every bind, so a recycled row or text view never keeps the
        // position of the row it showed before.
        holder.manswerContent.setTag(position);
    }

    @Override
    public int getItemCount() {
        // dataBeans must not be null here, since size() is called on it directly.
        return dataBeans.size();
    }

    @Override
    public void onClick(View v) {
        // Handles row clicks. v is the item view, whose tag holds an Integer position, and the
        // cast unboxes it.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick((int) v.getTag());
        }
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

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 建立外部接口
     */
    public void setOnItemClickListener(IndustryDynamicAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


}
