/*
 * Lists collected answers. Each row shows the counselor's avatar, name and position, the answer
 * text, a read and follow-up count, and a collect toggle. Taps on the row view or the answer text
 * are reported by index to the listener given to setOnItemClickListener, with the index read from
 * view tags that each bind refreshes. The toggle flips the bean's collect flag and icon at once,
 * then posts a collect or un-collect request through a lazily created FollowPresenter without
 * waiting for its reply.
 */
package com.pm.hsd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pm.hsd.R;
import com.pm.hsd.bean.AnswerRecommendBean;
import com.pm.hsd.presenter.FollowPresenter;
import com.pm.hsd.utils.ConstantUtils;
import com.pm.hsd.utils.Utils;
import com.pm.hsd.view.CircleImageView;
import com.pm.hsd.view.FolderTextView;

import java.util.HashMap;
import java.util.List;

public class MyCollectAdapter extends RecyclerView.Adapter<MyCollectAdapter.MyViewHolder>
        implements View.OnClickListener {

    private List<AnswerRecommendBean.DataBean> dataBeans;
    private Context context;
    /**
     * Stays null until setOnItemClickListener is called; every tap handler checks it, so taps
     * before then are ignored.
     */
    private IndustryDynamicAdapter.OnItemClickListener mOnItemClickListener;
    private FollowPresenter followPresenter;
    public MyCollectAdapter(Context context, List<AnswerRecommendBean.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.answer_question_collect_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        // The adapter itself handles row taps; onClick reads the index from the itemView tag set
        // at the end of onBindViewHolder.
        view.setOnClickListener(this);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        AnswerRecommendBean.DataBean bean = dataBeans.get(position);
        // The avatar path is always prefixed with ConstantUtils.IMG_IP, and Glide falls back to
        // the default user icon if the load fails.
        String imgPath = ConstantUtils.IMG_IP + bean.getCounselorAvatar();
        if (imgPath == null || "".equals(imgPath.trim())) {
            holder.mHeaderImage.setImageResource(R.mipmap.user_default_icon_80);
        } else {
            Glide.with(context)
                    .load(imgPath)
                    .error(Glide.with(context).load(R.mipmap.user_default_icon_80))
                    .into(holder.mHeaderImage);
        }

        holder.mUserNameLable.setText(bean.getCounselorName());
        holder.mLevelLable.setText(bean.getCounselorPosition());
        Utils.stringToDate(bean.getCreateTime());
        holder.manswerContent.setText(bean.getContent());
        // The fold text view reports its own position value, which is passed on unchanged.
        holder.manswerContent.setOnTextClickListener(new FolderTextView.onTextClickListener() {
            @Override
            public void onTextClick(int position) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
        // Plain taps on the answer text use the tag set on it in each bind.
        holder.manswerContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick((int) v.getTag());
                }
            }
        });
        // For example, 12 views and 3 follow-ups give "12阅读.3追问".
        String questionsummarylable = bean.getPageview() + "阅读." + bean.getReplyCount() + "追问";
        holder.mQuestionsummarylable.setText(questionsummarylable);
        // The icon shows the bean's collect flag, as the button below leaves it.
        holder.mrightImagebtn.setImageResource(bean.isCollect() ? R.mipmap.question_collect_icon : R.mipmap.question_un_collect_icon);

        holder.mrightImagebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the tag at click time, so a recycled holder acts on
                // the bean it currently shows.
                int position = (int) holder.itemView.getTag();
                AnswerRecommendBean.DataBean bean = dataBeans.get(position);

                String collectUrl = ConstantUtils.API_COLLECT_QUESTION;
                // The choice uses the flag before it flips: a collected bean gets the un-collect
                // URL and the empty icon, any other gets the collect URL and the filled icon. Flag
                // and icon change before the request is sent, and its result is not checked here.
                if (bean.isCollect()) {
                    collectUrl = ConstantUtils.API_UN_COLLECT_QUESTION;
                    holder.mrightImagebtn.setImageResource(R.mipmap.question_un_collect_icon);
                } else {
                    holder.mrightImagebtn.setImageResource(R.mipmap.question_collect_icon);
                }
                bean.setCollect(!bean.isCollect());
                HashMap<String, Object> params = new HashMap<String, Object>();
                // The request body holds only the bean's id, as "questionId".
                params.put("questionId", bean.getId());
                // Created on the first toggle and reused by later ones.
                if (followPresenter == null)
                    followPresenter = new FollowPresenter();
                followPresenter.postJsonHttp(context, collectUrl,
                        Utils.getRequestBody(params));
            }
        });

        // Both tags are refreshed on every bind, since holders are reused for other positions.
        holder.itemView.setTag(position);
        holder.manswerContent.setTag(position);
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    @Override
    public void onClick(View v) {
        if(mOnItemClickListener != null){
            mOnItemClickListener.onItemClick((int) v.getTag());
        }
    }

    public void setOnItemClickListener(IndustryDynamicAdapter.OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mDrenIcon)
        CircleImageView mHeaderImage;
        @BindView(R.id.usernamelable)
        TextView mUserNameLable;
        @BindView(R.id.levelLable)
        TextView mLevelLable;
        @BindView(R.id.answerContent)
        FolderTextView manswerContent;
        @BindView(R.id.questionsummarylable)
        TextView mQuestionsummarylable;
        @BindView(R.id.rightImagebtn)
        ImageView mrightImagebtn;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
