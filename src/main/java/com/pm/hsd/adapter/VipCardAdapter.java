/*
 * Shows VIP card entries in a RecyclerView: name, description and, when showVipPrice is set, a
 * price block with the coupon deduction and the amount to pay. The holder's views are found when a
 * MembersHolder is created, and onBindViewHolder fills them from mDataBeans. It also stores the
 * row position as the item view's tag. The adapter itself is the click listener on every item
 * view; it reads that tag back and passes the position to the registered OnItemClickListener.
 * setShowVipPrice does not notify the adapter, so it only affects rows bound afterwards.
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
import com.pm.hsd.bean.VipCardBean;

import java.util.List;

public class VipCardAdapter extends RecyclerView.Adapter<VipCardAdapter.MembersHolder> implements View.OnClickListener {
    private Context context;
    List<VipCardBean.DataBean> mDataBeans;
    private boolean showVipPrice;
    /**
     * Only stored and returned by its accessors; binding and click handling in this class do not
     * read it.
     */
    private int thisPosition;
    private MembersHolder mMembersHolder;

    public boolean isShowVipPrice() {
        return showVipPrice;
    }

    public void setShowVipPrice(boolean showVipPrice) {
        this.showVipPrice = showVipPrice;
    }

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    public VipCardAdapter(Context context, List<VipCardBean.DataBean> mDataBeans) {
        this.context = context;
        this.mDataBeans = mDataBeans;
    }

    @Override
    public MembersHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.vip_item_page,null);
        MembersHolder mMyViewHolder = new MembersHolder(view);
        // One listener, the adapter itself, serves every row; the row is found from the tag set
        // during binding, not from the view.
        view.setOnClickListener(this);
        return mMyViewHolder;
    }

    @Override
    public void onBindViewHolder(MembersHolder holder, int position) {
        VipCardBean.DataBean dataBeen = mDataBeans.get(position);
        holder.mheaderTitle.setText(dataBeen.getName());
        holder.mpriceRemark.setText(dataBeen.getVipDescribe());
        // When showVipPrice is false, the price block is hidden.
        if (showVipPrice){
            holder.priceVipContent.setVisibility(View.VISIBLE);
            // Amounts divide by 100 for display. For example, price 9900 with coupon 1000 shows
            // "-10.00" and pays (9900-1000)/100 = 89.00.
            double value = 0;
            CouponBean.DataBean copuBen = dataBeen.getCoupon();
            // A missing coupon or a coupon value of zero or less counts as no coupon: value stays
            // 0 and the tip is hidden.
            if (copuBen!=null && copuBen.getValue()>0){
                value = copuBen.getValue();
                holder.mcopuCashTip.setVisibility(View.VISIBLE);
                holder.mcopuCashTip.setText(String.format("抵用券: -%.2f¥",value/100.0));
            }else {
                holder.mcopuCashTip.setVisibility(View.GONE);
            }
            double vipPrice = dataBeen.getPrice();
            double activityCash = (vipPrice - value) / 100.0;
            // A coupon larger than the price, such as 12000 against 9900, would give -21.00, so
            // the result is clamped to 0.
            if (activityCash<=0){
                activityCash = 0;
            }
            holder.mactivityCash.setText(String.format("实际支付: %.2f¥",activityCash));
        }else {
            holder.priceVipContent.setVisibility(View.GONE);
        }
        // position read back by onClick
        holder.itemView.setTag(position);
    }


    @Override
    public int getItemCount() {
        // Both branches give the list size, so an empty list yields 0; a null list throws here.
        if(mDataBeans.size() != 0){
            return mDataBeans.size();
        }else {
            return  0;
        }
    }


    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null){
            mOnItemClickListener.onItemClick((Integer) view.getTag());
        }
    }

    /**
     * Only one listener is kept; while it is null, item clicks are ignored.
     */
    private OnItemClickListener mOnItemClickListener;
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener =onItemClickListener;
    }


    /**
     * The bound fields are package-private so the binding class in this package can assign and
     * clear them.
     */
    public static class MembersHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.headerTitle)
        TextView mheaderTitle;
        @BindView(R.id.priceRemark)
        TextView mpriceRemark;
        @BindView(R.id.priceVipContent)
        LinearLayout priceVipContent;
        @BindView(R.id.copuCashTip)
        TextView mcopuCashTip;
        @BindView(R.id.activityCash)
        TextView mactivityCash;
        public MembersHolder(View view){
            super(view);
            // Runs the matching binding class, which fills the annotated fields from this item
            // view.
            ButterKnife.bind(this,view);
        }
    }
}
