// Part of the news server stand-in: a call that needs a login token.
package com.fenmevik.stubserver;

/** Thrown by a handler when the call needs a logged-in user; answered with fail("请先登录"). */
public class NeedLogin extends Exception {
    public NeedLogin() {
        super("请先登录");
    }
}
