/*
 * Binds one ActivityEntity to a list row. It loads the thumbnail with EasyGlide, writes the title
 * and a start-to-end date range, then sets the action button's label, clickability and background
 * from the entity's status and sign-up flag. For status 1, the button state also depends on the
 * device clock at bind time, so the same entity bound at a later moment can show a different
 * button.
 */
package com.fenmevik.component.moduleactivity.mvp.list.holder;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.fenmevik.component.commonres.base.adapter.BaseViewHolder;
import com.fenmevik.component.commonsdk.utils.date.DateFormatUtils;
import com.fenmevik.component.moduleactivity.R;
import com.fenmevik.component.moduleactivity.R2;
import com.fenmevik.component.moduleactivity.mvp.list.entity.ActivityEntity;

import me.bzcoder.easyglide.EasyGlide;

/**
 * setData is called with each entity for this holder, so each branch below sets text, clickability
 * and background together for the entity it is given.
 */
public class ActivityListHolder extends BaseViewHolder<ActivityEntity> {

    @BindView(R2.id.item_listfragment_iconId)
    ImageView imageView;
    @BindView(R2.id.item_listFragment_titleId)
    public AppCompatTextView title;
    @BindView(R2.id.item_listFragment_timeId)
    public AppCompatTextView time;
    @BindView(R2.id.item_listFragment_btnId)
    public AppCompatButton btn;

    public ActivityListHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(ActivityEntity data, int position) {

        EasyGlide.loadImage(imageView.getContext(),data.getThumb(),imageView);
        title.setText(data.getTitle());
        // Both timestamps go through DateFormatUtils.TimeFormat with the same year.month.day
        // pattern and are joined by a hyphen, start first, after the prefix label.
        time.setText("时间："+DateFormatUtils.TimeFormat(data.getStart_time(),"yyyy.MM.dd")+"-"+DateFormatUtils.TimeFormat(data.getEnd_time(),"yyyy.MM.dd"));

        // Status 0 disables the button without looking at the clock; only status 1 compares the
        // current time with the activity window.
        if (data.getStatus()==0){
            btn.setText("未开始");
            btn.setClickable(false);
            btn.setBackgroundResource(R.drawable.activity_corner20_bg_globalbgcolor);
        }else if (data.getStatus()==1){
            // 当前时间
            long nowDate = System.currentTimeMillis()/1000;
            // start_time and end_time are compared against seconds since the epoch, so both must
            // be in seconds. Up to the start the activity shows as not started, from the end on as ended.
            if (nowDate<=data.getStart_time()){
                btn.setText("未开始");
                btn.setClickable(false);
                btn.setBackgroundResource(R.drawable.activity_corner20_bg_globalbgcolor);
            }
            // This check is not an else of the one above. If end_time is not after start_time, for
            // example start 100, end 100 and now 100, the first branch sets not started and this
            // one then overrides it with ended.
            if (nowDate>=data.getEnd_time()){
                btn.setText("已结束");
                btn.setClickable(false);
                btn.setBackgroundResource(R.drawable.activity_corner20_bg_globalbgcolor);
            }
            // Only a time strictly inside the window reaches the sign-up flag. is_signup 0 gives a
            // clickable button with the highlight background, and 1 gives a disabled one with the
            // muted background.
            if (nowDate>data.getStart_time()&&nowDate<data.getEnd_time()){
                if (data.getIs_signup()==0){
                    btn.setText("报名");
                    btn.setClickable(true);
                    btn.setBackgroundResource(R.drawable.activity_corner20_bg_globalcolor);
                }else if (data.getIs_signup()==1){
                    btn.setText("已报名");
                    btn.setClickable(false);
                    btn.setBackgroundResource(R.drawable.activity_corner20_bg_globalbgcolor);
                }
            }
        }
    }
}
