package com.fenmevik.stubserver;

/** Thrown by a handler when the call needs a logged-in user; answered with fail("请先登录"). */
public class NeedLogin extends Exception {
    public NeedLogin() {
        super("请先登录");
    }
}
