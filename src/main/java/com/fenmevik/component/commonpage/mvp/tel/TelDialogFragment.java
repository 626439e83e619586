/*
 * Dialog that lists service phone numbers fetched from the server's "tel" endpoint and opens the
 * dialer with the tapped number. onCreateView builds a bare ListView and starts the request on the
 * io scheduler, then fills the list on the main thread when the answer arrives. Until then, or
 * when the answer fails or is unsuccessful, the list stays empty. The click listener reads the
 * TelBean back from the adapter, so it can only fire once rows exist.
 */
package com.fenmevik.component.commonpage.mvp.tel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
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
 * 服务电话：the service numbers from the server; a tap dials one.
 */
@Route(path = "/common_page/tel_dialog_fragment")
public class TelDialogFragment extends DialogFragment {

    /**
     * The Retrofit implementation is obtained from the app component's repository manager each
     * time the view is created.
     */
    interface Api {
        @GET("tel")
        Observable<BaseEntity<List<TelBean>>> tel();
    }

    /**
     * ArrayAdapter shows each item's toString. For example, name "Hotline" and tel "12345" give
     * the row text "Hotline  12345".
     */
    static class TelBean {
        String name;
        String tel;

        @Override
        public String toString() {
            return name + "  " + tel;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is null when the fragment is shown as a plain fragment rather than as a
        // dialog.
        if (getDialog() != null) getDialog().setTitle("服务电话");
        ListView list = new ListView(getContext());
        ArmsUtils.obtainAppComponentFromContext(getContext()).repositoryManager().obtainRetrofitService(Api.class).tel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<List<TelBean>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<TelBean>> entity) {
                        // getContext() is null once the fragment is detached, so this check skips
                        // building an adapter after the dialog is gone.
                        if (!entity.isSuccess() || entity.getData() == null || getContext() == null) return;
                        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, entity.getData()));
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call, so
        // no call permission is needed.
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + ((TelBean) parent.getItemAtPosition(position)).tel))));
        return list;
    }
}
