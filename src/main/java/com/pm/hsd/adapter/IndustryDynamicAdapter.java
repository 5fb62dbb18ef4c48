/*
 * Lists industry news items from IndustryDynamicBean.DataBean entries, each row showing a picture,
 * a folding title, source, creation time and view count. Pictures load through Glide, with a
 * default picture when blank or on error and IMG_IP prefixed to paths Utils.isTopURL rejects. A
 * row tap, a plain title click and FolderTextView's own text callback all go to the one optional
 * OnItemClickListener. Row and title both carry the adapter position as their tag, reset on each
 * bind.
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
import com.pm.hsd.bean.IndustryDynamicBean;
import com.pm.hsd.utils.ConstantUtils;
import com.pm.hsd.utils.Utils;
import com.pm.hsd.view.FolderTextView;

import java.util.List;

public class IndustryDynamicAdapter extends RecyclerView.Adapter<IndustryDynamicAdapter.MyViewHolder> implements View.OnClickListener {

    private Context context;
    private List<IndustryDynamicBean.DataBean> dataBeans;

    public IndustryDynamicAdapter(Context context, List<IndustryDynamicBean.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row layout params from the
        // RecyclerView without adding it yet.
        View view = LayoutInflater.from(context).inflate(R.layout.industry_dynamic_item, parent,false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        IndustryDynamicBean.DataBean bean = dataBeans.get(position);

        String picture = bean.getPicture();
        // A picture of only spaces trims to empty and shows industry_default_pic directly, with no
        // Glide request.
        if (picture != null && !"".equals(picture.trim())) {
            if (!Utils.isTopURL(picture)) {
                picture = ConstantUtils.IMG_IP + picture;
            }
            Glide.with(context).load(picture)
                    .error(Glide.with(context).load(R.mipmap.industry_default_pic))
                    .into(holder.mIndustryImage);
        } else {
            holder.mIndustryImage.setImageResource(R.mipmap.industry_default_pic);
        }

        holder.mIndustryTitle.setText(bean.getTitle());
        holder.mFromPlate.setText("来自:" + bean.getSource());
        // createTime is parsed to a long by stringToDate, then turned back into a decimal string
        // for timeTodate, which produces the shown text.
        long timeReview = Utils.stringToDate(bean.getCreateTime());
        holder.mTimeReview.setText(Utils.timeTodate("" + timeReview));
        // The view count is joined with a fixed suffix, so 12 shows as "12" followed by that
        // suffix.
        holder.mReviewCount.setText(bean.getPageview() + "阅读");

        // FolderTextView passes its own position value here; it is forwarded unchanged, not read
        // from a tag.
        holder.mIndustryTitle.setOnTextClickListener(new FolderTextView.onTextClickListener() {
            @Override
            public void onTextClick(int postion) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(postion);
                }
            }
        });

        // Plain title clicks read the title's own tag, set below, instead of reaching the row
        // listener.
        holder.mIndustryTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick((Integer) v.getTag());
                }
            }
        });

        //记录位置，供点击回调使用
        holder.itemView.setTag(position);
        // Without this tag the title click listener would cast a missing tag and fail.
        holder.mIndustryTitle.setTag(position);
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.industryImage)
        ImageView mIndustryImage;
        @BindView(R.id.industryTitle)
        FolderTextView mIndustryTitle;
        @BindView(R.id.timeReview)
        TextView mTimeReview;
        @BindView(R.id.reviewCount)
        TextView mReviewCount;
        @BindView(R.id.fromPlate)
        TextView mFromPlate;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    private OnItemClickListener mOnItemClickListener;
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null){
            mOnItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int postion);
    }
}
