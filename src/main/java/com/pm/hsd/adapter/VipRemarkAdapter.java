/*
 * Lists remark strings in a RecyclerView as numbered lines. Each row is inflated from
 * vip_remark_text, and its text view is bound when the holder is created. onBindViewHolder writes
 * the numbered text and tags the item view with its position. The adapter is the click listener
 * for every row and reports that tagged position to the listener set through
 * setOnItemClickListener.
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

import com.pm.hsd.R;

import java.util.List;

public class VipRemarkAdapter extends RecyclerView.Adapter<VipRemarkAdapter.MyViewHolder> implements View.OnClickListener {

    private Context context;
    private List<String> dataBeans;

    public VipRemarkAdapter(Context context, List<String> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the item root's layout attributes
        // while leaving RecyclerView to attach the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.vip_remark_text,parent,false);
        MyViewHolder mMyViewHolder = new MyViewHolder(view);
        view.setOnClickListener(this);
        return mMyViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String dataBean = dataBeans.get(position);
        // position + 1 is added as integers before concatenation, so position 0 with "foo" shows
        // "1、foo".
        holder.mtextContent.setText(position+1 + "、" +dataBean);
        holder.itemView.setTag(position);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
        @BindView(R.id.textContent)
        TextView mtextContent;
    }

    @Override
    public int getItemCount() {
        // A null list throws here; an empty list shows no rows.
        return dataBeans.size();
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null){
            mOnItemClickListener.onItemClick((Integer)view.getTag());
        }
    }

    //item 的单击事件处理
    private IndustryDynamicAdapter.OnItemClickListener mOnItemClickListener;
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
    public void setOnItemClickListener(IndustryDynamicAdapter.OnItemClickListener onItemClickListener){
        this.mOnItemClickListener =onItemClickListener;
    }
}
