// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk, not served): sharing is an outside service, so show() records the request.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class OnekeyShare {

    /** Every request shown, oldest first. */
    public static final List<OnekeyShare> SHARED = new ArrayList<>();

    private String platform;
    private String title;
    private String titleUrl;
    private String text;
    private String url;
    private String imageUrl;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Nothing is shown and the context is ignored: unlike ShareSDK, which opens its share panel,
     * this stub only appends the request to SHARED.
     */
    public void show(Context context) {
        SHARED.add(this);
    }

    public String getPlatform() {
        return platform;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }
}
