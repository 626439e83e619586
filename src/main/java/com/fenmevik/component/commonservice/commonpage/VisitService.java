package com.fenmevik.component.commonservice.commonpage;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Counts a visit of item id. Route: /common_page/service/visit.
 */
public interface VisitService extends IProvider {
    void visit(String id);
}
