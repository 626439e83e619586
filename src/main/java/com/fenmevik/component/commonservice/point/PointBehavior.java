package com.fenmevik.component.commonservice.point;

/**
 * What a user did that earns points, with its name and points.
 */
public enum PointBehavior {
    Share("分享", 5),
    CollectionNews("收藏新闻", 2),
    Comment("评论", 3),
    CommentLive("直播评论", 3),
    ReadNews("阅读新闻", 1),
    ReadPaper("阅读报纸", 1),
    JoinActivity("参加活动", 10);

    private final String behaviorName;
    private final int point;

    PointBehavior(String behaviorName, int point) {
        this.behaviorName = behaviorName;
        this.point = point;
    }

    public String getBehaviorName() {
        return behaviorName;
    }

    public int getPoint() {
        return point;
    }
}
