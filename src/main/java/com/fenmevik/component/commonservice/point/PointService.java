package com.fenmevik.component.commonservice.point;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Records a point-earning action on item id. Route: /mine/PointServiceSetting.
 */
public interface PointService extends IProvider {
    void track(PointBehavior behavior, String id);
}
