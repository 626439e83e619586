package com.fenmevik.component.commonservice.mine;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The mine module's service. Route: /mine/service/auto_login.
 */
public interface MineService extends IProvider {
}
