/*
 * A NewsListFragment on a different layout that hides the right_menus panel after the usual list
 * setup. It reads "id" and "name" into its own fields, then copies them over the inherited id and
 * name after the parent's onViewCreated. The parent's requests therefore use these values, while
 * categoryTownId stays as the parent set it.
 */
package com.fenmevik.component.newstwo.mvp.list;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenmevik.component.newstwo.R;
import com.fenmevik.component.newstwo.R2;

/**
 * 带有padding文件头文件的fragment
 */
@Route(path = "/news/news_list_fragment_with_padding")
public class NewsListFragmentWithPadding extends NewsListFragment {

    @Autowired(name = "id")
    String idPadding;

    @Autowired(name = "name")
    String namePadding;

    @BindView(R2.id.right_menus)
    LinearLayout rightMenus;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The copy must come after super.onViewCreated, because the parent's ARouter injection
        // there would otherwise overwrite id and name.
        super.onViewCreated(view, savedInstanceState);
        id = idPadding;
        name = namePadding;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.newstwo_fragment_news_with_padding;
    }

    /*隐藏右侧菜单*/
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The parent sets up the list, refresh and video handling first; right_menus is then taken
        // out of the layout with GONE.
        super.initData(savedInstanceState);
        rightMenus.setVisibility(View.GONE);
    }
}
