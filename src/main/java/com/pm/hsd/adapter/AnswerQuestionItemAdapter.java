/*
 * Shows a thread of follow-up messages in a RecyclerView, one row per AnswerQuestionBean.DataBean
 * in the list given to the constructor. Each row inflates item_answer_question. onBindViewHolder
 * labels the row as a follow-up answer when a counselor replied, or as a follow-up question
 * otherwise, gives each side its own colour, and then shows the message text. The list is held by
 * reference, so the rows change only after the owner changes the list and notifies the adapter.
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
import com.pm.hsd.bean.AnswerQuestionBean;

import java.util.List;

public class AnswerQuestionItemAdapter extends RecyclerView.Adapter<AnswerQuestionItemAdapter.MyViewHolder> {

    private OnItemClickListener onItemClickListener;
    private Context context;
    private List<AnswerQuestionBean.DataBean> dataBeans;

    public AnswerQuestionItemAdapter(Context context, List<AnswerQuestionBean.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent so the layout params resolve, but with attachToRoot false,
        // because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_answer_question, parent, false);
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

        AnswerQuestionBean.DataBean dataBean = dataBeans.get(position);
        // Only the exact replier type "counselor" gets the answer label. Any other value,
        // including null, goes to the question branch, and putting the literal first avoids
        // dereferencing null.
        if ("counselor".equals(dataBean.getReplierType())) {
            holder.mtipContent.setText("追答:");
            // The colour is set in both branches because holders are recycled and would otherwise
            // keep the colour of the previous row.
            holder.mtipContent.setTextColor(context.getResources().getColor(R.color.color_666666));
        } else {
            holder.mtipContent.setText("追问:");
            holder.mtipContent.setTextColor(context.getResources().getColor(R.color.color_FF4C45));
        }
        holder.mcontentmsg.setText(dataBean.getContent());

    }


    public interface OnItemClickListener {
        void onItemClick(int posion, boolean status);
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list instead of failing.
        if (dataBeans != null) {
            return dataBeans.size();
        } else {
            return 0;
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tipContent)
        TextView mtipContent;
        @BindView(R.id.contentmsg)
        TextView mcontentmsg;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
