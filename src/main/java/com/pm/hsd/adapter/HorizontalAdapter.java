/*
 * Shows recommended member cards from a list of DataBean items, each with avatar, name, position
 * and introduction. Avatars load through Glide, with a default user icon when the path is missing
 * or the load fails. A row tap reports the adapter position, read from the itemView tag set at
 * bind time, to an optional OnItemClickListener. A separate thisPosition value can be set and read
 * by callers but plays no part in binding.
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
import com.pm.hsd.bean.DernRecommendBean;
import com.pm.hsd.utils.ConstantUtils;
import com.pm.hsd.utils.Utils;

import java.util.List;

public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MembersHolder> implements View.OnClickListener {

    private Context context;
    private HorizontalAdapter.MembersHolder mMembersHolder;
    /**
     * Held only for callers; neither the binding nor the click code reads it.
     */
    private int thisPosition;
    List<DernRecommendBean.DataBean> mDataBeans;

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    public HorizontalAdapter(Context context, List<DernRecommendBean.DataBean> dataBeans) {

        this.context = context;
        mDataBeans = dataBeans;
    }
    @Override

    public HorizontalAdapter.MembersHolder onCreateViewHolder (ViewGroup parent,int viewType){

        View view = LayoutInflater.from(context).inflate(R.layout.dren_item_page, null);
        MembersHolder holde=new MembersHolder(view);
        // A single listener serves every row, so the position has to come from the view tag, not
        // from a captured variable.
        view.setOnClickListener(this);
        return holde;
    }

    @Override
    public void onBindViewHolder(HorizontalAdapter.MembersHolder holder, int position) {
        DernRecommendBean.DataBean bean = mDataBeans.get(position);

        // A null or blank avatar shows the default icon; a relative path gets IMG_IP prefixed.
        String avatarUrl = bean.getAvatar();
        // An avatar of only spaces trims to empty and takes the default-icon branch without any
        // Glide request.
        if (avatarUrl != null && !"".equals(avatarUrl.trim())) {
            if (!Utils.isTopURL(avatarUrl)) {
                avatarUrl = ConstantUtils.IMG_IP + avatarUrl;
            }
            // The error request is a second Glide load of the default icon, shown if the avatar
            // URL fails.
            Glide.with(context)
                    .load(avatarUrl)
                    .error(Glide.with(context).load(R.mipmap.user_default_icon_120))
                    .into(holder.mDrenIcon);
        } else {
            holder.mDrenIcon.setImageResource(R.mipmap.user_default_icon_120);
        }

        holder.mDrenName.setText(bean.getName());
        holder.mDrenPostion.setText(bean.getPosition());
        holder.mDrenDes.setText(bean.getIntroduction());

        //记录位置，供点击回调使用
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Returns the list size, so an empty list gives 0.
        return mDataBeans.size() != 0 ? mDataBeans.size() : 0;
    }

    //这是一个创建内部类子布局的实例
    public static class MembersHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mDrenIcon)
        ImageView mDrenIcon;
        @BindView(R.id.mDrenName)
        TextView mDrenName;
        @BindView(R.id.mDrenPostion)
        TextView mDrenPostion;
        @BindView(R.id.mDrenDes)
        TextView mDrenDes;

        public MembersHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The cast needs the Integer tag that onBindViewHolder puts on each row.
            mOnItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    //设置点击回调
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    //这是一个点击回调
    public interface OnItemClickListener {
         void onItemClick(int position);
    }
}
