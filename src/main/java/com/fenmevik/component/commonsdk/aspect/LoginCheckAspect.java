package com.fenmevik.component.commonsdk.aspect;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonsdk.core.RouterHub;
import com.fenmevik.component.commonsdk.user.UserInfoContainer;
import com.fenmevik.component.commonsdk.utils.Utils;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * Woven into every method marked @LoginCheck: it runs only while logged in; otherwise the login
 * page opens instead.
 */
@Aspect
public class LoginCheckAspect {

    @Around("execution(@com.fenmevik.component.commonsdk.annotation.LoginCheck * *(..))")
    public Object checkLogin(ProceedingJoinPoint joinPoint) throws Throwable {
        if (UserInfoContainer.isIsLogin()) {
            return joinPoint.proceed();
        }
        ARouter.getInstance().build(RouterHub.MINE_LOGIN_ACTIVITY).navigation(Utils.getApp());
        return null;
    }
}
