/*
 * Shows the user's invitation code, the points per invite and the number of invitees, along with a
 * paged list of invited users. It also lets the user copy, share or save the code as an image, and
 * enter an inviter's code. initData injects the routed share service, sets up the toolbar and the
 * list adapter, and then calls getData. getData sends two independent requests: one for the code
 * summary and one for the page of invitees named by PAGE. Refresh resets PAGE to 1 and load-more
 * raises it, while inviteeList replaces or appends rows and turns off further loading when a page
 * comes back short. The options menu opens a dialog whose code is checked by the server, and
 * saving renders a separate layout to a PNG on a background thread.
 */
package com.fenmevik.component.mine.mvp.inviteCode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.ClipboardManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonres.loadinglayout.LoadingLayout;
import com.fenmevik.component.commonsdk.http.Interceptor.BaseObserver;
import com.fenmevik.component.commonsdk.user.UserInfoContainer;
import com.fenmevik.component.commonsdk.user.entity.PersonalInfo;
import com.fenmevik.component.commonsdk.utils.NetUtils;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.fenmevik.component.commonsdk.utils.Utils;
import com.fenmevik.component.commonservice.commonpage.DispatchCommonPageService;
import com.fenmevik.component.mine.R;
import com.fenmevik.component.mine.app.DataService;
import com.fenmevik.component.mine.base.SettingContainer;
import com.fenmevik.component.mine.common_adapter.adapter.CommonAdapter;
import com.fenmevik.component.mine.mvp.inviteCode.entity.Invitee;
import com.fenmevik.component.mine.mvp.inviteCode.entity.MyInviteCode;
import com.fenmevik.component.mine.mvp.inviteCode.holder.MyInviteHistoryListHolder;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

@Route(path = "/mine/invite_code_activity")
public class InviteCodeActivity extends BaseActivity {

  /**
   * Filled by ARouter's inject call in initData and used only to start the share flow.
   */
  @Autowired(name = "/common_page/service/dispatch_page")
  DispatchCommonPageService dispatchNewsDetailService;

  @BindView(2131493140) AppCompatTextView inviteCode;
  @BindView(2131493142) AppCompatTextView inviteNoneCode;
  @BindView(2131493143) AppCompatTextView canGetCode;
  @BindView(2131493144) AppCompatTextView numberOfPeople;
  @BindView(2131493483) Toolbar toolbar;
  @BindView(2131493563) AppCompatTextView tvTitle;
  @BindView(2131493326) SmartRefreshLayout refresh;
  @BindView(2131493323) RecyclerView recyclerView;
  @BindView(2131493261) LoadingLayout multipleStatusView;

  /**
   * Page number sent with the next invitee request. It starts at 1, is raised by load-more, and is
   * stepped back when a later page fails.
   */
  int PAGE = 1;
  /**
   * Cleared when a page returns fewer than 10 items or none, and set back to true only by a
   * refresh; while false, load-more just closes the footer.
   */
  boolean isLoadMore = true;

