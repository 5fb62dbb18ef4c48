/*
 * Lists sent messages as rows of send time, title and content, and reports row taps by position.
 * onCreateViewHolder inflates a row and registers the adapter as its click listener.
 * onBindViewHolder copies the three strings from the bean and tags the row with its position.
 * onClick reads that tag and forwards it to the listener set through setOnItemClickListener, if
 * there is one.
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

import com.pm.hsd.R;
import com.pm.hsd.bean.SendMsgBean;

import java.util.List;

public class MyMessageAdapter extends RecyclerView.Adapter<MyMessageAdapter.MyViewHolder> implements View.OnClickListener {

    /**
     * Typed as IndustryDynamicAdapter's listener, so callers pass that interface rather than the
     * one nested here.
     */
    private IndustryDynamicAdapter.OnItemClickListener mOnItemClickListener;
    private Context context;
    private List<SendMsgBean.DataBean> dataBeans;

    public MyMessageAdapter(Context context, List<SendMsgBean.DataBean> data) {
        this.context = context;
        this.dataBeans = data;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_message_item, parent, false);

        MyViewHolder holder = new MyViewHolder(view);

        view.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SendMsgBean.DataBean dataBean = dataBeans.get(position);

        holder.mtimeLable.setText(dataBean.getSendTime());
        holder.titleContent.setText(dataBean.getTitle());
        holder.mcontent.setText(dataBean.getContent());

        holder.mtimeLable.setTag(position);
        // onClick depends on this tag. It is refreshed on every bind, so a recycled row reports
        // its current position.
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
            // The tag was stored as an Integer, so a view that was never bound would make this
            // unboxing throw.
            mOnItemClickListener.onItemClick((int) v.getTag());
        }
    }

    public void setOnItemClickListener(IndustryDynamicAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mtimeLable)
        TextView mtimeLable;

        @BindView(R.id.titleContent)
        TextView titleContent;

        @BindView(R.id.mcontent)
        TextView mcontent;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
