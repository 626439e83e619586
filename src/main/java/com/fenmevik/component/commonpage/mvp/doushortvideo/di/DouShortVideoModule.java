/*
 * Provides the objects of one short-video activity, each activity-scoped, so every injection point
 * in that activity gets the same instance. The list links presenter and screen: the adapter is
 * built over it, and the presenter injects the same list to refill it. Each row sets up a video
 * player with its item's url and title and loads the item's thumbnail into that player.
 */
package com.fenmevik.component.commonpage.mvp.doushortvideo.di;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.view.View;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonpage.mvp.doushortvideo.DouShortVideoContract;
import com.fenmevik.component.commonpage.mvp.doushortvideo.DouShortVideoModel;
import com.fenmevik.component.commonres.base.adapter.BaseRecyclerAdapter;
import com.fenmevik.component.commonres.base.adapter.BaseViewHolder;
import com.fenmevik.component.commonservice.doushortvideo.DouShortVideoBean;
import com.jess.arms.di.scope.ActivityScope;

import java.util.ArrayList;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import me.bzcoder.easyglide.EasyGlide;

@Module
public abstract class DouShortVideoModule {
    @Binds
    abstract DouShortVideoContract.Model bindModel(DouShortVideoModel model);

    /**
     * One list per activity. If this were unscoped, the adapter and the presenter would each get
     * their own list, and the adapter would show rows the presenter never fills.
     */
    @ActivityScope
    @Provides
    static ArrayList<DouShortVideoBean> provideList() {
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    static LinearLayoutManager provideLayoutManager(DouShortVideoContract.View view) {
        return new LinearLayoutManager(view.getActivity());
    }

    /**
     * Once attached to a list, PagerSnapHelper settles each fling on a single item, so the list
     * moves one video at a time.
     */
    @ActivityScope
    @Provides
    static PagerSnapHelper provideSnapHelper() {
        return new PagerSnapHelper();
    }

    @ActivityScope
    @Provides
    static BaseRecyclerAdapter provideAdapter(ArrayList<DouShortVideoBean> list) {
        return new BaseRecyclerAdapter<DouShortVideoBean>(list, R.layout.commonpage_item_doushortvideo) {
            @Override
            public BaseViewHolder<DouShortVideoBean> createHolder(View itemView, int viewType, int position) {
                return new BaseViewHolder<DouShortVideoBean>(itemView) {
                    @Override
                    public void setData(DouShortVideoBean data, int position) {
                        // The player is looked up on every bind, so a recycled row is set up again
                        // with the new item's url and title.
                        JZVideoPlayerStandard player = itemView.findViewById(R.id.jz_video);
                        player.setUp(data.getUrl(), JZVideoPlayer.SCREEN_WINDOW_LIST, data.getTitle());
                        // The thumbnail goes into the player's own thumb image view rather than a
                        // separate view in the row.
                        EasyGlide.loadImage(itemView.getContext(), data.getThumb(), player.thumbImageView);
                    }
                };
            }
        };
    }
}
