/*
 * Shows a list of tag strings, one ButtonTextView per row, with no click handling wired up in the
 * adapter.
 */
package com.pm.hsd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pm.hsd.R;
import com.pm.hsd.view.ButtonTextView;

import java.util.List;

public class ItemTagsAdapter extends RecyclerView.Adapter<ItemTagsAdapter.MyViewHolder> {

    private Context context;
    private List<String> dataBeans;

    public ItemTagsAdapter(Context context, List<String> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row takes its layout params
        // from the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.tag_btn_item, parent,false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ItemTagsAdapter.MyViewHolder holder, final int position) {
        String tagContent = dataBeans.get(position);
        // Each string is shown as it is, with no trimming or formatting.
        holder.mTagContent.setText(tagContent);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so onBindViewHolder is never called and dataBeans.get is
        // never reached.
        return dataBeans != null ? dataBeans.size() : 0;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tagContent)
        ButtonTextView mTagContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int postion);
    }
}
