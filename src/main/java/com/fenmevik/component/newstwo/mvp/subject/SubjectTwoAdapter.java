/*
 * Keeps SubjectOneAdapter's binding and tap routing but uses the two-per-row card layout; the two
 * columns come from the TwoManager grid layout manager.
 */
package com.fenmevik.component.newstwo.mvp.subject;

import com.fenmevik.component.newstwo.R;
import com.fenmevik.component.newstwo.mvp.list.entity.NewsListEntity.BlockBean.ItemsBean;

import java.util.List;

/**
 * 专题一排二个：同一行的卡片样式
 */
public class SubjectTwoAdapter extends SubjectOneAdapter {
    public SubjectTwoAdapter(List<ItemsBean> data) {
        super(data, R.layout.newstwo_item_subject_two);
    }
}
