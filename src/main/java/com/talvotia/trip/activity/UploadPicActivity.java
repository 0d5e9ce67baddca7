/*
 * Builds a repair order form: the user picks problem types from a grid fetched from the server,
 * attaches photos that are uploaded one at a time as soon as they are chosen, sets a location and,
 * depending on the service type, either a visit time or door-versus-store mode, then confirms to
 * submit. init seeds location, repairer id, service type and time from the launch extras, then
 * hands over to initView. initView wires the photo grid, the problem grid and spinner, and the
 * photo source popup. Each photo goes from the gallery or camera through onActivityResult into a
 * multipart body for uploadImg, whose success adds a thumbnail to models and the returned URL to
 * imgList. The commit button checks the collected fields and joins the URLs, and a confirmation
 * dialog then calls createServiceOrder, which picks one of three endpoints from maintainType and
 * isDoorMaintain.
 */
package com.talvotia.trip.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.nanchen.compresshelper.CompressHelper;
import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.event.PayRepairOrderEvent;
import com.talvotia.trip.event.SelectLocationEvent;
import com.talvotia.trip.event.SelectRepairerEvent;
import com.talvotia.trip.model.ItemAddImg;
import com.talvotia.trip.model.ItemGetProblem;
import com.talvotia.trip.model.PopBean;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.model.Visitable;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.UnifiedCallback;
import com.talvotia.trip.util.BitmapUtils;
import com.talvotia.trip.util.DeprecatedPermissionUtils;
import com.talvotia.trip.util.DisplayUtil;
import com.talvotia.trip.util.FileUtils;
import com.talvotia.trip.util.ImageTools;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.SpacesItemDecoration;
import com.talvotia.trip.util.StatusBarUtil;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.view.ClearEditText;
import com.talvotia.trip.view.MaintainDialog;
import com.talvotia.trip.view.PopupWindowView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.angmarch.views.NiceSpinner;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class UploadPicActivity extends BaseActivity {
  /**
   * EventBus handler that replaces the coordinates, city and shown address. Commit reads
   * addressStr back from address_tv, so the address set here is the one the order sends.
   */
  @Subscribe
  public void onSelectLocationEvent(SelectLocationEvent event) {
    latitude = event.getLatitude();
    longtitude = event.getLongtitude();
    address_tv.setText(event.getDetailAddress());
    cityNameStr = event.getCityName();

  }

  @Override protected int setLayout() {
    return R.layout.activity_upload_pic;
  }

  /**
   * Reads the launch extras, with maintainType defaulting to 1 and the coordinates to 0, then lays
   * out the form. Type 0 hides the time rows and shows the door/store toggles; because
   * isDoorMaintain starts true, it opens in door mode with the address row visible and the
   * repairer phone field hidden. Any other type shows the time rows and hides the toggles and the
   * phone row. address_tv receives the passed address here, and commit later reads the address
   * back from that view.
   */
  @Override protected void init() {
    StatusBarUtil.setStatusBarColor(mActivity, R.color.white);
    StatusBarUtil.setLightStatusBar(mActivity, true);
    ivToolbarLeft.setImageResource(R.mipmap.tool_bar_left_back);
    addressStr = getIntent().getStringExtra("address");
    latitude = getIntent().getDoubleExtra("latitude", 0);
    longtitude = getIntent().getDoubleExtra("longitude", 0);
    cityNameStr = getIntent().getStringExtra("cityName");
    maintainType = getIntent().getIntExtra("maintainType", 1);
    time = getIntent().getStringExtra("time");
    if (maintainType == 0) {
      rlTime.setVisibility(View.GONE);
      llTime.setVisibility(View.GONE);
      tvSore.setVisibility(View.VISIBLE);
      tvMaintainType.setVisibility(View.VISIBLE);
      tvDoor.setVisibility(View.VISIBLE);
      tvTime.setText(time);
      if (isDoorMaintain) {
        viewAddress.setVisibility(View.VISIBLE);
        tvAddressMaintain.setVisibility(View.VISIBLE);
        select_address_view.setVisibility(View.VISIBLE);
        rlMaintainName.setVisibility(View.VISIBLE);
        rlMaintainName.setVisibility(View.GONE);
        etMaintainName.setVisibility(View.GONE);
      } else {
        viewAddress.setVisibility(View.GONE);
        tvAddressMaintain.setVisibility(View.GONE);
        select_address_view.setVisibility(View.GONE);
        rlMaintainName.setVisibility(View.GONE);
        rlMaintainName.setVisibility(View.VISIBLE);
        etMaintainName.setVisibility(View.VISIBLE);
      }
    } else {
      rlTime.setVisibility(View.VISIBLE);
      llTime.setVisibility(View.VISIBLE);
      tvSore.setVisibility(View.GONE);
      tvMaintainType.setVisibility(View.GONE);
      tvDoor.setVisibility(View.GONE);
      tvTime.setText(time);
      rlMaintainName.setVisibility(View.GONE);
    }
    address_tv.setText(addressStr);
    initView();
  }

  /**
   * Sets the title, reads repairmanId, builds the three-column photo grid and the problem grid,
   * and starts the problem list fetch. The photo grid starts with one ItemAddImg placeholder, and
   * every later change to models keeps that placeholder as the last entry.
   */
  private void initView() {
    mTvToolbarTitle.setText("上门修车");
    repairmanId = getIntent().getLongExtra("repairmanId", 0);
    latitude = getIntent().getDoubleExtra("latitude", 0);
    longtitude = getIntent().getDoubleExtra("longitude", 0);
    adapter = new CommonAdapter(models, mActivity);
    layoutManager = new GridLayoutManager(mActivity, 3);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
    initPopwindow1();
    initRecycleViewProblem();
    getProblemList();
    ItemAddImg addImg = new ItemAddImg();
    models.add(addImg);
    adapter.notifyDataSetChanged();
    adapter.setOnClickListener(new android.view.View.OnClickListener() {
      @Override public void onClick(android.view.View v) {
        // Only the trailing placeholder opens the photo source popup; add_btn taps on uploaded
        // thumbnails, whose index is below models.size() - 1, do nothing. The window is dimmed to
        // 0.4 while the popup is up and restored by its dismiss listener.
        if (v.getId() == R.id.add_btn) {
          int currentIndex = (Integer) v.getTag();
          if (currentIndex == models.size() - 1) {
            backgroundAlpha(0.4f);
            popupWindowView1.showAtLocation(mTvToolbarTitle, Gravity.BOTTOM, 0, 0);
          }
        }
      }
    });

    problemSpinner.addOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Spinner positions line up with problemStrList and problemIdList because getProblemList
        // fills both in the same loop. This only moves the single current problem; the order is
        // built from the tile selections.
        problemId = problemIdList.get(position);
        problemTypeStr = problemStrList.get(position);
      }
    });
    adapterProblem.setOnClickListener(new android.view.View.OnClickListener() {
      @Override public void onClick(android.view.View v) {
        // Toggles a problem tile. list holds the selected tile positions, while problemIdListPam
        // and problemStrListPam hold the matching ids and texts that the order sends. A tile
        // already in list is removed from all three and repainted white with a grey border;
        // otherwise it is added to all three and painted with the highlight fill. Example: tapping
        // position 2 twice adds 2, its id and its text, then removes them again.
        if (v.getId() == R.id.root_view) {
          int currentIndex = (int) v.getTag();
          ItemGetProblem m1 = (ItemGetProblem) modelsProblem.get(currentIndex);
          problemId = m1.getId();
          problemTypeStr = m1.getContent();

          Log.e("TAG","problemId="+problemId);
          Log.e("TAG","problemTypeStr="+problemTypeStr);

          RelativeLayout rootView = (RelativeLayout) v.findViewById(R.id.root_view);

          // With list empty, the else branch performs the same add as the not-yet-selected case,
          // so isHaveAdd is only consulted once something is already selected.
          if (list.size()>0){
            if (isHaveAdd(currentIndex,list)){
              Iterator<Integer> iterator = list.iterator();
              while(iterator.hasNext()){
                if (iterator.next()==currentIndex){
                  iterator.remove();
                  GradientDrawable gradientDrawable = new GradientDrawable();
                  gradientDrawable.setColor(Color.parseColor("#ffffff"));
                  gradientDrawable.setCornerRadius(8f);
                  gradientDrawable.setStroke(2, Color.parseColor("#808080"));//描边的颜色
                  gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
                  rootView.setBackground(gradientDrawable);
                }
              }
              // Removal is by value, so every id equal to the tapped tile's id and every text
              // equal to its content is dropped, not just one entry.
              Iterator<Long> it = problemIdListPam.iterator();

              while(it.hasNext()){
                if (it.next()== problemId){
                  it.remove();
                }
              }

              Iterator<String> it1 = problemStrListPam.iterator();

              while(it1.hasNext()){
                if (it1.next().equals(problemTypeStr)){
                  it1.remove();
                }
              }
            }else{
              problemIdListPam.add(problemId);
              problemStrListPam.add(problemTypeStr);
              list.add(currentIndex);
              //改变颜色，并记录点击的position
              GradientDrawable gradientDrawable = new GradientDrawable();
              gradientDrawable.setColor(Color.parseColor("#1DC5E0"));
              gradientDrawable.setCornerRadius(8f);
              gradientDrawable.setStroke(2, Color.parseColor("#808080"));//描边的颜色
              gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
              rootView.setBackground(gradientDrawable);
            }

          }else{
            problemIdListPam.add(problemId);
            problemStrListPam.add(problemTypeStr);
            list.add(currentIndex);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor("#1DC5E0"));
            gradientDrawable.setCornerRadius(8f);
            gradientDrawable.setStroke(2, Color.parseColor("#808080"));//描边的颜色
            gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
            rootView.setBackground(gradientDrawable);
          }

        }



      }
    });
  }

  /**
   * Linear search of the selected positions; returns true at the first match and false for an
   * empty list. Example: with list [0, 2], b = 2 gives true and b = 1 gives false.
   */
  private boolean isHaveAdd(int b, ArrayList<Integer> list){
    boolean found  = false;
    for(int i=0;i<list.size();i++){
      if (b==list.get(i)){
        found = true;
        return found;
      }
    }
    return found;
  }

  private GridLayoutManager layoutManagerProblem;
  private CommonAdapter adapterProblem;

  /**
   * Sets up the three-column problem grid with 5dp spacing converted to pixels. The blank
   * ItemGetProblem added here is only a placeholder, because getProblemList clears modelsProblem
   * before filling it with the server entries.
   */
  private void initRecycleViewProblem() {
    adapterProblem = new CommonAdapter(modelsProblem, mActivity);
    layoutManagerProblem = new GridLayoutManager(mActivity, 3);
    recyclerViewProblem.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dip2px(this, 5)));
    recyclerViewProblem.setLayoutManager(layoutManagerProblem);
    recyclerViewProblem.setAdapter(adapterProblem);
    ItemGetProblem addImg = new ItemGetProblem();
    modelsProblem.add(addImg);
    adapterProblem.notifyDataSetChanged();
  }

  @OnClick({
          R.id.iv_toolbar_left, R.id.rlTime, R.id.tvSure, R.id.tvCancle,
          R.id.tvSore, R.id.ivSelect, R.id.commit_btn,
          R.id.tvMaintenancePro, R.id.tvDoor, R.id.select_address_view
  })
  void onClick(View view) {
    switch (view.getId()) {
      case R.id.tvMaintenancePro:
        // Opens the agreement page in H5Activity, passing the page address and its title.
        H5Activity.actionStart(mActivity," http://api.repairservice.example:8081/Maintenanceagreement.html","云轮单车维修协议");
        break;
      case R.id.iv_toolbar_left:
        finish();
        break;
      case R.id.rlTime:
        // initWheelView rebuilds the wheels each time the picker opens, so the hour choices follow
        // the current clock while the remembered indices keep the last choice.
        llSelectTime.setVisibility(View.VISIBLE);
        initWheelView();
        break;
      case R.id.select_address_view:
        // No result is requested here; apart from init, the location fields change only in
        // onSelectLocationEvent.
        Intent goIntent = new Intent(mActivity,MapActivity.class);
        startActivity(goIntent);
        break;
      case R.id.tvSure:
        llSelectTime.setVisibility(View.GONE);
        // Combines the wheel values into the visit time. For example, hour entry 17时 and minute
        // entry 30分 give dateStr followed by a space and 17:30. Seconds are appended only when the
        // order is sent.
        time = dateStr + " " + timeStr + ":" + minuteStr;
        tvTime.setText(time);
        break;
      case R.id.tvCancle:
        llSelectTime.setVisibility(View.GONE);
        break;
      case R.id.tvSore:
        // Switches to store mode: hides the address row, shows the repairer phone entry that
        // commit then requires, and swaps the on/off icons with 8dp padding. The tvDoor case below
        // is the exact inverse.
        viewAddress.setVisibility(View.GONE);
        tvAddressMaintain.setVisibility(View.GONE);
        select_address_view.setVisibility(View.GONE);
        rlMaintainName.setVisibility(View.GONE);
        rlMaintainName.setVisibility(View.VISIBLE);
        etMaintainName.setVisibility(View.VISIBLE);
        isDoorMaintain = false;
        tvDoor.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.maintain_off),
                null, null, null);
        tvDoor.setCompoundDrawablePadding(DisplayUtil.dip2px(mActivity, 8));
        tvSore.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.maintain_on),
                null, null, null);
        tvSore.setCompoundDrawablePadding(DisplayUtil.dip2px(mActivity, 8));
        break;
      case R.id.tvDoor:
        viewAddress.setVisibility(View.VISIBLE);
        tvAddressMaintain.setVisibility(View.VISIBLE);
        select_address_view.setVisibility(View.VISIBLE);
        rlMaintainName.setVisibility(View.VISIBLE);
        rlMaintainName.setVisibility(View.GONE);
        etMaintainName.setVisibility(View.GONE);
        isDoorMaintain = true;
        Drawable img = getResources().getDrawable(R.mipmap.maintain_on);
        tvDoor.setCompoundDrawablesWithIntrinsicBounds(img,
                null, null, null);
        tvDoor.setCompoundDrawablePadding(DisplayUtil.dip2px(mActivity, 8));
        Drawable img1 = getResources().getDrawable(R.mipmap.maintain_off);
        tvSore.setCompoundDrawablesWithIntrinsicBounds(img1,
                null, null, null);
        tvSore.setCompoundDrawablePadding(DisplayUtil.dip2px(mActivity, 8));
        break;
      case R.id.ivSelect:
        // Flips the agreement checkbox; commit stops while isSelect is false.
        if (isSelect) {
          ivSelect.setImageResource(R.mipmap.register_unselect);
        } else {
          ivSelect.setImageResource(R.mipmap.register_select);
        }
        isSelect = !isSelect;
        break;
      case R.id.commit_btn:
        // Checks run in a fixed order, and the first failure shows a toast and stops. The order
        // is: repairer phone (store mode only), agreement, at least one selected problem tile,
        // then an address that is neither empty nor the prompt text compared here. For a
        // maintainType other than 0 the toggles are hidden, so isDoorMaintain keeps its initial
        // true and the phone check is skipped.
        if (!isDoorMaintain) {
          if (TextUtils.isEmpty(etMaintainName.getText().toString().trim())){
            ToastUtils.showToastCentrally(mActivity,"请输入维修师傅电话");
            return;
          }
        }
        if (!isSelect) {
          ToastUtils.showToastCentrally(mActivity, "请同意云轮单车维修协议");
          return;
        }
        if (problemIdListPam.isEmpty()){
          ToastUtils.showToastCentrally(mActivity, "请选择问题类型");
          return;
        }
        remarkStr = remark.getText().toString().trim();
        addressStr = address_tv.getText().toString();
        if (addressStr.equals("") || addressStr.equals("选择您的位置")) {
          ToastUtils.showToastCentrally(mActivity,"请在地图上选择您的位置");
          return;
        }
        // Joins the uploaded URLs with commas and no trailing comma, so URLs a, b and c become
        // a,b,c. With no photos, imgs is set to null rather than an empty string.
        int size = imgList.size();
        if (size == 0) {
          imgs = null;
        } else {
          StringBuffer sb = new StringBuffer();
          for (int i = 0; i < size; i++) {
            if (i != size - 1) {
              sb.append(imgList.get(i));
              sb.append(",");
            } else {
              sb.append(imgList.get(i));
            }
          }
          imgs = sb.toString();
        }
        // Nothing is sent yet; the order is created only from the dialog's confirm button.
        showMsgDialog();
        break;
    }
  }

  /**
   * Wheel positions remembered across openings of the time picker, since initWheelView rebuilds
   * the wheels each time.
   */
  private int currentDateIndex = 0;
  private int currentTimeIndex = 0;
  private int currentMinuteIndex = 0;

  private String dateStr;

  /**
   * Fills the three wheels and seeds dateStr, timeStr and minuteStr from the remembered indices,
   * so confirming without moving a wheel still gives a full time. Each listener updates both the
   * remembered index and the matching string.
   */
  private void initWheelView() {
    wheel_view1.setCyclic(false);
    List<String> mOptionsItems1 = new ArrayList<>();
    mOptionsItems1.add("今天");
    mOptionsItems1.add("明天");
    long today = System.currentTimeMillis();
    SimpleDateFormat formatDay = new SimpleDateFormat("yyyy-MM-dd");
    // Index 0 is today and 1 is tomorrow, computed by adding whole days of milliseconds to now.
    dateStr = formatDay.format(today + currentDateIndex * 24 * 60 * 60 * 1000L);
    wheel_view1.setCurrentItem(currentDateIndex);
    wheel_view1.setAdapter(new ArrayWheelAdapter(mOptionsItems1));
    wheel_view1.setOnItemSelectedListener(new OnItemSelectedListener() {
      @Override public void onItemSelected(int index) {
        currentDateIndex = index;
        long dateMillis = System.currentTimeMillis();
        switch (index) {
          case 0:
            break;
          case 1:
            dateMillis = System.currentTimeMillis() + 24 * 60 * 60 * 1000;
            break;
        }
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        dateStr = format1.format(dateMillis);
      }
    });

    wheel_view2.setCyclic(false);
    List<String> mOptionsItems2 = new ArrayList<>();
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // Hours start three hours ahead of now and run to 23, and substring(11, 13) picks HH out of
    // the formatted string. Example: at 14:20 the shifted time is 17:20, hour is 17, and the loop
    // adds 24 - 17 = 7 entries, 17时 through 23时. Each entry is zero-padded to two digits so that
    // substring(0, 2) yields the hour.
    long current = System.currentTimeMillis() + 3 * 60 * 60 * 1000;
    String currentHour = format.format(current).substring(11, 13);
    int hour = Integer.parseInt(currentHour);
    for (int i = 0; i < 24 - hour; i++) {
      mOptionsItems2.add(String.format(Locale.US, "%02d", hour + i) + "时");
    }
    // Until the wheel moves, the hour is the remembered entry, already two digits.
    if (currentTimeIndex >= mOptionsItems2.size()) {
      // If the list has shrunk since the last opening, the remembered index is reset to the first
      // hour. Example: an index 5 saved when there were 7 hours, with only 3 hours left now,
      // becomes 0.
      currentTimeIndex = 0;
    }
    timeStr = mOptionsItems2.get(currentTimeIndex).substring(0, 2);
    wheel_view2.setCurrentItem(currentTimeIndex);
    wheel_view2.setAdapter(new ArrayWheelAdapter(mOptionsItems2));
    wheel_view2.setOnItemSelectedListener(new OnItemSelectedListener() {
      @Override public void onItemSelected(int index) {
        currentTimeIndex = index;
        timeStr = mOptionsItems2.get(index);
        timeStr = timeStr.substring(0, 2);
      }
    });


    wheel_view3.setCyclic(false);
    List<String> mOptionsItems3 = new ArrayList<>();
    // Only whole and half hours are offered; the first two characters, 00 or 30, become minuteStr.
    mOptionsItems3.add("00分");
    mOptionsItems3.add("30分");
    minuteStr = mOptionsItems3.get(currentMinuteIndex).substring(0, 2);
    wheel_view3.setCurrentItem(currentMinuteIndex);
    wheel_view3.setAdapter(new ArrayWheelAdapter(mOptionsItems3));
    wheel_view3.setOnItemSelectedListener(new OnItemSelectedListener() {
      @Override public void onItemSelected(int index) {
        currentMinuteIndex = index;
        minuteStr = mOptionsItems3.get(index);
        minuteStr = minuteStr.substring(0, 2);
      }
    });
  }

  /**
   * Shows a confirmation dialog from layout_msg_dialog that cannot be cancelled; its confirm
   * button submits the order and then dismisses the dialog.
   */
  private void showMsgDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
    View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_msg_dialog, null);
    builder.setView(view);
    builder.setCancelable(false);
    Dialog dialog = builder.create();
    dialog.show();
    view.findViewById(R.id.confirm_btn).setOnClickListener(new android.view.View.OnClickListener() {
      @Override public void onClick(android.view.View v) {
        createServiceOrder();
        dialog.dismiss();
      }
    });
  }

  /**
   * Positions of the selected problem tiles, added in tap order alongside problemIdListPam and
   * problemStrListPam.
   */
  private ArrayList<Integer> list = new ArrayList<>();

  private PopupWindowView popupWindowView1;
  private List<Visitable> popbeans1 = new ArrayList<>();
  private View.OnClickListener onPopClickListener1;

  /**
   * Builds the photo source popup with three entries whose ids pick the action. Id 1 opens the
   * gallery after a storage read permission check, id 2 opens the camera after a camera permission
   * check, and id 3 only closes the popup. A tap on any row's root view dismisses the popup
   * whether or not a permission was granted, and dismissal restores full window opacity.
   */
  private void initPopwindow1() {
    PopBean popBean1 = new PopBean();
    popBean1.setId(1);
    popBean1.setItemName("相册获取");

    PopBean popBean2 = new PopBean();
    popBean2.setId(2);
    popBean2.setItemName("相机拍照");

    PopBean popBean3 = new PopBean();
    popBean3.setId(3);
    popBean3.setItemName("取消");

    popbeans1.add(popBean1);
    popbeans1.add(popBean2);
    popbeans1.add(popBean3);
    onPopClickListener1 = new View.OnClickListener() {
      @Override public void onClick(View v) {
        int currentIndex = (int) v.getTag();
        PopBean m = (PopBean) popbeans1.get(currentIndex);
        if (v.getId() == R.id.root_view) {
          if (m.getId() == 1) {
            DeprecatedPermissionUtils.checkPermission(UploadPicActivity.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    new DeprecatedPermissionUtils.PermissionCheckCallBack() {
                      @Override public void onHasPermission() {
                        getPicByGallery();
                      }

                      // If the permission was refused earlier, a toast explains why and the
                      // request is made again with code 2. The refused-and-don't-ask path requests
                      // again without the toast.
                      @Override public void onUserHasAlreadyTurnedDown(String... permission) {
                        ToastUtils.showToastCentrally(UploadPicActivity.this,
                                "您已拒绝相册权限,请允许设备打开相册"
                        );
                        DeprecatedPermissionUtils.requestPermission(UploadPicActivity.this,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                2);
                      }

                      @Override
                      public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        DeprecatedPermissionUtils.requestPermission(UploadPicActivity.this,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                2);
                      }
                    });
          } else if (m.getId() == 2) {
            DeprecatedPermissionUtils.checkPermission(UploadPicActivity.this,
                    Manifest.permission.CAMERA, new DeprecatedPermissionUtils.PermissionCheckCallBack() {

                      @Override public void onHasPermission() {
                        imgPath = FileUtils.generateImgePathInStoragePath();
                        Log.e("UploadPic", "imgPath=" + imgPath);
                        getPicByCamera();
                      }

                      @Override public void onUserHasAlreadyTurnedDown(String... permission) {
                        ToastUtils.showToastCentrally(UploadPicActivity.this,
                                "您已拒绝相机权限,请允许设备打开相机"

                        );
                        DeprecatedPermissionUtils.requestPermission(UploadPicActivity.this,
                                Manifest.permission.CAMERA,
                                1);
                      }

                      @Override
                      public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        DeprecatedPermissionUtils.requestPermission(UploadPicActivity.this,
                                Manifest.permission.CAMERA,
                                1);
                      }
                    });
          }
          popupWindowView1.dismiss();
        }
      }
    };
    CommonAdapter adapter = new CommonAdapter(popbeans1, this);
    adapter.setOnClickListener(onPopClickListener1);
    popupWindowView1 = new PopupWindowView(this, adapter, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true);
    popupWindowView1.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override public void onDismiss() {
        backgroundAlpha(1f);
      }
    });
  }

  /**
   * Sets the whole window's alpha, which ranges from 0.0 to 1.0; 0.4 dims the screen behind the
   * photo popup and 1 restores it.
   */
  public void backgroundAlpha(float bgAlpha) {
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.alpha = bgAlpha; //0.0-1.0
    getWindow().setAttributes(lp);
  }

  /**
   * Request codes matched in onActivityResult: 100 for a camera shot, 101 for a gallery pick, 102
   * for the REQ_ZOOM branch.
   */
  public static final int REQ_ALBUM = 101;
  public static final int REQ_TAKE_PHOTO = 100;
  public static final int REQ_ZOOM = 102;

  /**
   * Asks any app that can return an image to pick one; the result arrives under REQ_ALBUM.
   */
  private void getPicByGallery() {
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.setType("image/*");
    startActivityForResult(intent, REQ_ALBUM);
  }

  private String mCurrentUploadPicName;
  /**
   * Camera target file, shared between getPicByCamera and the REQ_TAKE_PHOTO result, which
   * replaces it with the file returned by compression.
   */
  private File mOutputImageFile;

  /**
   * Creates an empty file in the external cache, named from the current timestamp plus a six-digit
   * random number between 100000 and 999999. For example, a random value of 0.5 gives (0.5 * 9 +
   * 1) * 100000 = 550000. From API 24 the camera app receives a content URI from the FileProvider
   * registered under the package name plus .fileprovider, because file URIs passed to other apps
   * are rejected there; older versions pass a plain file URI.
   */
  private void getPicByCamera() {
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
    String nowTime = format.format(new Date());
    int rand = (int) ((Math.random() * 9 + 1) * 100000);
    mCurrentUploadPicName = nowTime + rand + ".png";
    mOutputImageFile = new File(getExternalCacheDir(), mCurrentUploadPicName);
    try {
      // A failure to create the file is only logged, and the capture intent is still sent.
      mOutputImageFile.createNewFile();
    } catch (IOException e) {
      e.printStackTrace();
    }
    Uri imageUri;
    if (Build.VERSION.SDK_INT >= 24) {
      imageUri = FileProvider.getUriForFile(UploadPicActivity.this,
              getPackageName() + ".fileprovider",
              mOutputImageFile);
    } else {
      imageUri = Uri.fromFile(mOutputImageFile);
    }
    Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
    startActivityForResult(takePhotoIntent, REQ_TAKE_PHOTO);
  }

  private Uri outputUri;

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Any result other than RESULT_OK is ignored, so a cancelled camera or gallery leaves the grid
    // unchanged.
    if (RESULT_OK == resultCode) {
      switch (requestCode) {
        //拍照获取
        case REQ_TAKE_PHOTO:
          // The file returned by compression is what gets uploaded. The EXIF-based rotation is
          // applied only to the thumbnail bitmap, which uploadImg later places in the grid.
          mOutputImageFile = CompressHelper.getDefault(UploadPicActivity.this)
                  .compressToFile(mOutputImageFile);
          bitmap = CompressHelper.getDefault(UploadPicActivity.this)
                  .compressToBitmap(mOutputImageFile);
          int degree = BitmapUtils.getImageDegree(mOutputImageFile.getPath());
          Log.e("UploadPic", "degree = " + degree + ", path = " + mOutputImageFile.getPath());
          if (degree != 0) {
            bitmap = BitmapUtils.rotateBitmapByDegree(bitmap, degree);
          }
          uploadNoCrop(mOutputImageFile);
          break;
        //相册获取
        case REQ_ALBUM:
          if (data == null) return;
          // From KitKat the picker may return document URIs that must be resolved to a file path.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            handlePicAfterKitKat(data);
          } else {
            handlePicBeforeKitKat(data);
          }
          break;
        case REQ_ZOOM:
          // Stops if either the data or outputUri is missing, with a toast only when the data is
          // missing. Otherwise the image is decoded and saved at quality 80, and that saved file
          // is uploaded.
          if (data == null || outputUri == null) {
            if (data == null) {
              ToastUtils.showToastCentrally(mActivity,
                      "选择图片发生错误，图片可能已经移位或删除"
              );
            }
            return;
          }
          bitmap = ImageTools.decodeUriAsBitmap(outputUri);
          String imagePath = FileUtils.saveBitmapByQuality(bitmap, 80);
          if (imagePath == null) {
            ToastUtils.showToastCentrally(mActivity, "选择图片发生错误，图片可能已经移位或删除");
            return;
          }
          MultipartBody.Builder builder1 = new MultipartBody.Builder().setType(MultipartBody.MIXED);
          builder1.addFormDataPart("imgFile", imagePath,
                  RequestBody.create(MediaType.parse("image/png"), new File(imagePath)));
          requestBody1 = builder1.build();
          uploadImg();
          break;
        default:
          break;
      }
    }
  }

  //通过相册获取图片，android4.4及以上版本使用该方法处理图片
  private void handlePicAfterKitKat(Intent data) {
    // Resolves the picked URI to a file path. For the media documents provider the document id has
    // the form type:id, so an id such as image:42 yields selection _id=42 against the external
    // images table. For downloads the whole id is parsed as a number and appended to the public
    // downloads URI. Other content URIs are queried directly, and file URIs give their path. Any
    // other case leaves the path null and ends with a toast.
    Uri pic_uri = data.getData();
    if (pic_uri == null) return;
    String pic_path = null;
    if (DocumentsContract.isDocumentUri(mActivity, pic_uri)) {
      String docId = DocumentsContract.getDocumentId(pic_uri);
      if (TextUtils.equals("com.android.providers.media.documents", pic_uri.getAuthority())) {
        String id = docId.split(":")[1];
        String selection = MediaStore.Images.Media._ID + "=" + id;
        pic_path = getPicPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
      } else if (TextUtils.equals("com.android.providers.downloads.documents",
              pic_uri.getAuthority())) {
        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                Long.valueOf(docId));
        pic_path = getPicPath(contentUri, null);
      }
    } else if ("content".equalsIgnoreCase(pic_uri.getScheme())) {
      pic_path = getPicPath(pic_uri, null);
    } else if ("file".equalsIgnoreCase(pic_uri.getScheme())) {
      pic_path = pic_uri.getPath();
    }
    if (TextUtils.isEmpty(pic_path)) {
      ToastUtils.showToastCentrally(mActivity, "选择图片发生错误，图片可能已经移位或删除");
      return;
    }
    // The thumbnail bitmap is compressed and rotated, but the multipart part carries the original
    // picked file, labelled with its full path and an image/png type.
    File file = new File(pic_path);
    // 压缩成Bitmap
    bitmap = CompressHelper.getDefault(UploadPicActivity.this).compressToBitmap(file);
    int degree = BitmapUtils.getImageDegree(file.getPath());
    Log.e("UploadPic", "degree = " + degree + ", path = " + file.getPath());
    if (degree != 0) {
      bitmap = BitmapUtils.rotateBitmapByDegree(bitmap, degree);
    }
    MultipartBody.Builder builder1 = new MultipartBody.Builder().setType(MultipartBody.MIXED);
    builder1.addFormDataPart("imgFile", pic_path,
            RequestBody.create(MediaType.parse("image/png"), file));
    requestBody1 = builder1.build();
    uploadImg();
  }

  //通过相册获取图片，android4.4以下版本使用该方法处理图片
  private void handlePicBeforeKitKat(Intent data) {
    // Before KitKat the URI is queried directly for its data column path, and that file is sent as
    // the imgFile part.
    Uri pic_uri = data.getData();
    if (pic_uri != null) {
      String pic_path = getPicPath(pic_uri, null);
      MultipartBody.Builder builder1 = new MultipartBody.Builder().setType(MultipartBody.MIXED);
      builder1.addFormDataPart("imgFile", pic_path,
              RequestBody.create(MediaType.parse("image/png"), new File(pic_path)));
      requestBody1 = builder1.build();
      uploadImg();
    }
  }

  //根据获得的图片uri以及查询条件拿到图片的文件路径
  private String getPicPath(Uri uri, String selection) {
    // Returns the data column of the first matching row, or null when the query gives no cursor or
    // no rows; any cursor returned is closed before returning.
    Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
    String pic_path = null;
    if (cursor != null) {
      if (cursor.moveToFirst()) {
        pic_path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
      }
      cursor.close();
    }
    return pic_path;
  }

  /**
   * Server URLs of uploaded photos in upload order. Their positions match the thumbnails in models
   * because both are appended in the same success callback.
   */
  List<String> imgList = new ArrayList<>();
  /**
   * Multipart body prepared by each pick path and read by uploadImg, so it has to be assigned
   * before uploadImg is called.
   */
  private MultipartBody requestBody1;

  // 不经裁剪直接上传
  private void uploadNoCrop(File file) {
    // Camera path: sends the file as the single imgFile part of a mixed multipart body, named by
    // its full path.
    MultipartBody.Builder builder1 = new MultipartBody.Builder().setType(MultipartBody.MIXED);
    builder1.addFormDataPart("imgFile", file.getPath(),
            RequestBody.create(MediaType.parse("image/png"), file));
    requestBody1 = builder1.build();
    uploadImg();
  }

  /**
   * Posts requestBody1 and, on code 200, reads result.fileUrl. The grid keeps the placeholder
   * last: the placeholder is removed, the new thumbnail is appended, then a fresh placeholder, so
   * [add] becomes [img1, add] and then [img1, img2, add]. The thumbnail is the static bitmap as it
   * is when the response arrives. Other codes show the server message.
   */
  private void uploadImg() {
    Log.e("UploadPic", "uploadImg");
    Call<ResultDto> testCall = ApiClient.getApiAdapter().uploadImg(requestBody1);
    Log.e("UploadPic", "uploadImg back");
    testCall.enqueue(new UnifiedCallback<ResultDto>(mActivity,null) {
      @Override public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
        JSONObject json = RespToJsonUtil.ObjectToJson(response.body(), "uploadImg");
        if (response.body().getCode() == 200) {
          String url = json.getJSONObject("result").getString("fileUrl");
          ItemAddImg addImg = new ItemAddImg();
          addImg.setBitmap(UploadPicActivity.bitmap);
          int size = models.size();

          // With only the placeholder present, clearing and re-adding gives the same list as
          // removing the last entry would.
          if (size == 1) {
            models.clear();
            models.add(addImg);
            models.add(new ItemAddImg());
          } else {
            models.remove(models.size() - 1);
            models.add(addImg);
            models.add(new ItemAddImg());
          }
          adapter.notifyDataSetChanged();
          imgList.add(url);
        } else {
          ToastUtils.showRespMsg(mActivity, response.body().getMessage());
        }
      }
    });
  }

  /**
   * Chooses the endpoint. Type 0 in door mode uses createServiceOrder with a final 0; type 0 in
   * store mode uses createServiceOrderStore with a final 1 plus the entered repairer phone; any
   * other type uses createServiceOrderSub with the visit time. All three send the selected problem
   * texts and ids, the comma-joined image URLs or null, the address and the coordinates.
   */
  private void createServiceOrder() {
    Call<ResultDto> call;
    if (maintainType == 0) {
      if (isDoorMaintain) {
        call =
                ApiClient.getApiAdapter().createServiceOrder(maintainType, repairmanId, remarkStr, problemStrListPam, cityNameStr, problemIdListPam, imgs, addressStr, longtitude,
                        latitude, 0);
      }else {
        call =
                ApiClient.getApiAdapter().createServiceOrderStore(maintainType, repairmanId, remarkStr, problemStrListPam,cityNameStr,
                        problemIdListPam, imgs, addressStr,longtitude ,latitude,1,etMaintainName.getText().toString().trim());
      }
    } else {
      // A time built by the picker ends in hours and minutes, so :00 is appended as seconds, and a
      // time ending 17:30 is sent ending 17:30:00. A null time stays null.
      String sendTime = time == null ? null : time + ":00";
      call = ApiClient.getApiAdapter()
              .createServiceOrderSub(maintainType, sendTime, repairmanId, remarkStr,problemStrListPam,cityNameStr,
                      problemIdListPam,imgs, addressStr, longtitude, latitude, 0
              );
    }
    call.enqueue(new UnifiedCallback<ResultDto>(mActivity,null) {
      @Override public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
        RespToJsonUtil.ObjectToJson(response.body(), "createServiceOrder");
        // On code 200 a SelectRepairerEvent is posted, the order detail screen opens with the
        // service type, this screen finishes, and a PayRepairOrderEvent follows. Otherwise the
        // server message is shown in a MaintainDialog whose click callback does nothing.
        if (response.body().getCode() == 200) {
          ToastUtils.showToastCentrally(mActivity, "下单成功,等待修哥接单");
          EventBus.getDefault().post(new SelectRepairerEvent());
          Intent intent = new Intent(mActivity, CurrentRepairOrderDetailActivity.class);
          intent.putExtra("type", maintainType);
          startActivity(intent);
          finish();
          EventBus.getDefault().post(new PayRepairOrderEvent());
        } else {
          MaintainDialog dialog=new MaintainDialog(mActivity,R.style.bottom_dialog,response.body().getMessage());
          dialog.setOnclickLisnerter(new MaintainDialog.OnClickLisnerter() {
            @Override
            public void onCLick() {
            }
          });
          dialog.show();
        }
      }
    });
  }

  /**
   * Problem texts and ids appended from the server in the same order, so spinner position i maps
   * to both.
   */
  private List<String> problemStrList = new ArrayList<>();
  private List<Long> problemIdList = new ArrayList<>();
  /**
   * Fetches the problem types and feeds them to three places in one pass: the spinner's text list,
   * the id list, and the tile models, which replace the placeholder tile.
   */
  private void getProblemList() {
    ApiClient.getApiAdapter().getProblemList().enqueue(new UnifiedCallback<ResultDto>(mActivity,null) {
      @Override
      public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
        JSONObject json = RespToJsonUtil.ObjectToJson(response.body(), "getProblemList");
        if (response.body().getCode() == 200) {
          JSONArray resultArr = json.getJSONArray("result");
          int arrSize = resultArr.size();
          problemStrList.clear();
          modelsProblem.clear();
          for (int i = 0; i < arrSize; i++) {
            JSONObject jsonObject = resultArr.getJSONObject(i);
            problemStrList.add(jsonObject.getString("content"));
            problemIdList.add(jsonObject.getLong("id"));

            ItemGetProblem problem = new ItemGetProblem();
            problem.setContent(jsonObject.getString("content"));
            problem.setId(jsonObject.getLong("id"));
            modelsProblem.add(problem);
          }
          adapterProblem.setModels(modelsProblem);
          adapterProblem.notifyDataSetChanged();
          problemSpinner.attachDataSource(problemStrList);
          // Preselects the first problem for the spinner. The commit check reads the selected
          // tiles instead.
          problemId = problemIdList.get(0);
          problemTypeStr = problemStrList.get(0);
        }else {
          ToastUtils.showRespMsg(mActivity,response.body().getMessage());
        }

      }
    });
  }


  /**
   * Views bound by ButterKnife through their ids.
   */
  @BindView(R.id.iv_toolbar_left) ImageView ivToolbarLeft;
  @BindView(R.id.tv_toolbar_title) TextView mTvToolbarTitle;
  @BindView(R.id.wheel_view1) WheelView wheel_view1;
  @BindView(R.id.wheel_view2) WheelView wheel_view2;
  @BindView(R.id.wheel_view3) WheelView wheel_view3;
  @BindView(R.id.llSelectTime) LinearLayout llSelectTime;
  @BindView(R.id.llTime) LinearLayout llTime;
  @BindView(R.id.tvTime) TextView tvTime;
  @BindView(R.id.rlTime) RelativeLayout rlTime;
  @BindView(R.id.ivSelect) ImageView ivSelect;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @BindView(R.id.recycleView) RecyclerView recyclerViewProblem;
  @BindView(R.id.address_tv) TextView address_tv;
  @BindView(R.id.select_address_view) RelativeLayout select_address_view;
  @BindView(R.id.etPhone) EditText etPhone;
  @BindView(R.id.etName) EditText etName;
  @BindView(R.id.remark) ClearEditText remark;
  @BindView(R.id.tvMaintainType) TextView tvMaintainType;
  @BindView(R.id.tvSore) TextView tvSore;
  @BindView(R.id.tvDoor) TextView tvDoor;
  @BindView(R.id.tvAddressMaintain) TextView tvAddressMaintain;
  @BindView(R.id.viewAddress) View viewAddress;
  @BindView(R.id.rlMaintainName) RelativeLayout rlMaintainName;
  @BindView(R.id.etMaintainName) EditText etMaintainName;
  @BindView(R.id.problem_spinner) NiceSpinner problemSpinner;

  @BindView(R.id.tvSure) TextView tvSure;
  @BindView(R.id.tvCancle) TextView tvCancle;

  private String address;

  private String cityNameStr;

  /**
   * Coordinates sent with the order; set from the launch extras and replaced by
   * onSelectLocationEvent.
   */
  private double latitude;
  private double longtitude;

  private long repairmanId;

  /**
   * Visit time as shown in tvTime, taken from the launch extra or from the picker's confirm as the
   * date followed by hour:minute.
   */
  private String time;

  private String problemTypeStr;

  private String remarkStr;

  private long problemId;
  /**
   * Ids and texts of the selected problem tiles; commit requires at least one id, and both lists
   * are sent with the order.
   */
  private List<Long> problemIdListPam = new ArrayList<>();
  private List<String> problemStrListPam = new ArrayList<>();
  /**
   * Comma-joined image URLs built at commit, or null when no photo was uploaded.
   */
  private String imgs;

  private String addressStr;
  private String timeStr;
  private String minuteStr;
  Intent intent;
  private CommonAdapter adapter;
  private GridLayoutManager layoutManager;
  /**
   * Photo grid items: uploaded thumbnails followed by one trailing ItemAddImg placeholder.
   */
  private List<Visitable> models = new ArrayList<>();
  private List<Visitable> modelsProblem = new ArrayList<>();
  /**
   * Static, so the value is shared by every instance of this activity; the camera and KitKat
   * gallery paths set it, and uploadImg reads it for the thumbnail.
   */
  private static Bitmap bitmap;
  private static Bitmap bitmapPic;
  private String imgPath;

  /**
   * Agreement checkbox state; it starts unchecked, so commit stops until ivSelect is tapped.
   */
  private boolean isSelect = false;
  /**
   * 0 selects the door/store toggles with no time; any other value shows the time picker and uses
   * the scheduled endpoint.
   */
  private int maintainType = 1;
  /**
   * true for door mode, where the address row shows and no phone is asked for; false for store
   * mode, which requires the repairer phone.
   */
  private boolean isDoorMaintain = true;
}
