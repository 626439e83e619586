/*
 * A page of its own for an item's comments, hosting the comment fragment found by route. initData
 * sets the toolbar title, fetches the fragment with the item id and places it in the container;
 * the toolbar back button finishes the activity.
 */
package com.fenmevik.component.commonpage.mvp.comment.list;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonpage.R2;
import com.fenmevik.component.commonsdk.core.RouterHub;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import butterknife.BindView;
import butterknife.OnClick;

/** The comment list of one item, on a page of its own. */
@Route(path = RouterHub.COMMON_PAGE_COMMENT_ACTIVITY)
public class CommentActivity extends BaseActivity {
    @BindView(R2.id.public_toolbar_title)
    TextView publicToolbarTitle;

    @Autowired(name = "id")
    String id;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Only route extras are injected here; no Dagger component is built.
        ARouter.getInstance().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.commonpage_activity_comment;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        publicToolbarTitle.setText("评论");
        // The id arrives as a string and is forwarded as an int; Integer.parseInt throws
        // NumberFormatException when it is null or not a decimal number.
        Fragment fragment = (Fragment) ARouter.getInstance().build(RouterHub.COMMON_PAGE_COMMENT_FRAGMENT)
                .withInt("id", Integer.parseInt(id)).navigation(this);
        // replace rather than add leaves this fragment alone in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.commonpage_comment_container, fragment).commit();
    }

    @OnClick(R2.id.public_toolbar_back)
    void onBack() {
        finish();
    }
}
