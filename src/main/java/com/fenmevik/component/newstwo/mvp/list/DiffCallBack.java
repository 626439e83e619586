/*
 * Compares two lists of ViewTypeItem rows for DiffUtil by serializing items with one shared Gson
 * instance, so no item type needs its own equals method. A null list counts as empty in both size
 * methods.
 */
package com.fenmevik.component.newstwo.mvp.list;

import android.support.v7.util.DiffUtil;

import com.fenmevik.component.commonres.base.adapter.ViewTypeItem;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

/**
 * Rows are the same when of the same class and id; their contents when their fields are equal.
 */
public class DiffCallBack extends DiffUtil.Callback {
    /**
     * One static Gson instance serves every comparison, so no Gson is built for each row pair.
     */
    private static final Gson GSON = new Gson();
    private final List<ViewTypeItem> mOld;
    private final List<ViewTypeItem> mNew;

    public DiffCallBack(List<ViewTypeItem> oldData, List<ViewTypeItem> newData) {
        mOld = oldData;
        mNew = newData;
    }

    @Override
    public int getOldListSize() {
        // A null old list reports size 0, so DiffUtil never calls the item methods with positions
        // into it.
        return mOld == null ? 0 : mOld.size();
    }

    @Override
    public int getNewListSize() {
        return mNew == null ? 0 : mNew.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        ViewTypeItem a = mOld.get(oldPosition);
        ViewTypeItem b = mNew.get(newPosition);
        // Identity needs the same class, the same view type and an equal "id" JSON value. Two
        // items that both lack an id field pass that last test, since both lookups give null.
        return a.getClass() == b.getClass() && a.getViewType() == b.getViewType()
                && Objects.equals(GSON.toJsonTree(a).getAsJsonObject().get("id"), GSON.toJsonTree(b).getAsJsonObject().get("id"));
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        // Contents match only when the whole JSON strings are equal, so a change in any serialized
        // field, shown or not, triggers a rebind.
        return GSON.toJson(mOld.get(oldPosition)).equals(GSON.toJson(mNew.get(newPosition)));
    }
}
