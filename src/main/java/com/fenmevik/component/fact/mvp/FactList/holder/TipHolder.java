/*
 * Fills one fact row with its title, content and creation time as text. It shows the first picture
 * as a thumbnail when the fact has any pictures.
 */
package com.fenmevik.component.fact.mvp.FactList.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmevik.component.commonres.base.adapter.BaseViewHolder;
import com.fenmevik.component.fact.R2;
import com.fenmevik.component.fact.mvp.FactList.entity.Tip;

import butterknife.BindView;
import me.bzcoder.easyglide.EasyGlide;

public class TipHolder extends BaseViewHolder<Tip> {
    @BindView(R2.id.fact_item_title)
    TextView title;
    @BindView(R2.id.fact_item_content)
    TextView content;
    @BindView(R2.id.fact_item_time)
    TextView time;
    @BindView(R2.id.fact_item_img)
    ImageView img;

    public TipHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(Tip data, int position) {
        title.setText(data.getTitle());
        content.setText(data.getContent());
        time.setText(data.getCreated_at());
        // Visibility is set on every bind because rows are recycled. A row that last showed a
        // picture must hide the picture for a fact whose images are null or empty.
        boolean hasImage = data.getImages() != null && !data.getImages().isEmpty();
        img.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        if (hasImage) EasyGlide.loadImage(img.getContext(), data.getImages().get(0), img);
    }
}
