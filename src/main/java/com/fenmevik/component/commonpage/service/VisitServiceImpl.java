/*
 * Reports that an item was opened by posting to visit/{id} in the background, without reading the
 * answer. init must run before visit, because init obtains the Retrofit service that visit uses.
 */
package com.fenmevik.component.commonpage.service;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenmevik.component.commonpage.request.CommonPageService;
import com.fenmevik.component.commonsdk.core.RouterHub;
import com.fenmevik.component.commonservice.commonpage.VisitService;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.schedulers.Schedulers;

/** Tells the server that item id was opened. */
@Route(path = RouterHub.COMMON_PAGE_VISIT)
public class VisitServiceImpl implements VisitService {
    private CommonPageService service;

    @Override
    public void init(Context context) {
        service = ArmsUtils.obtainAppComponentFromContext(context).repositoryManager().obtainRetrofitService(CommonPageService.class);
    }

    @Override
    public void visit(String id) {
        // A null or empty id sends no request.
        if (TextUtils.isEmpty(id)) return;
        // Both handlers are empty. The error handler is what keeps a failed report from reaching
        // RxJava's global handler as OnErrorNotImplementedException, which would otherwise crash
        // the app.
        service.visit(id).subscribeOn(Schedulers.io()).subscribe(entity -> {
        }, e -> {
        });
    }
}
