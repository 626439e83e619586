/*
 * Fills one row of a programme schedule list from a TvProgram.ProgramBean.ListBean. setData writes
 * the start time and title, picks a status badge from the programme status, then colours the row
 * by its selected flag.
 */
package com.fenmevik.moduletv.mvp.zhiBoRoom.holder;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.fenmevik.component.commonres.base.adapter.BaseViewHolder;
import com.fenmevik.component.commonsdk.utils.date.DateFormatUtils;
import com.fenmevik.component.moduletv.R;
import com.fenmevik.component.moduletv.R2;
import com.fenmevik.moduletv.mvp.liveContent.TvProgram;

public class ZhiBoRoomHolder  extends BaseViewHolder<TvProgram.ProgramBean.ListBean> {

    @BindView(R2.id.time)
    public AppCompatTextView time;
    @BindView(R2.id.name)
    public AppCompatTextView name;
    @BindView(R2.id.status)
    public AppCompatTextView status;
    @BindView(R2.id.root)
    public LinearLayout root;

    public ZhiBoRoomHolder(View view) {
        super(view);
    }

    @Override
    public void setData(TvProgram.ProgramBean.ListBean data, int position) {
        // play_time is divided by 1000 before formatting as hours and minutes, so 3600000 reaches
        // TimeFormat as 3600.
        time.setText(DateFormatUtils.TimeFormat(data.getPlay_time()/ 1000L, "HH:mm"));
        name.setText(data.getProgram_title());
        // Status 2 shows a live label. Status 1 shows a replay label: watch-back for body type
        // "tv" and listen-back for any other type. Status 3 hides the badge but keeps its space.
        // Any other value leaves the badge's visibility and text unchanged.
        if(data.getProgram_status() == 2){
            status.setVisibility(View.VISIBLE);
            status.setText("直播");
        }else if(data.getProgram_status() == 1){
            status.setVisibility(View.VISIBLE);
            status.setText(data.getBodyType().equals("tv")?"回看":"回听");
        }else if(data.getProgram_status() == 3){
            status.setVisibility(View.INVISIBLE);
        }

        // Selection changes only the badge background and the time and name colours, not the badge
        // text colour.
        if(data.isSelect()){
            status.setBackgroundResource(R.drawable.tv_border_text_shape);
            time.setTextColor(time.getContext().getResources().getColor(R.color.public_colorPrimary));
            name.setTextColor(name.getContext().getResources().getColor(R.color.public_colorPrimary));
        }else{
            status.setBackgroundResource(R.drawable.tv_border_text_unselect);
            time.setTextColor(time.getContext().getResources().getColor(R.color.public_color_4A4A4A));
            name.setTextColor(name.getContext().getResources().getColor(R.color.public_color_4A4A4A));
        }
    }


}
