/*
 * RecyclerView adapter over a private list of items, building each row holder by reflection from
 * the class passed to create(). The holder class must have a public constructor taking a
 * ViewGroup; onBindViewHolder then hands each holder its item and position. Callers fill the list
 * with addAll() and empty it with clear().
 */
package com.fenmevik.component.mine.common_adapter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.fenmevik.component.commonres.base.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A list adapter whose rows are holders of one class, made by its (ViewGroup parent) constructor. */
public class CommonAdapter<T, H extends BaseViewHolder<T>> extends RecyclerView.Adapter<H> {
    /**
     * Class whose public (ViewGroup) constructor makes every row.
     */
    private final Class<H> holderClass;
    /**
     * Owned by the adapter; addAll copies elements in rather than keeping the caller's collection.
     */
    private final List<T> data = new ArrayList<>();

    private CommonAdapter(Class<H> holderClass) {
        this.holderClass = holderClass;
    }

    public static <T, H extends BaseViewHolder<T>> CommonAdapter<T, H> create(Context context, Class<H> holderClass) {
        return new CommonAdapter<>(holderClass);
    }

    /**
     * Returns this so creation, attaching and filling can be chained.
     */
    public CommonAdapter<T, H> attach(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
        return this;
    }

    /**
     * A null collection is ignored. Only the backing list changes here, so the RecyclerView shows
     * new items after the caller issues a notify call.
     */
    public void addAll(Collection<? extends T> items) {
        if (items != null) data.addAll(items);
    }

    public void clear() {
        data.clear();
    }

    @NonNull
    @Override
    public H onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            // getConstructor finds only public constructors, so a holder without a public
            // (ViewGroup) constructor fails here. Any reflective failure is rethrown as
            // IllegalStateException.
            return holderClass.getConstructor(ViewGroup.class).newInstance(parent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull H holder, int position) {
        holder.setData(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
