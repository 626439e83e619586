/*
 * A channel row that can be parceled between screens. The Parcel constructor must read the fields
 * in exactly the order writeToParcel writes them: id, name, sort id, the select flag as one byte,
 * then item type. A new field must therefore be added at the same place in both methods.
 * NewChannelEvent uses itemtype to split the dialog's list into headers and channels.
 */
package com.fenmevik.component.commonservice.newschanneldialog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A news channel in the channel dialog. itemtype: 1 "我的栏目" header, 2 "更多栏目" header, 3 a
 * selected channel, 4 an unselected one.
 */
public class Channel implements Parcelable {
    private String channelId;
    private String channelName;
    private String channelSortId;
    private boolean channelSelect;
    private int itemtype;

    public Channel() {
    }

    protected Channel(Parcel in) {
        channelId = in.readString();
        channelName = in.readString();
        channelSortId = in.readString();
        // The boolean travels as a byte. writeToParcel writes 1 for true and 0 for false, and any
        // non-zero byte reads back as true.
        channelSelect = in.readByte() != 0;
        itemtype = in.readInt();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild Channel objects and arrays from a
     * Parcel.
     */
    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeString(channelName);
        dest.writeString(channelSortId);
        dest.writeByte((byte) (channelSelect ? 1 : 0));
        dest.writeInt(itemtype);
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelSortId() {
        return channelSortId;
    }

    public void setChannelSortId(String channelSortId) {
        this.channelSortId = channelSortId;
    }

    public boolean isChannelSelect() {
        return channelSelect;
    }

    public void setChannelSelect(boolean channelSelect) {
        this.channelSelect = channelSelect;
    }

    public int getItemtype() {
        return itemtype;
    }

    public void setItemtype(int itemtype) {
        this.itemtype = itemtype;
    }
}
