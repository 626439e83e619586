package com.fenmevik.component.commonservice.newschanneldialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of the channel dialog: the channels now under "我的栏目" in order, the first channel
 * added to them ("" when none) and the channels taken out.
 */
public class NewChannelEvent {
    public List<Channel> selectedDatas = new ArrayList<>();
    public String firstAddChannelId;
    public List<Channel> delChannels;

    /**
     * data is the dialog's whole list: the selected channels are the items before the "更多栏目"
     * header (item type 2), headers (types 1 and 2) left out.
     */
    public NewChannelEvent(List<Channel> data, String firstAddChannelId, List<Channel> delData) {
        if (data != null) {
            for (Channel channel : data) {
                if (channel.getItemtype() == 2) break;
                if (channel.getItemtype() != 1) selectedDatas.add(channel);
            }
        }
        this.firstAddChannelId = firstAddChannelId;
        this.delChannels = delData == null ? new ArrayList<>() : delData;
    }
}
