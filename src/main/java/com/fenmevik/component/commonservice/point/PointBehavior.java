package com.fenmevik.component.commonservice.point;

/**
 * What a user did that earns points; the server decides the points.
 */
public enum PointBehavior {
    Share,
    CollectionNews,
    Comment,
    CommentLive,
    ReadNews,
    ReadPaper,
    JoinActivity
}
