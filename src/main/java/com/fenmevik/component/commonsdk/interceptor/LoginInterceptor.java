/*
 * Intercepts routing requests and stops any of a fixed set of screens from opening while the user
 * is logged out. For each request, ARouter calls process. If the target path is in the list and
 * UserInfoContainer reports no login, it opens the login page and interrupts the request.
 * Otherwise it lets the request continue.
 */
package com.fenmevik.component.commonsdk.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonsdk.user.UserInfoContainer;

import java.util.Arrays;
import java.util.List;

@Interceptor(name = "登录拦截器", priority = 5)
public class LoginInterceptor implements IInterceptor {
    // 需要登录的路径
    private String[] needLoginPath = new String[]{
            "/mine/personal_info_activity",
            "/mine/my_favorite_activity",
            "/mine/my_comments_activity",
            "/mine/my_activity_activity",
            "/mine/feedback_activity",
            "/report/report_submit_activity",
            "/report/report_my_list_activity",
            "/report/report_my_list_with_hot_activity",
            "/mine/invite_code_activity",
            "/news/sns_home_activity",
            "/mine/MyPointActivity",
            "/sns/sns_mine_dynamic_publish_activity",
            "/sns/sns_user_personal_center",
            "/sns/sns_message_list",
            "/sns/sns_black_user_list"
    };
    /**
     * A fixed-size list view over needLoginPath, used only for its contains lookup. Matching is
     * exact and case-sensitive, so a path must appear here exactly as it is routed.
     */
    private List<String> path = Arrays.asList(needLoginPath);

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // Both conditions must hold to block. A path missing from the list always continues,
        // whatever the login state.
        if (path.contains(postcard.getPath()) && !UserInfoContainer.isIsLogin()) {
            // 需要登录
            // 跳转登录界面
            ARouter.getInstance().build("/mine/login_activity").navigation();
            // 拦截本次路由
            callback.onInterrupt(new RuntimeException("需要登录"));
            // ARouter expects one callback per request. Returning here keeps onContinue from also
            // running after onInterrupt.
            return;
        }
        // 不需要登陆
        callback.onContinue(postcard);

    }

    @Override
    public void init(Context context) {

    }
}
