/*
 * Shows the matrix accounts as a plain text list built in code. On view creation it takes the
 * Retrofit service from the app component and requests the list on an io thread. It then fills the
 * ListView on the main thread, and each row shows the bean's name through toString. The list is
 * returned empty at once and filled when the response arrives; a failure leaves it empty.
 */
package com.fenmevik.component.newstwo.mvp.matrix;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonsdk.http.Interceptor.BaseObserver;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.http.GET;

/**
 * 矩阵：the media accounts of the matrix, by name.
 */
@Route(path = "/matrix/fragment_matrix")
public class MatrixFragment extends Fragment {

    interface Api {
        @GET("matrix")
        Observable<BaseEntity<List<MatrixBean>>> matrix();
    }

    static class MatrixBean {
        String name;

        @Override
        public String toString() {
            return name;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView list = new ListView(getContext());
        ArmsUtils.obtainAppComponentFromContext(getContext()).repositoryManager().obtainRetrofitService(Api.class).matrix()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<List<MatrixBean>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<MatrixBean>> entity) {
                        // Missing data leaves the list empty. A null context means the fragment
                        // was detached before the reply, so no adapter is built.
                        if (entity.getData() == null || getContext() == null) return;
                        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, entity.getData()));
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
        return list;
    }
}
