/*
 * Shows review images from a list of path strings, loading each through Glide with a default icon
 * as placeholder and on error. Tapping an image opens the whole list in the ImageWatcherHelper
 * passed in, with the tapped view as anchor. Tapping the row itself reports its position to an
 * optional listener. Each bound holder keeps its adapter position in its itemView tag, which both
 * click paths read.
 */
package com.pm.hsd.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.pm.hsd.R;
import com.pm.hsd.utils.ConstantUtils;
import com.pm.hsd.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class EvaluateImgAdapter extends RecyclerView.Adapter<EvaluateImgAdapter.EvaluateImgHolder> implements View.OnClickListener {

    private Context context;
    private List<String> imgs;
    private OnItemOnClickListener onItemOnClickListener;

    public interface OnItemOnClickListener{
        void onItemClick(int position);
    }
    private ImageWatcherHelper iwHelper;

    public EvaluateImgAdapter(Context context, List<String> imgs, ImageWatcherHelper iwHelper) {
        this.context = context;
        this.imgs = imgs;
        this.iwHelper = iwHelper;
    }

    @NonNull
    @Override
    public EvaluateImgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_evaluate_img, null);
        EvaluateImgHolder evaluateImgHolder = new EvaluateImgHolder(view);
        // One listener, the adapter, serves every row, so onClick must read the position from the
        // tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return evaluateImgHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final EvaluateImgHolder holder, int position) {
        String img = imgs.get(position);
        // Paths that Utils.isTopURL rejects get ConstantUtils.IMG_IP prefixed; full URLs load
        // unchanged.
        if (!Utils.isTopURL(img)) {
            img = ConstantUtils.IMG_IP + img;
        }
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.evaluate_default_icon)
                .error(R.mipmap.evaluate_default_icon);
        Glide.with(context).load(img).apply(requestOptions).into(holder.mReviewerImg);

        // The listener reads the position from the tag at click time, not from the bind parameter,
        // so a recycled holder reports its current item.
        holder.mReviewerImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView anchor = holder.mReviewerImg;
                // Only the tapped position gets an anchor view, keyed by its adapter position.
                SparseArray<ImageView> imageArr = new SparseArray<>();
                int position = (int) holder.itemView.getTag();
                imageArr.put(position, anchor);
                List<Uri> urls = new ArrayList<>();
                // Same prefix rule as in the bind, so the viewer's URL at each index matches the
                // image shown at that position.
                for (int i = 0; i < imgs.size(); i++) {
                    String uriStr = imgs.get(i);
                    if (!Utils.isTopURL(uriStr)) {
                        uriStr = ConstantUtils.IMG_IP + uriStr;
                    }
                    Uri uri = Uri.parse(uriStr);
                    urls.add(uri);
                }

                iwHelper.show(anchor, imageArr, urls);
            }
        });

        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return imgs.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemOnClickListener != null){
            // The cast needs an Integer tag, which only rows passed through onBindViewHolder
            // carry.
            onItemOnClickListener.onItemClick((Integer) v.getTag());
        }
    }

    public static class EvaluateImgHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.mReviewerImg)
        ImageView mReviewerImg;

        public EvaluateImgHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }
}
