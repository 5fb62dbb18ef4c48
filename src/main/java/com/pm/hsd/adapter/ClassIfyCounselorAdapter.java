/*
 * Displays a list of counselors in a RecyclerView, one row per DernRecommendBean.DataBean. Each
 * row shows an avatar, name, position, address, a nested tag list and a marker that is visible
 * only for selected entries. Row clicks go through the adapter itself: onBindViewHolder stores the
 * row position as the item view's tag, and onClick reads it back to notify the registered
 * OnItemClickListener. The data list is held by reference, so getItemCount and binding read the
 * caller's list as it currently stands.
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
import com.pm.hsd.bean.DernRecommendBean;
import com.pm.hsd.utils.ConstantUtils;
import com.pm.hsd.utils.Utils;
import com.pm.hsd.view.AutoLineFeedLayoutManager;
import com.pm.hsd.view.CircleImageView;

import java.util.List;

public class ClassIfyCounselorAdapter extends RecyclerView.Adapter<ClassIfyCounselorAdapter.MyViewHolder>
        implements View.OnClickListener {

    private Context context;
    private List<DernRecommendBean.DataBean> dataBeans;
    private ItemTagsAdapter itemTagsAdapter;
    private OnItemClickListener mOnItemClickListener;

    public ClassIfyCounselorAdapter(Context context, List<DernRecommendBean.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_classify_list_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        // One listener, the adapter, serves every row, and it tells rows apart only by the
        // position tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DernRecommendBean.DataBean dataBean = dataBeans.get(position);
        String avatar = dataBean.getAvatar();
        // A null, empty or whitespace-only avatar skips image loading and shows the default icon.
        if (avatar != null && !"".equals(avatar.trim())) {
            String url;
            //如果是顶部的url,直接加载,否则添加前置
            if (!Utils.isTopURL(avatar)) {
                // A relative avatar path such as "a.png" becomes IMG_IP followed by "a.png".
                url = ConstantUtils.IMG_IP + dataBean.getAvatar();
            } else {
                url = avatar;
            }
            // If loading fails, Glide falls back to a second request for the bundled default icon.
            Glide.with(context).load(url).error(Glide.with(context).load(R.mipmap.user_default_icon_80)).into(holder.mUserImage);
        } else {
            holder.mUserImage.setImageResource(R.mipmap.user_default_icon_80);
        }
        holder.nameView.setText(dataBean.getName() );
        holder.mPostionView.setText(dataBean.getPosition());
        holder.mAddressView.setText(dataBean.getAddress());
        // Both branches set visibility because holders are recycled, and a marker must not stay
        // visible from a previously bound row.
        if (dataBean.isIsselected()) {
            holder.mchoseUserBtn.setVisibility(View.VISIBLE);
        } else {
            holder.mchoseUserBtn.setVisibility(View.GONE);
        }
        // Each bind creates a new wrapping layout manager and tag adapter for the nested list, so
        // the itemTagsAdapter field only refers to the last row bound.
        AutoLineFeedLayoutManager autoLineFeedLayoutManager = new AutoLineFeedLayoutManager(context, true);
        holder.mTagsRecyclerView.setLayoutManager(autoLineFeedLayoutManager);
        itemTagsAdapter = new ItemTagsAdapter(context, dataBean.getTaxType());
        holder.mTagsRecyclerView.setAdapter(itemTagsAdapter);
        // Stores the adapter position that onClick consumes. It is refreshed on every bind so that
        // recycled item views report their current row.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored when no listener is registered. The Integer cast expects
        // onBindViewHolder to have already tagged this view.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick((Integer) view.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userImage)
        CircleImageView mUserImage;
        @BindView(R.id.nameView)
        TextView nameView;
        @BindView(R.id.postionView)
        TextView mPostionView;
        @BindView(R.id.addressView)
        TextView mAddressView;
        @BindView(R.id.mTagsRecyclerView)
        RecyclerView mTagsRecyclerView;
        @BindView(R.id.choseUserBtn)
        TextView mchoseUserBtn;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

}
