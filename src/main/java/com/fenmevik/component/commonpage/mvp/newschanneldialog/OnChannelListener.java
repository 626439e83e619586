package com.fenmevik.component.commonpage.mvp.newschanneldialog;

/**
 * Events of the channel dialog's list; positions are those of the adapter's list.
 */
public interface OnChannelListener {
    void onItemMove(int startPos, int endPos);

    void onMoveToMyChannel(int startPos, int endPos);

    void onMoveToOtherChannel(int startPos, int endPos);

    void onFinish(String curChannelId);

    void updateEditStatus(boolean status);
}
