/*
 * Lists coupons in a RecyclerView, one CouponBean.DataBean per row. Binding styles the row by
 * status, formats a validity range from the creation and expiry strings through Utils, and shows
 * the value divided by 100. The adapter registers itself as the click listener of every row it
 * creates.
 */
package com.pm.hsd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pm.hsd.R;
import com.pm.hsd.bean.CouponBean;
import com.pm.hsd.utils.Utils;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.MyViewHolder> implements View.OnClickListener {

    private Context context;
    private List<CouponBean.DataBean> dataBeans;

    public CouponAdapter(Context context, List<CouponBean.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.coupon_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        view.setOnClickListener(this);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CouponBean.DataBean dataBean = dataBeans.get(position);
        int status = dataBean.getStatus();
        // Only status 1 gets the coupon_icon_s left background and the color_CDB27D right block.
        // Every other status value falls through to the coupon_s_nomore_icon and color_CCCCCC
        // pair.
        if(status==1){
            holder.mleftblock.setBackground(context.getDrawable(R.mipmap.coupon_icon_s));
            holder.mrightblock.setBackground(context.getDrawable(R.color.color_CDB27D));
        }else {
            holder.mleftblock.setBackground(context.getDrawable(R.mipmap.coupon_s_nomore_icon));
            holder.mrightblock.setBackground(context.getDrawable(R.color.color_CCCCCC));
        }
        holder.mcouponName.setText(dataBean.getTitle());
        // Each time string is parsed by Utils.stringToDate, turned back into a string by
        // concatenation with "", and then formatted by Utils.timeTodate.
        String createTime = Utils.timeTodate(Utils.stringToDate(dataBean.getCreateTime()) + "");
        String expiryTime = Utils.timeTodate(Utils.stringToDate(dataBean.getExpiryTime()) + "");
        // The texts are joined as start, 至, end, 使用, giving for example "A至B使用" for start A and
        // end B.
        holder.mcoupTime.setText(createTime+"至"+expiryTime+"使用");
        // The stored value is divided by 100, and the result is appended to "" to form the
        // displayed text.
        holder.mcouponPrice.setText(dataBean.getValue()/100+"");
    }

    @Override
    public int getItemCount() {
        // Unlike ClassIfyTagAdapter, this count does not treat a null list as empty.
        return dataBeans.size();
    }

    @Override
    public void onClick(View v) {

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.couponName)
        TextView mcouponName;
        @BindView(R.id.coupTime)
        TextView mcoupTime;
        @BindView(R.id.couponPrice)
        TextView mcouponPrice;
        @BindView(R.id.leftblock)
        LinearLayout mleftblock;
        @BindView(R.id.rightblock)
        LinearLayout mrightblock;



        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

}
