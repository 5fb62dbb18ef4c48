/*
 * Shows followed people as rows of avatar, name, position and a follow button, and sends follow or
 * unfollow requests when the button is tapped. onCreateViewHolder inflates a row and registers the
 * adapter itself as the row's click listener. onBindViewHolder fills the row and stores its
 * position as the itemView tag, which both the row click and the button click read back. The
 * button handler flips the bean's fouces flag in the list it shares with the caller, then posts
 * the counselor id through one FollowPresenter kept for the adapter's lifetime.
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
import com.pm.hsd.bean.DernRecommendBean;
import com.pm.hsd.presenter.FollowPresenter;
import com.pm.hsd.utils.ConstantUtils;
import com.pm.hsd.utils.Utils;
import com.pm.hsd.view.CircleImageView;

import java.util.HashMap;
import java.util.List;

public class MyFocusAdapter extends RecyclerView.Adapter<MyFocusAdapter.MyViewHolder> implements View.OnClickListener {

    private OnItemClickListener mOnItemClickListener;
    private Context context;
    /**
     * Held as passed, not copied, so the caller's list and this adapter see the same beans and the
     * same flag changes.
     */
    private List<DernRecommendBean.DataBean> dataBeans;
    private FollowPresenter followPresenter;
    private ItemTagsAdapter itemTagsAdapter;

    public MyFocusAdapter(Context context, List<DernRecommendBean.DataBean> data) {
        this.context = context;
        this.dataBeans = data;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_focus_item, parent, false);

        MyViewHolder holder = new MyViewHolder(view);

        // Every row shares this adapter as its click listener; onClick tells rows apart by the
        // position tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        DernRecommendBean.DataBean dataBean = dataBeans.get(position);
        String url = dataBean.getAvatar();

        // A null or blank avatar shows the default icon. Otherwise a value that Utils.isTopURL
        // rejects is prefixed with ConstantUtils.IMG_IP, and Glide shows the default icon if
        // loading fails.
        if (url != null && !"".equals(url.trim())) {
            //将图片加载到自定义的CircleImageView中
            if (!Utils.isTopURL(url)) {
                url = ConstantUtils.IMG_IP + dataBean.getAvatar();
            }

            Glide.with(context).load(url).error(Glide.with(context).load(R.mipmap.user_default_icon_80)).into(holder.mDrenIcon);
        } else {
            holder.mDrenIcon.setImageResource(R.mipmap.user_default_icon_80);
        }

        holder.musernamelable.setText(dataBean.getName());
        holder.mlevelLable.setText(dataBean.getPosition());
        // The button shows the bean's flag as the tap below leaves it: in this list a false flag
        // means followed.
        if (dataBean.isFouces()) {
            holder.mfocusButton.setText("+ 关注");
            holder.mfocusButton.setBackground(context.getDrawable(R.drawable.btn_radius_ff4_5));
        } else {
            holder.mfocusButton.setText("已关注");
            holder.mfocusButton.setBackground(context.getDrawable(R.drawable.btn_radius_cc_5));
        }

        // Example: a bean with fouces true shows "+ 关注". A tap switches the button to "已关注", picks
        // API_FLLOW and sets fouces to false, so a later rebind draws the same state. A tap on a
        // false flag does the reverse with API_UN_FLLOW.
        holder.mfocusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads the position from the itemView tag at tap time, which is set at the end of
                // each bind.
                int position = (int) holder.itemView.getTag();

                DernRecommendBean.DataBean bean = dataBeans.get(position);
                String apiUrl = ConstantUtils.API_FLLOW;

                if (bean.isFouces()) {
                    holder.mfocusButton.setText("已关注");
                    holder.mfocusButton.setBackground(context.getDrawable(R.drawable.btn_radius_cc_5));
                } else {
                    apiUrl = ConstantUtils.API_UN_FLLOW;
                    holder.mfocusButton.setText("+ 关注");
                    holder.mfocusButton.setBackground(context.getDrawable(R.drawable.btn_radius_ff4_5));
                }

                bean.setFouces(!bean.isFouces());

                HashMap<String, Object> params = new HashMap<>();
                params.put("counselorId", bean.getCounselorId());

                // Built on the first tap and reused for every later tap in this adapter.
                if (followPresenter == null) {
                    followPresenter = new FollowPresenter();
                }
                followPresenter.postJsonHttp(context, apiUrl, Utils.getRequestBody(params));

            }
        });

        // Rebinding a recycled holder overwrites this tag, so clicks act on the row the holder
        // currently shows.
        holder.itemView.setTag(position);
    }


    @Override
    public int getItemCount() {
        return dataBeans.size();
    }


    @Override
    public void onClick(View v) {
        //注意这是注册到父组件的点击事件
        if (mOnItemClickListener != null) {
            // The cast unboxes the Integer tag stored at bind time; a view whose tag is null would
            // throw NullPointerException here.
            mOnItemClickListener.onItemClick((int) v.getTag());
        }
    }

    /**
     * Only one listener is kept: a new call replaces the old one, and null turns row clicks off.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Fields are package-private so the binding class in this package can assign and clear them;
     * ButterKnife.bind fills them from itemView.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mDrenIcon)
        CircleImageView mDrenIcon;
        @BindView(R.id.usernamelable)
        TextView musernamelable;

        @BindView(R.id.levelLable)
        TextView mlevelLable;

        @BindView(R.id.focusButton)
        TextView mfocusButton;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
