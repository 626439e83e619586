package com.fenmevik.component.commonres.base.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter over a list it does not copy: changes to the caller's list show after a notify call.
 * Each row is inflated from getLayoutId(viewType) (by default the layout given to the
 * constructor) and bound by the holder that createHolder returns. A click on a row goes to the
 * OnItemClickListener with the row's position.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    protected List<T> mData;
    private final int mLayoutId;
    private OnItemClickListener mOnItemClickListener;
    /**
     * The position last asked for in getItemViewType; RecyclerView asks for it right before it
     * creates a holder, so it is the position the new holder is created for.
     */
    private int mCreatePosition;

    public BaseRecyclerAdapter(List<T> data) {
        this(data, 0);
    }

    public BaseRecyclerAdapter(List<T> data, int layoutId) {
        this.mData = data;
        this.mLayoutId = layoutId;
    }

    /**
     * The layout of rows of viewType. Override it for several layouts.
     */
    public int getLayoutId(int viewType) {
        return mLayoutId;
    }

    /**
     * The holder for a new row view. position is the row it is first created for (see
     * getItemViewType).
     */
    public abstract BaseViewHolder<T> createHolder(View itemView, int viewType, int position);

    /**
     * An item that is a ViewTypeItem gives its own view type; any other item is type 0. A
     * subclass that overrides this should call super for createHolder's position.
     */
    @Override
    public int getItemViewType(int position) {
        mCreatePosition = position;
        T item = getItem(position);
        return item instanceof ViewTypeItem ? ((ViewTypeItem) item).getViewType() : 0;
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        final BaseViewHolder<T> holder = createHolder(view, viewType, mCreatePosition);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        holder.setData(getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public T getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
