/*
 * ARouter provider that reports a user behaviour to the server, which awards the points. track
 * does nothing unless a user is logged in; otherwise it sends the behaviour's enum name and the
 * related id. ARouter calls init when it creates the provider, which sets service before track is
 * reached.
 */
package com.fenmevik.component.mine.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenmevik.component.commonsdk.core.RouterHub;
import com.fenmevik.component.commonsdk.user.UserInfoContainer;
import com.fenmevik.component.commonservice.point.PointBehavior;
import com.fenmevik.component.commonservice.point.PointService;
import com.fenmevik.component.mine.app.DataService;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.schedulers.Schedulers;

/** Sends a behaviour of the logged-in user to the server, which adds its points. */
@Route(path = RouterHub.POINT_SERVICE_SETTING)
public class PointServiceImpl implements PointService {
    private DataService service;

    @Override
    public void init(Context context) {
        service = ArmsUtils.obtainAppComponentFromContext(context).repositoryManager().obtainRetrofitService(DataService.class);
    }

    @Override
    public void track(PointBehavior behavior, String id) {
        if (!UserInfoContainer.isIsLogin()) return;
        // Runs on the io scheduler with empty handlers, so the result is dropped and errors end
        // silently, giving callers no feedback either way.
        service.trackPoint(behavior.name(), id)
                .subscribeOn(Schedulers.io())
                .subscribe(entity -> {
                }, e -> {
                });
    }
}
