/*
 * Binds the picked LocalMedia entries to grid cells, loading each image with Glide from its local
 * path. A trailing add cell sends taps back to the owner. The owner supplies the list and the
 * limit and fills listImg; the adapter only holds listImg and returns it.
 */
package com.pm.hsd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.pm.hsd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择的图片: the picked pictures, then an add cell while fewer than selectMax are picked. A tap
 * on the add cell goes to the onAddPicClickListener. listImg keeps the server paths of the
 * uploaded pictures; the screen fills it as each upload answers.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /**
     * The add cell is always the position equal to list.size().
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private Context context;
    private onAddPicClickListener mOnAddPicClickListener;
    /**
     * setList stores the caller's list without copying. Changes the owner makes show up after
     * notifyDataSetChanged.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private List<String> listImg = new ArrayList<>();
    /**
     * Nine until setSelectMax changes it.
     */
    private int selectMax = 9;

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public List<String> getListImg() {
        return listImg;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the add cell while the list is below the limit. With a limit of 3, two
        // picks give 3 cells (two pictures and the add cell), and three picks give 3 pictures and
        // no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is full, no position equals its size, so every cell is a picture.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both row types use one layout; onBindViewHolder shows one of its two child views and
        // hides the other.
        View view = LayoutInflater.from(context).inflate(R.layout.grid_image_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.mImg.setVisibility(View.GONE);
            holder.mAdd.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
        } else {
            holder.mAdd.setVisibility(View.GONE);
            holder.mImg.setVisibility(View.VISIBLE);
            // Holders are reused, so a picture cell must clear any click listener left from an
            // earlier add-cell bind.
            holder.itemView.setOnClickListener(null);
            Glide.with(context).load(list.get(position).getPath()).into(holder.mImg);
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mAdd;

        ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mAdd = view.findViewById(R.id.tv_add);
        }
    }
}
