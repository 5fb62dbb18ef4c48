/*
 * Shows classification tags as toggleable text buttons, one per ClassifyTagsBean.DataBean.
 * Selection state lives in each TextView's selected flag rather than in the data list. Every click
 * flips that flag and reports the new state, together with the bound position, to the optional
 * OnItemClickListener.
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
import com.pm.hsd.bean.ClassifyTagsBean;

import java.util.List;

/**
 * 分类标签Item
 */
public class ClassIfyTagAdapter extends RecyclerView.Adapter<ClassIfyTagAdapter.MyViewHolder> {

    private Context context;
    private List<ClassifyTagsBean.DataBean> dataBeans;
    private OnItemClickListener onItemClickListener;

    public ClassIfyTagAdapter(Context context, List<ClassifyTagsBean.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.class_tag_btn_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    /**
     * 点击事件回调
     */
    public interface OnItemClickListener {
        void onItemClick(int position, boolean isSelected);
    }

    /**
     * 设置点击事件的方法
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ClassifyTagsBean.DataBean dataBean = dataBeans.get(position);
        holder.mClassifyContent.setText(dataBean.getName());
        // A fresh listener replaces the previous one on each bind, so a recycled holder reports
        // the position of its current row.
        holder.mClassifyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the inverse of the view's current flag. For example, an
                // unselected tag becomes selected and the callback receives true.
                boolean selected = !v.isSelected();
                v.setSelected(selected);
                //回调点击事件
                if (!(onItemClickListener == null)) {
                    // position is the value captured when this listener was attached, that is, the
                    // row from this holder's latest bind.
                    onItemClickListener.onItemClick(position, selected);
                }
            }
        });
        holder.mClassifyContent.setTag(position);

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no items instead of failing.
        if (dataBeans!=null){
            return dataBeans.size();
        }else {
            return 0;
        }

    }

    /**
     * ViewHolder具体item项
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.classifyContent)
        TextView mClassifyContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
