/*
 * Contract for the activity list. The model returns one page of activities by page number, and the
 * view receives that page or an error signal while keeping the paging state itself.
 */
package com.fenmevik.component.moduleactivity.mvp.list;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.moduleactivity.mvp.list.entity.ActivityEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

import io.reactivex.Observable;

public interface ActivityListContract {
    interface View extends IView {
        void loadList(List<ActivityEntity> list);

        void loadListError();
    }

    interface Model extends IModel {
        Observable<BaseEntity<List<ActivityEntity>>> list(int page);
    }
}
