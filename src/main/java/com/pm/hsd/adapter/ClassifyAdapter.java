/*
 * Lays out a two-level classification list on SectionedRecyclerViewAdapter. Each
 * ClassifyBean.DataBean forms a section with an industry-name header, its tax type list supplies
 * the child items, and no section has a footer. A child button's click handler reads the section
 * index from its parent layout's tag and the child index from its own tag. It then looks the entry
 * up in dataBeans and hands a combined title and the child's id to OnItemClickListener. Tags are
 * written at the end of onBindItemViewHolder, so clicks see the indices from the latest bind.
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
import com.pm.hsd.adapter.base.SectionedRecyclerViewAdapter;
import com.pm.hsd.bean.ClassifyBean;
import com.pm.hsd.view.ButtonTextView;

import java.util.List;

public class ClassifyAdapter extends SectionedRecyclerViewAdapter<ClassifyAdapter.CountHeaderViewHolder,
        ClassifyAdapter.CountItemViewHolder,
        ClassifyAdapter.CountFooterViewHolder> {


    private Context context;
    private List<ClassifyBean.DataBean> dataBeans;

    public ClassifyAdapter(Context context, List<ClassifyBean.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    /**
     * A fresh LayoutInflater obtained from the stored context serves all three view holder
     * factories.
     */
    protected LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(context);
    }

    /**
     * 一级分类数量
     */
    @Override
    protected int getSectionCount() {
        // Section counts and item lookups index this list directly, so it must be non-null, and
        // each entry's tax type list must be non-null as well.
        return dataBeans.size();
    }

    /**
     * 每个一级分类对应的二级分类数量
     */
    @Override
    protected int getItemCountForSection(int section) {
        // For example, an industry with three tax types yields three child rows under its header.
        return dataBeans.get(section).getTaxTypeList().size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {

        return false;
    }

    @Override
    protected CountHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.classify_item_header, parent, false);
        return new CountHeaderViewHolder(view);
    }

    @Override
    protected CountFooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.classify_item_foot, parent, false);
        return new CountFooterViewHolder(view);
    }

    @Override
    protected CountItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Unlike the header and footer, the item layout is inflated without a parent, so its root
        // layout parameters are not resolved against the RecyclerView.
        View view = getLayoutInflater().inflate(R.layout.classify_item, null);
        CountItemViewHolder countItemViewHolder = new CountItemViewHolder(view);
        return countItemViewHolder;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(CountHeaderViewHolder holder, int section) {
        ClassifyBean.DataBean dataBean = dataBeans.get(section);
        holder.titleName.setText(dataBean.getIndustryName());

    }

    @Override
    protected void onBindSectionFooterViewHolder(CountFooterViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(final CountItemViewHolder holder, final int section, final int childPosition) {
        ClassifyBean.DataBean.LevleDataBean levleDataBean = dataBeans.get(section).getTaxTypeList().get(childPosition);
        holder.mClassifyContent.setText(levleDataBean.getName());
        holder.mClassifyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ButtonTextView btn = (ButtonTextView) v;
                String tvContent = (String) btn.getText();
                // This relies on the button's direct parent being a LinearLayout that carries the
                // section tag set at the end of the bind.
                LinearLayout linearLayout = (LinearLayout) btn.getParent();
                // Both indices are read from tags at click time rather than captured, so they
                // reflect this holder's most recent bind.
                int sectionPositon = (int) linearLayout.getTag();
                int childPositon = (int) btn.getTag();
                if (mOnItemClickListener != null) {
                    ClassifyBean.DataBean db = dataBeans.get(sectionPositon);
                    ClassifyBean.DataBean.LevleDataBean ldb = db.getTaxTypeList().get(childPositon);
                    // The title joins the two names with a dot. For example, industry "Retail" and
                    // tax type "VAT" give "Retail.VAT".
                    String clickTitle = db.getIndustryName() + "." + ldb.getName();
                    mOnItemClickListener.onItemClick(clickTitle,ldb.getId());
                }
            }
        });
        // Setting both tags on every bind keeps recycled holders pointing at their current section
        // and child.
        holder.mclassifyItem.setTag(section);
        holder.mClassifyContent.setTag(childPosition);
    }

    /**
     * 每一个二级分类都添加监听事件
     */
    OnItemClickListener mOnItemClickListener;

    /**
     * The listener is optional, and with none set, child clicks do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * 定义点击事件回调方法
     */
    public interface OnItemClickListener {
        void onItemClick(String clickTitle,String id);
    }

    public static class CountHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.classifytitle)
        TextView titleName;

        public CountHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class CountItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.classifyItem)
        LinearLayout mclassifyItem;
        @BindView(R.id.classifyContent)
        ButtonTextView mClassifyContent;

        public CountItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class CountFooterViewHolder extends RecyclerView.ViewHolder {

        public CountFooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
