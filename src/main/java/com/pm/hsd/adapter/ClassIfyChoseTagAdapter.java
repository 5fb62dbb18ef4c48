/*
 * Lists question category tags by name, one row per ClassifyTagsBean.DataBean, inflating
 * classify_chose_tag_item for each row. Only the name text is clickable. Each bind tags it with
 * the row position and installs a listener that reads the tag and passes the position to the
 * registered OnItemClickListener, if one is set.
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
 * 问答分类标签适配器
 */

public class ClassIfyChoseTagAdapter extends RecyclerView.Adapter<ClassIfyChoseTagAdapter.MyViewHolder> {

    /**
     * Null until setOnItemClickListener is called, so taps before then do nothing.
     */
    private OnItemClickListener onItemClickListener;
    private Context context;
    private List<ClassifyTagsBean.DataBean> dataBeans;

    public ClassIfyChoseTagAdapter(Context context, List<ClassifyTagsBean.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.classify_chose_tag_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    /**
     * 条目点击事件
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        ClassifyTagsBean.DataBean dataBean = dataBeans.get(position);
        holder.mClassifyContent.setText(dataBean.getName());
        // The listener reads the position from the tag at click time instead of capturing
        // position. The tag set just below must therefore stay in place.
        holder.mClassifyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick((int) v.getTag());
                }
            }
        });
        // Set after the listener. The order does not matter, because the tag is read only when a
        // click happens.
        holder.mClassifyContent.setTag(position);
    }


    public interface OnItemClickListener {
        void onItemClick(int posion);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (dataBeans != null) {
            return dataBeans.size();
        } else {
            return 0;
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.classifyContent)
        TextView mClassifyContent;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
