/*
 * Shows a full-screen dialog where the user manages news channels. Router-injected selected and
 * unselected channel lists are merged into one flat list with two header rows and shown in a
 * 4-column grid that supports dragging. Drags and moves come back to this fragment through
 * OnChannelListener, from the drag helper callback and the adapter, and onMove reorders the list
 * while recording removed channels and the first added channel id. When the fragment pauses after
 * any move, it posts a NewChannelEvent with the adapter data, the first added id and the removed
 * channels. onFinish posts the chosen channel id and closes the dialog.
 */
package com.fenmevik.component.commonpage.mvp.newschanneldialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonservice.newschanneldialog.Channel;
import com.fenmevik.component.commonservice.newschanneldialog.NewChannelEvent;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

@Route(name = "频道管理页面",path = "/common_page/common_page_channel_dialog_fragment")
public class ChannelDialogFragment extends DialogFragment implements OnChannelListener {

    RecyclerView mRecyclerView;
    /**
     * Filled from the "dataSelected" extra by the ARouter inject in onCreate, which runs before
     * onViewCreated calls processLogic.
     */
    @Autowired(name = "dataSelected")
    ArrayList<Channel> mSelectedDatas;
    @Autowired(name = "dataUnSelected")
    ArrayList<Channel> mUnSelectedDatas;
    private ImageView mIvClose;
    private TextView editTextView;
    private ChannelAdapter mAdapter;
    private ItemTouchHelper mHelper;
    /**
     * Layout built by processLogic: header (type 1) at index 0, then the selected channels, then
     * the 更多栏目 header (type 2), then the unselected channels; with 2 selected and 3 unselected the
     * headers sit at 0 and 3 and the others at 4 to 6.
     */
    private List<Channel> mDatas = new ArrayList<>();
    private OnChannelListener onChannelListener;
    /**
     * Set by every onMove; onPause posts the NewChannelEvent only when it is true.
     */
    private boolean isUpdate = false;

    /**
     * Channels that went from 我的栏目 to 更多栏目 while the dialog was open; a channel moved back is
     * taken out again.
     */
    ArrayList<Channel> delData = new ArrayList<>();
    private String firstAddChannelId= "";

