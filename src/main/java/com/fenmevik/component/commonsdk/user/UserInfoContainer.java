package com.fenmevik.component.commonsdk.user;

import com.fenmevik.component.commonsdk.user.entity.PersonalInfo;
import com.fenmevik.component.commonsdk.utils.save.MMKVUtil;
import com.google.gson.Gson;

/**
 * The logged-in user, kept in the settings store so that it outlives the process (one copy in
 * memory, so that changes to it are seen by later calls). getPeople is
 * null while logged out; getUser then gives an empty user (id 0).
 */
public class UserInfoContainer {
    private static final String KEY = "user_info";
    private static MMKVUtil loadedFrom;
    private static PersonalInfo people;

    public static synchronized PersonalInfo getPeople() {
        if (loadedFrom != MMKVUtil.getInstance()) {
            loadedFrom = MMKVUtil.getInstance();
            String json = (String) loadedFrom.get(KEY, "");
            people = json.isEmpty() ? null : new Gson().fromJson(json, PersonalInfo.class);
        }
        return people;
    }

    public static synchronized void setPeople(PersonalInfo people) {
        MMKVUtil.getInstance().save(KEY, people == null ? null : new Gson().toJson(people));
        loadedFrom = MMKVUtil.getInstance();
        UserInfoContainer.people = people;
    }

    public static PersonalInfo.UserBean getUser() {
        PersonalInfo people = getPeople();
        return people == null || people.getUser() == null ? new PersonalInfo.UserBean() : people.getUser();
    }

    public static boolean isIsLogin() {
        return getPeople() != null;
    }
}
