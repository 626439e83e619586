package com.fenmevik.component.newstwo;

import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.PretreatmentService;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Records every ARouter navigation request (its postcard), also to pages not built yet. */
public class NavRecorder implements PretreatmentService {
    public static final List<Postcard> SEEN = new ArrayList<>();
    private static final RouteMeta META = RouteMeta.build(RouteType.PROVIDER, NavRecorder.class,
            "/navtest/recorder", "navtest", null, -1, Integer.MIN_VALUE);

    @Override
    public boolean onPretreatment(Context context, Postcard postcard) {
        SEEN.add(postcard);
        return true;
    }

    @Override
    public void init(Context context) {
    }

    public static void install() throws Exception {
        Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        register.invoke(null, Root.class.getName());
        register.invoke(null, Providers.class.getName());
        SEEN.clear();
    }

    public static Postcard last() {
        return SEEN.isEmpty() ? null : SEEN.get(SEEN.size() - 1);
    }

    public static class Root implements IRouteRoot {
        @Override
        public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
            routes.put("navtest", Group.class);
        }
    }

    public static class Group implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            atlas.put(META.getPath(), META);
        }
    }

    public static class Providers implements IProviderGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> providers) {
            providers.put(PretreatmentService.class.getName(), META);
        }
    }
}