  private CommonAdapter<Invitee, MyInviteHistoryListHolder> adapter;
  DataService service;
  private String invitationCode;
  /**
   * Holds the summary from the last successful request and stays null until then, in which case
   * savePic leaves the layout's own code text.
   */
  MyInviteCode myInviteCode; //我的邀请码信息


  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.mine_activity_invite_code;
  }

  /**
   * inject runs first so the share service is ready, and the adapter is created before getData so
   * inviteeList has a list to fill; the retry button reruns both requests.
   */
  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    ARouter.getInstance().inject(this);
    toolbar.setTitle("");
    tvTitle.setText("邀请好友");
    // The no-code text stays hidden unless the summary request fails.
    inviteNoneCode.setVisibility(View.GONE);

    setSupportActionBar(toolbar);

    initAdapter();
    getData();
    setOnRefreshLoadMoreListener();
    multipleStatusView.setOnRetryClickListener(v -> {
          getData();
        }
    );
  }

  void initAdapter(){
    recyclerView.setLayoutManager(new LinearLayoutManager(InviteCodeActivity.this));
    adapter = CommonAdapter.create(InviteCodeActivity.this,MyInviteHistoryListHolder.class).attach(recyclerView);
  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    // getData calls this Retrofit service, so it needs this method to have run before initData.
    service = ArmsUtils.obtainAppComponentFromContext(getBaseContext()).repositoryManager()
        .obtainRetrofitService(DataService.class);
  }

  /**
   * Both requests run on the io scheduler and report on the main thread, with no order between
   * them; each call, including every load-more, re-requests the summary too. When offline, no
   * request is sent and only the error layout is shown.
   */
  final void getData() {

    if (NetUtils.isConnected(Utils.getApp())) {
      service
          .getInvitationAndTotal()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new BaseObserver<BaseEntity<MyInviteCode>>() {

            @Override
            public void onSuccess(BaseEntity<MyInviteCode> response) {
              // A response marked unsuccessful leaves the summary views as they were.
              if (response.isSuccess()){
                myInviteCode = response.getData();
                inviteCode.setText(myInviteCode.getInvitationCode());
                canGetCode.setText("每成功邀请一位新用户注册并填写该邀请码可获得" + myInviteCode.getInvitationPoint()+ "积分");
                // An empty count is shown as "0" rather than blank.
                numberOfPeople.setText(TextUtils.isEmpty(myInviteCode.getUserCount()) ? "0" : myInviteCode.getUserCount());
              }
            }
            @Override
            public void onFail(Throwable e) {
              inviteCode.setVisibility(View.GONE);
              inviteNoneCode.setVisibility(View.VISIBLE);
            }
          });

      // Only "page" is sent, as a string; for example, PAGE 3 sends "3".
      Map map = new HashMap<>();
      map.put("page",PAGE+"");
      service
          .queryMyInvitationList(map)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new BaseObserver<BaseEntity<LinkedList<Invitee>>>() {
            @Override
            public void onSuccess(BaseEntity<LinkedList<Invitee>> response) {
              if (response.isSuccess()){
                inviteeList(response.getData());
              } else if (PAGE > 1) {
                PAGE -= 1;
              }
            }

            // A failed page is given back, so the next load-more asks for it again; the loading
            // layout keeps its current state.
            @Override
            public void onFail(Throwable e) {
              if (PAGE > 1) {
                PAGE -= 1;
              }
            }
          });

    }else{
      multipleStatusView.showError();
    }
  }

  /**
   * Applies one page of invitees. On page 1 the adapter is cleared first, so a refresh replaces
   * the rows instead of appending duplicates; later pages are appended.
   */
  public void inviteeList(LinkedList<Invitee> invitees) {
    // A null or empty page ends load-more, and on page 1 it empties the list.
    if (invitees == null || invitees.size() == 0) {
      isLoadMore = false;
      if (PAGE==1){
        this.adapter.clear();
        this.adapter.notifyDataSetChanged();
      }
      return;
    }

    // A page shorter than 10 is treated as the last one; for example, a page of 7 is appended and
    // load-more then stops. A full page of 10 keeps load-more on, so the next request may come
    // back empty.
    if (invitees.size()<10){
      isLoadMore = false;
    }
    if (PAGE==1){
      this.adapter.clear();
    }

    this.adapter.addAll(invitees);
    this.adapter.notifyDataSetChanged();
    // Only a non-empty page switches the loading layout to content; an empty result leaves it in
    // its current state.
    multipleStatusView.showContent();
  }


  @OnClick({2131493005, 2131493373, 2131493399})
  public void onViewClicked(View view) {
    if (view.getId() == R.id.copy_invite_code) {
      ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
      // Copies whatever the code view currently shows, trimmed, so before the summary arrives it
      // copies the layout's initial text.
      cmb.setText(inviteCode.getText().toString().trim());
      ToastUtils.showShort("复制成功");
    }else if (view.getId() == R.id.save_to_pic) {
      savePic();
    }else if (view.getId() == R.id.share_invite){
      // The nickname is passed through Uri.encode so spaces, '&' or non-ASCII characters do not
      // break the query string; the code is appended as displayed.
      String url = "http://wap.invite-share.example/invitateCode.html?nickname="+ Uri.encode(UserInfoContainer.getUser().getNickname())+"&code="+inviteCode.getText().toString();
      dispatchNewsDetailService.doShare(null,"",this,getSupportFragmentManager(),url
          ,"邀好友，下载"+getResources().getString(R.string.global_app_name)+"拿积分好礼",null,null,"看"+getResources().getString(R.string.global_app_name)+"，拿积分好礼");

    }

  }

  private void setOnRefreshLoadMoreListener(){
    refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      // With no more pages, the footer is closed after a 1 s delay and nothing is requested.
      // Otherwise PAGE is raised before getData so the request asks for the next page, and the
      // footer closes after 1 s whatever the response.
      @Override public void onLoadMore(RefreshLayout refreshlayout) {
        if (!isLoadMore) {
          new android.os.Handler().postDelayed(new Runnable() {
            @Override public void run() {
              refreshlayout.finishLoadMore(true);
            }
          },1000);
          return;
        }
        PAGE += 1;
        //上拉加载
        getData();
        refreshlayout.finishLoadMore(1000);
      }
      @Override public void onRefresh(RefreshLayout refreshlayout) {
        // Both flags are reset before getData so the page-1 response clears the list and load-more
        // works again.
        isLoadMore = true;
        //下拉刷新
        PAGE = 1;
        getData();
        refreshlayout.finishRefresh(1000);
      }
    });
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.mine_menu_save_pic, menu);
    return true;
  }

  private void checkInviteCode(){
    // Without personal info, nothing happens and no dialog or toast appears.
    if (UserInfoContainer.getPeople() == null){
      return;
    }
    //查看是否填写过邀请人
    if (UserInfoContainer.getPeople().getUser().getUsedInvitationCode() == 0 ){
      //填写邀请码
      inputInviteCode();
    }else{
      ToastUtils.showShort("已填写邀请人");
    }
  }

  /**
   * Builds and shows the entry dialog. On confirm, being offline shows a toast and keeps the
   * dialog open, and so does a blank code or one longer than the mine_nickname_length integer.
   * Otherwise the code is submitted and the dialog closes without waiting for the reply.
   */
  private void inputInviteCode() {
    QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);

    builder.setTitle("填写邀请码")
        .setPlaceholder("在此输入邀请人的邀请码")
        .setInputType(InputType.TYPE_CLASS_TEXT)
        .addAction("取消", new QMUIDialogAction.ActionListener() {
          @Override
          public void onClick(QMUIDialog dialog, int index) {
            dialog.dismiss();
          }
        })
        .addAction("确定", new QMUIDialogAction.ActionListener() {
          @Override
          public void onClick(QMUIDialog dialog, int index) {
            if (NetUtils.isConnected(InviteCodeActivity.this)){
              invitationCode = builder.getEditText().getText().toString().trim();
              if (TextUtils.isEmpty(invitationCode) || invitationCode.length() > getResources().getInteger(R.integer.mine_nickname_length)) {
                ToastUtils.showShort("邀请码不能为空");
                return;
              } else {
                Map<String, String> param = new HashMap<>();
                param.put("invitationCode", invitationCode);
                checkInvitation(param);
                dialog.dismiss();
              }
            }else {
              ToastUtils.showShort("当前网络已断开");
            }

          }
        })
        .create(SettingContainer.mCurrentDialogStyle).show();
  }

  /**
   * On success the local user's flag is set to 1, so the next menu tap answers from memory without
   * another dialog; the server's message is shown in either success case.
   */
  private void checkInvitation(Map<String, String> param) {
    service.checkInvitation(param)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<BaseEntity>() {
          @Override
          public void onSuccess(BaseEntity entity) {
            if (entity.isSuccess()) {
              UserInfoContainer.getPeople().getUser().setUsedInvitationCode(1);
            }
            ToastUtils.showShort(entity.getMsg());
          }

          @Override
          public void onFail(Throwable e) {
            ToastUtils.showShort("提交失败");
          }
        });
  }
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    // Both handled ids still fall through to the superclass, and its result is what is returned.
    if (id == android.R.id.home) {
      onBackPressed();
    }   else if (id == R.id.input_invite_code){
      //填写邀请码
      checkInviteCode();
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Inflates a separate layout that is never attached to the window, fills in the app line,
   * nickname and code, then measures and lays it out by hand so it can be drawn offscreen. The
   * bitmap and the file are produced on a new thread.
   */
  private void savePic(){
    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    final int screenWidth = dm.widthPixels;
    final int screenHeight = dm.heightPixels;


    final View pictureView = LayoutInflater.from(InviteCodeActivity.this).inflate(R.layout.mine_invite_save_picture, null, false);

    AppCompatTextView userName = pictureView.findViewById(R.id.userName);
    AppCompatTextView app_intro = pictureView.findViewById(R.id.app_intro);

    app_intro.setText("看"+getResources().getString(R.string.global_app_name)+"，知晓天下事");

    PersonalInfo personalInfo = UserInfoContainer.getPeople();
    if (personalInfo != null){
      userName.setText(personalInfo.getUser().getNickname());
    }
    AppCompatTextView inviteCode = pictureView.findViewById(R.id.inviteCode);
    if (myInviteCode != null){
      inviteCode.setText(myInviteCode.getInvitationCode()+"");
    }

    // The first layout uses the screen size; the view is then measured at exactly the screen width
    // and at most 10000 px tall. The second layout fixes the size that loadBitmapFromView reads,
    // so on a 1080 px wide screen with content 1500 px tall the image is 1080 x 1500.
    pictureView.layout(0, 0, screenWidth, screenHeight);
    final int w = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY);
    final int h = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST);
    pictureView.measure(w, h);
    pictureView.layout(0, 0, pictureView.getMeasuredWidth(), pictureView.getMeasuredHeight());

    new Thread(new Runnable(){
      @Override
      public void run() {

          Bitmap bitmap= loadBitmapFromView(pictureView);
          FileOutputStream fos = null;
          try {
            String sdStatus = Environment.getExternalStorageState();
            // The name is "pic" followed by the current time in milliseconds, so repeated saves
            // normally get distinct names.
            String fileName = "pic" + System.currentTimeMillis() + ".png";
            if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
              String filePathName = "";
              //部分品牌保存到 DCIM/Camera 目录
              if (Build.BRAND.equals("Xiaomi") || Build.BRAND.equals("Huawei") || Build.BRAND.equals("HUAWEI")){
                filePathName = Environment.getExternalStorageDirectory().getPath()+ "/DCIM/Camera/" + fileName;
              }else{
                filePathName = Environment.getExternalStorageDirectory().getPath()+ "/DCIM/" + fileName;
              }
              File file = new File(filePathName);
              // An existing file with the same name is deleted before writing.
              if (file.exists()) {
                file.delete();
              }
              Log.e("ssh",file.toString());
              fos = new FileOutputStream(file);
              // PNG is lossless, so Bitmap.compress ignores the quality value of 90 here.
              bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
              fos.flush();
              fos.close();

              ToastUtils.showShort("保存成功!");

              //把文件插入到系统图库
              MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
            }else{
              // Unmounted storage is routed to the catch block, which only prints the stack trace,
              // so no success toast is shown in that case.
              throw new Exception("创建文件失败!");
            }
          } catch (Exception e) {
            e.printStackTrace();
          } finally {
            // Closes the stream again if it was opened, covering a failure after it was opened; an
            // error from close is ignored.
            if (fos != null) {
              try {
                fos.close();
              } catch (IOException ignored) {
              }
            }
          }

        pictureView.destroyDrawingCache();
      }
    }).start();
  }

  /**
   * Draws the view at its laid-out size onto a new ARGB_8888 bitmap, which uses 4 bytes per pixel,
   * so 1080 x 1500 takes about 6.5 MB. The canvas is filled white first so transparent areas come
   * out white in the PNG.
   */
  private Bitmap loadBitmapFromView(View v) {
    int w = v.getWidth();
    int h = v.getHeight();
    Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(bmp);
    c.drawColor(Color.WHITE);
    v.layout(0, 0, w, h);
    v.draw(c);

    return bmp;
  }
}
