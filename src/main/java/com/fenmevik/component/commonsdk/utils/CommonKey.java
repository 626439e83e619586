/*
 * Holds shared string keys for passing values between screens and components. The annotation keeps
 * no runtime presence (SOURCE retention) and serves only as a namespace, since interface fields
 * are implicitly public static final.
 */
package com.fenmevik.component.commonsdk.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * key
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CommonKey {
    /**
     * Keys for deep-link parameters. ID, TITLE and TYPE equal the outer constants, but URL differs
     * ("redirect_url" here versus "url" outside), so the two URL constants are not
     * interchangeable.
     */
    public @interface DeepLinkKey {
        String ID = "id";
        String TITLE = "title";
        String TYPE = "type";
        String URL = "redirect_url";
        String TOKEN = "token";
    }

    String STR1 = "key_str1";
    String STR2 = "key_str2";
    String STR3 = "key_str3";

    String INT1 = "key_int1";
    String INT2 = "key_int2";
    String INT3 = "key_int3";


    String OBJ1 = "key_obj1";
    String OBJ2 = "key_obj2";

    String DATA = "data";

    String ID = "id";

    String TITLE = "title";
    String TYPE = "type";

    String URL = "url";

    String SOURCE = "source";

    String POSITION = "position";
    String TABID = "tab_id";
    String PRIMARYID = "primary_id";

    String INTRO = "intro";

    String ITEMS = "itemBeans";

    String STATE = "key_state";

    String HIDE_TITLE = "hideTitle";

    /**
     * Uses the camel-case "redirectUrl", which does not match DeepLinkKey.URL's "redirect_url".
     */
    String PDF_URL = "redirectUrl";

    String CAN_COMMENT = "can_comment";

    String HOT_MODE = "hotMode";
    String AUTHOR = "author";
    String NAME = "name";
    String PAGE = "page";
    String PHONE = "phone";
    String CONTENT = "content";
    String DATA_SELECTED_LIST = "dataSelected";
    String DATA_UNSELECTED_LIST = "dataUnSelected";
    String START_TIME = "StartTime";
    String UA = "userAgent";
    String CATEGORY_TOWN_ID = "category_town_id";
}
