/*
 * Dagger module that supplies the image live screen's fragment-scoped objects. It binds
 * ImageLiveModel as the contract's model and builds a vertical list layout manager from the view's
 * activity. It also creates empty entry and image-URL lists, a SparseArray and the list adapter.
 * Because the entry list is fragment-scoped, the adapter receives the same list instance that
 * anything else in this scope injects, so its layout callback reads whatever entries have been
 * added there.
 */
package com.fenmevik.component.commonpage.mvp.imagelive.di;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.util.SparseArray;

import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonpage.mvp.imagelive.ImageLiveContract;
import com.fenmevik.component.commonpage.mvp.imagelive.ImageLiveListAdapter;
import com.fenmevik.component.commonpage.mvp.imagelive.ImageLiveModel;
import com.fenmevik.component.commonpage.mvp.liveroom.entity.LiveRoomDetailEntity;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public abstract class ImageLiveModule {

    @Binds
    abstract ImageLiveContract.Model bindImageLiveModel(ImageLiveModel model);

    @FragmentScope
    @Provides
    static LinearLayoutManager provideLayoutManager(ImageLiveContract.View view) {
        return new LinearLayoutManager(view.getActivity());
    }

    @FragmentScope
    @Provides
    static ArrayList<LiveRoomDetailEntity.NewslistBean> provideList() {
        return new ArrayList<>();
    }

    @FragmentScope
    @Provides
    static ArrayList<String> provideImageList() {
        return new ArrayList<>();
    }
    @FragmentScope
    @Provides
    static SparseArray<Integer> provideimagesPosition() {
        return new SparseArray<Integer>();
    }
    @FragmentScope
    @Provides
    static ImageLiveListAdapter provideAdapter(ArrayList<LiveRoomDetailEntity.NewslistBean> list) {


        // The callback maps a row to its layout by position and thumb count: position 0 gets a top
        // layout and other positions a normal one, and more than one thumb selects the
        // multiple-image variant. For example, position 3 with two thumbs gives
        // commonpage_item_multiple_image_live, while null, empty or single thumbs give the plain
        // layout. It reads list.get(position), so the list must already hold that row when the
        // callback runs.
        return new ImageLiveListAdapter(list, (o, position) -> {
            // 直播顶部样式
            if (position == 0) {
                List<String> thumbs = list.get(position).getThumbs();
                if (thumbs != null && thumbs.size() > 1) {
                    Log.v("---lzq", thumbs.toString()+"*ImageLiveModule**"+thumbs.size());
                    // 多图样式
                    return R.layout.commonpage_item_multiple_image_live_top;
                } else {
                    return R.layout.commonpage_item_image_live_top;
                }
            } else {
                List<String> thumbs = list.get(position).getThumbs();
                if (thumbs != null && thumbs.size() > 1) {
                    // 多图样式
                    return R.layout.commonpage_item_multiple_image_live;

                } else {
                    // 正常样式
                    return R.layout.commonpage_item_image_live;
                }

            }
        });
    }
}
