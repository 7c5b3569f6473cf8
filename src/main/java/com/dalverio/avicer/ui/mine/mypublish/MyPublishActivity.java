/*
 * Shows the current user's published content as tabs over a ViewPager and lets the user replace
 * the header background image. initView builds the tabs: a stored userIdentity preference chooses
 * two tabs or six, each paired with a fragment, and the titles feed a MagicIndicator navigator
 * bound to the pager. The background is first loaded from the profile. A tap on tv_exchange_bg
 * opens a one-image picker with a 5:2 crop, and its result returns under request code 200.
 * onActivityResult uploads the compressed file, saves the returned URL as the profile background
 * and only then shows the image.
 */
package com.dalverio.avicer.ui.mine.mypublish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.UserBean;
import com.dalverio.avicer.ui.adapter.LifeViewPagerStateAdapter;
import com.dalverio.avicer.ui.view.NewSimplePagerTitle1View;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MyPublishActivity extends BaseNoMvpActivity {

  @BindView(R.id.top_bar)
  TopBar mTopBar;
  @BindView(R.id.tb_layout)
  MagicIndicator tbLayout;
  @BindView(R.id.viewPager)
  ViewPager viewPager;
  @BindView(R.id.iv_bg)
  ImageView mIvBg;
  /**
   * Tab titles for the pager adapter. fragments holds the pages in the same order, so index i of
   * each list must describe the same tab.
   */
  private List<String> mList;
  private ArrayList<Fragment> fragments;
  @Override
  protected void initParam() {

  }

  @Override
  public void initView() {
    StatusBarUtil.setLightMode(this);
    mTopBar.setTitle("我的发布");
    initTabLayout();
  }

  private void initTabLayout() {
    // Final so the anonymous navigator adapter can read it; getCount and getTitleView use this
    // array, not mList.
    final String[] mString;
    fragments = new ArrayList<>();
    // A stored value of 0 gives two tabs; any other value gives six.
    if (SPUtil.getInt(this, "userIdentity") == 0) {
      mString = new String[]{"动态", "问答"};
      mList = Arrays.asList(mString);
      fragments.add(MyPublishDynFragment.newInstance(userId));
      fragments.add(MyPublishQuestionFragment.newInstance(userId));
    } else {
      // Titles and the fragments added below are paired by position. The first three pages are all
      // MyPublishBaseFragment, and its type code (31, 32 or 33) selects that page's request,
      // adapter and empty view.
      mString = new String[]{"文章", "视频", "评测", "直播","动态", "问答"};
      mList = Arrays.asList(mString);
      fragments.add(MyPublishBaseFragment.newInstance(31, userId));
      fragments.add(MyPublishBaseFragment.newInstance(32, userId));
      fragments.add(MyPublishBaseFragment.newInstance(33, userId));
      fragments.add(MyPublishLiveFragment.newInstance());
      fragments.add(MyPublishDynFragment.newInstance(userId));
      fragments.add(MyPublishQuestionFragment.newInstance(userId));
    }
    CommonNavigator navigator = new CommonNavigator(this);
    navigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return mString.length;
      }

      @Override
      public IPagerTitleView getTitleView(Context context, int index) {
        NewSimplePagerTitle1View simplePagerTitleView = new NewSimplePagerTitle1View(context);
        simplePagerTitleView.setText(mString[index]);
        // Tapping a title moves the pager to that index; ViewPagerHelper.bind below makes the
        // indicator follow swipes.
        simplePagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
        return simplePagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        // Returning null means no indicator line is drawn under the selected title.
        return null;
      }
    });

    navigator.setAdjustMode(false);
    tbLayout.setNavigator(navigator);
    ViewPagerHelper.bind(tbLayout, viewPager);

    viewPager.setAdapter(new LifeViewPagerStateAdapter(getSupportFragmentManager(), fragments, mList));
    // Keeps pages within four of the current one alive. With six tabs on page 0, pages 0 to 4 stay
    // created, so switching between them does not rebuild them.
    viewPager.setOffscreenPageLimit(4);
    viewPager.setCurrentItem(0);
    // Runs after the tabs exist. Only a non-null bean with a non-empty URL replaces the layout's
    // default image.
    getUserBg();
  }

  private void getUserBg(){
    execute(getApi().GetCurrentUserProfileForEdit(), new Callback<UserBean>(){
      @Override
      protected void onSuccess(UserBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getBackgroundImgUrl())){
          GlideUtils.loadHead(MyPublishActivity.this, bean.getBackgroundImgUrl(), mIvBg);
        }
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
      }
    });
  }

  /**
   * Sends the file as multipart part "file" with type image/jpg. A non-empty URL continues to
   * updateUserInfo. An empty URL or an error calls hidden(). The empty onComplete override
   * replaces the base completion handling.
   */
  private void upload(File file) {
    RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
    MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

    execute(getApi().uploadImage(body), new Callback<String>(this) {
      @Override
      protected void onSuccess(String url) {
        if (StringUtils.isNotEmpty(url)) {
          updateUserInfo(url);
        } else {
          hidden();
        }
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
        hidden();
      }

      @Override
      public void onComplete() {

      }
    });
  }

  /**
   * The new image is shown only after the profile update succeeds, so if the update fails the old
   * background stays.
   */
  private void updateUserInfo(final String url) {
    JsonObject jsonObj = new JsonObject();
    jsonObj.addProperty("backgroundImgUrl", url);
    execute(getApi().UpdatePersonalData(createParams(jsonObj)), new Callback<Object>(this) {
      @Override
      protected void onSuccess(Object bean) {
        GlideUtils.load(MyPublishActivity.this, url, mIvBg);
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 200 matches the forResult code in onViewClicked. The loop uploads each selected item, but
    // maxSelectNum(1) allows only one. getCompressPath depends on compress(true) being set in the
    // picker.
    if (200 == requestCode) {
      if (Activity.RESULT_OK == resultCode && data != null) {
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        for (int i = 0; i < selectList.size(); i++) {
          String path = selectList.get(i).getCompressPath();
          upload(new File(path));
        }
      }
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_publish;
  }

  @OnClick(R.id.tv_exchange_bg)
  public void onViewClicked() {
    PictureSelector.create(this)
        .openGallery(PictureMimeType.ofImage())
        .compress(true)
        .minimumCompressSize(100)
        .maxSelectNum(1)
        .imageSpanCount(3)
        .enableCrop(true)// 是否裁剪 true or false
        .freeStyleCropEnabled(false)
        .withAspectRatio(5, 2)
        .synOrAsy(false)
        .forResult(200);//结果回调onActivityResult code
  }
}
