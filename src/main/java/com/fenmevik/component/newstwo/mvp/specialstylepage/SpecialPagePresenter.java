package com.fenmevik.component.newstwo.mvp.specialstylepage;

import com.fenmevik.component.newstwo.mvp.list.NewsListContract;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

/**
 * Special-style pages (issue 8 fills it); the town page only names it as its presenter type.
 */
@FragmentScope
public class SpecialPagePresenter extends BasePresenter<NewsListContract.Model, NewsListContract.View> {
    @Inject
    public SpecialPagePresenter(NewsListContract.Model model, NewsListContract.View rootView) {
        super(model, rootView);
    }
}
