/*
 * Dagger component for the one-per-row and two-per-row subject fragments, with one graph per
 * fragment scope. Before build(), the builder needs the fragment's NewsListContract.View, bound as
 * an instance, and the AppComponent. SubjectModule supplies the list, both adapters and both
 * layout managers.
 */
package com.fenmevik.component.newstwo.mvp.subject.di;

import com.fenmevik.component.newstwo.mvp.list.NewsListContract;
import com.fenmevik.component.newstwo.mvp.subject.SubjectOneFragment;
import com.fenmevik.component.newstwo.mvp.subject.SubjectTwoFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = SubjectModule.class, dependencies = AppComponent.class)
public interface SubjectComponent {
    void inject(SubjectOneFragment fragment);

    void inject(SubjectTwoFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        SubjectComponent.Builder view(NewsListContract.View view);

        SubjectComponent.Builder appComponent(AppComponent appComponent);

        SubjectComponent build();
    }
}
