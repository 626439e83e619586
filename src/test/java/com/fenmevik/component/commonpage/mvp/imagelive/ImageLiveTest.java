/*
 * Checks the image-live feed fragment for room "601". The fragment is created through ARouter and
 * added to a bare AppCompatActivity with commitNow, so its view exists at once. Its RecyclerView
 * is inspected once four rows are laid out. The test asserts the holder type at each position, the
 * header text, which row shows the marker circle, and whether each entry shows video or image. It
 * also checks that tapping a thumbnail opens ImagePreviewActivity with the right index and image
 * list.
 */
package com.fenmevik.component.commonpage.mvp.imagelive;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonpage.mvp.imagelive.holder.ImageLiveHolder;
import com.fenmevik.component.commonpage.mvp.imagelive.holder.ImageLiveTopHolder;
import com.fenmevik.component.commonpage.mvp.imagelive.holder.MultipleImageLiveHolder;
import com.fenmevik.component.commonsdk.core.RouterHub;
import com.fenmevik.component.jzvideoplayer.CommonVideoView;
import com.fenmevik.yunhe.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.ImagePreviewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen lets all four rows be laid out at once; otherwise the holder at position 3 could
 * be null.
 */
@Config(qualifiers = "w360dp-h2400dp")
public class ImageLiveTest extends AppTestBase {

    @Test
    public void feedShowsTheRoomsEntriesInTheirLayoutsAndPreviewsThumbs() {
        Application app = RuntimeEnvironment.getApplication();
        Fragment f = (Fragment) ARouter.getInstance().build(RouterHub.COMMON_PAGE_IMAGE_LIVE_FRAGMENT).withString("id", "601").navigation(app);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        RecyclerView list = f.getView().findViewById(R.id.recyclerViewId);
        // Waits for both the count and the last row's holder, since the data can arrive before
        // layout.
        waitFor(() -> list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(3) != null);

        RecyclerView.ViewHolder top = list.findViewHolderForAdapterPosition(0);
        assertTrue(top instanceof ImageLiveTopHolder);
        // The expected header strings are formatted from the same millisecond value in the default
        // time zone, so the check does not depend on the zone. The time part and the " | " date
        // part are split on the space.
        String when = new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(1714957200000L));
        // The first argument prints the actual header text if the prefix check fails.
        assertTrue(texts(top.itemView), texts(top.itemView).startsWith("120人 正在观看\n" + when.split(" ")[1] + "\n | " + when.split(" ")[0] + "\n开耕节即将开始"));
        assertTrue(list.findViewHolderForAdapterPosition(1) instanceof MultipleImageLiveHolder);
        assertTrue(list.findViewHolderForAdapterPosition(2) instanceof ImageLiveHolder);
        for (int i = 0; i < 4; i++) {
            View circle = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.small_circle);
            // Only row 3 shows the circle; on the other rows it is INVISIBLE, which still keeps
            // its space.
            assertEquals(i == 3 ? View.VISIBLE : View.INVISIBLE, circle.getVisibility());
        }
        CommonVideoView video = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.video_player);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals("https://video.example/live/601.mp4", video.getCurrentUrl());
        // Row 3 shows neither a video nor an image.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.video_player).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.image_live_image).getVisibility());

        RecyclerView thumbs = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recyclerView);
        // Taps the third thumbnail, index 2, in row 1's nested list.
        thumbs.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(ImagePreviewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // ImagePreview is a singleton, so index and imageList are read from its private fields by
        // reflection after the tap.
        assertEquals(2, (int) ReflectionHelpers.getField(ImagePreview.getInstance(), "index"));
        assertEquals(Arrays.asList("images/601-2.jpg", "images/601-3.jpg", "images/601-4.jpg"),
                (List<String>) ReflectionHelpers.getField(ImagePreview.getInstance(), "imageList"));
    }
}
