// Stand-in for EasyGlide (me.bzcoder.easyglide, not served): hands on to Glide 4.9.0.
package me.bzcoder.easyglide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class EasyGlide {

    /** url: a web address, a local path or anything else Glide loads. */
    public static void loadImage(Context context, Object url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