    public ChannelDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first so the two @Autowired lists are present when the view is
        // built.
        ARouter.getInstance().inject(this);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    public void setOnChannelListener(OnChannelListener onChannelListener) {
        this.onChannelListener = onChannelListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if(dialog!=null){
            // The enter and exit animation is applied only when the fragment is shown as a dialog.
            dialog.getWindow().setWindowAnimations(R.style.public_DialogAnimation);
        }
        return inflater.inflate(R.layout.commonpage_dialog_channel, null);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mIvClose = view.findViewById(R.id.icon_collapse);
        editTextView = view.findViewById(R.id.tv_edit);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        editTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without channels processLogic made no adapter, so there is nothing to edit.
                if (mAdapter == null) return;
                // The button text doubles as the edit state: "完成" means edit mode is on, so
                // tapping turns it off, and any other text turns it on.
                if (TextUtils.equals("完成", editTextView.getText().toString())) {
                    mAdapter.startEditMode(false);
                    editTextView.setText("编辑");
                } else {
                    mAdapter.startEditMode(true);
                    editTextView.setText("完成");
                }
            }
        });
        processLogic();
    }


    /**
     * Overwrites the itemtype of each channel in place; these same objects go into mDatas.
     */
    private void setDataType(List<Channel> data, int type) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setItemtype(type);
        }
    }

    private void processLogic() {
        Channel channel = new Channel();
        // 1: 我的栏目标题
        channel.setItemtype(1);
        channel.setChannelName("我的栏目");
        mDatas.add(channel);

        // With no selected channels only the first header is added, and neither the drag helper
        // nor the adapter is created (the edit button then does nothing).
        if (mSelectedDatas==null||mSelectedDatas.size()==0){
            Toast.makeText(getActivity(), "频道数据不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // 3: 我的栏目条目, 4: 更多栏目条目
        setDataType(mSelectedDatas, 3);
        setDataType(mUnSelectedDatas, 4);
        mDatas.addAll(mSelectedDatas);
        Channel other = new Channel();
        // 2: 更多栏目标题
        other.setItemtype(2);
        other.setChannelName("更多栏目");
        mDatas.add(other);
        mDatas.addAll(mUnSelectedDatas);

        // The callback receives this fragment, so drag moves arrive in onItemMove; the adapter
        // also receives the helper.
        mHelper = new ItemTouchHelper(new ItemDragHelperCallBack(this));
        mHelper.attachToRecyclerView(mRecyclerView);

        //设置adapter
        mAdapter = new ChannelAdapter(getActivity(), mDatas, mHelper);
        // Four columns: the span lookup below gives item types 3 and 4 one cell and every other
        // type (the headers) a full row of 4.
        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType=mAdapter.getItemViewType(position);
                // 条目占一格，标题占满一行
                return (viewType== 3||
                        viewType== 4)?1:4;
            }
        });

        mAdapter.setOnChannelListener(this);
    }

    @Override
    public void onItemMove(int startPos, int endPos) {
        //不能移到头条的位置
        if (startPos < 0 || endPos < 0) {
            return;
        }else if(mDatas.get(endPos).getChannelName().equals("头条")){
            return;
        }else{
            if(onChannelListener!=null){
                // Positions are shifted down by one to skip the header at index 0, so a drag from
                // 2 to 1 is reported as 1 to 0.
                onChannelListener.onItemMove(startPos-1 , endPos-1);
            }
            onMove(startPos, endPos, false);
        }
    }

    private void onMove(int startPos, int endPos, boolean updateMy){
        isUpdate = true;
        // The item is removed before it is inserted, so endPos is an index in the shortened list;
        // moving 1 to 4 leaves the item at index 4.
        Channel item = mDatas.get(startPos);
        //移动
        mDatas.remove(startPos);
        mDatas.add(endPos, item);
        // Keeps the RecyclerView in step with mDatas without rebinding the whole grid.
        mAdapter.notifyItemMoved(startPos, endPos);

        // When an item enters my channels it is taken out of delData, and its id is kept as the
        // first added one only if none is held yet. An item that went to 更多栏目 is added to
        // delData, and a matching first-added id is cleared; a drag inside 我的栏目 only reorders.
        if(updateMy){
            if(delData.contains(item)){
                delData.remove(item);
            }
            if(TextUtils.isEmpty(firstAddChannelId)){
                firstAddChannelId = item.getChannelId();
            }
        }else if(item.getItemtype()==4){
            delData.add(item);
            //移除
            if(item.getChannelId().equals(firstAddChannelId)){
                firstAddChannelId = "";
            }
        }
    }

    @Override
    public void onMoveToMyChannel(int startPos, int endPos) {
        //移动到我的频道
        onMove(startPos, endPos, true);
    }

    @Override
    public void onMoveToOtherChannel(int startPos, int endPos) {
        //移动到更多频道
        onMove(startPos, endPos, false);
    }

    @Override
    public void onFinish(String curChannelId) {
        // Cleared before posting; the dismiss that follows still triggers onPause and its event
        // when a move happened.
        firstAddChannelId = "";
        EventBus.getDefault().post(curChannelId, "commonpage/haved_verpager_page_pass_channel_id");
        dismiss();
    }

    /**
     * 更新编辑按钮状态
     *
     * @param status true为进入编辑模式，false退出编辑
     * */
    @Override
    public void updateEditStatus(boolean status) {
        // Lets the adapter switch the button text when it enters or leaves edit mode by itself.
        if (status) {
            editTextView.setText("完成");
        } else {
            editTextView.setText("编辑");
        }
    }

    @Override
    public void onPause() {
        if (isUpdate) {
            // Posted on every pause after a move, not only on dismiss; mAdapter is set whenever
            // isUpdate is true, since only onMove sets it.
            EventBus.getDefault().post(new NewChannelEvent(mAdapter.getData(),firstAddChannelId, delData), "commonpage/haved_verpager_page_pass_all_data");
        }
        super.onPause();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
