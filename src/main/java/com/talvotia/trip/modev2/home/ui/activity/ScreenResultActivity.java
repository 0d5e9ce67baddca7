/*
 * Shows the results of a store search together with a recommendation list, both based on the
 * device's position. On start it takes the search term from the intent, puts it in the edit box
 * and asks AMap for a single high-accuracy fix. When that fix arrives, the listener passes the
 * coordinates to ScreenResultPresenter for both a search and recommendations. getCabinetsSearch,
 * getCabinetsRecommend and success(which) are the ScreenResultView methods that fill the two lists
 * and redraw one of them. Enter reruns the search with the stored coordinates, and tapping an item
 * opens either a map-app chooser or the store's details screen.
 */
package com.talvotia.trip.modev2.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity;
import com.talvotia.trip.base.dialog.SelectMapDialog;
import com.talvotia.trip.entity.CabinetsSearchBean;
import com.talvotia.trip.modev2.home.contract.ScreenResultContact;
import com.talvotia.trip.modev2.home.presenter.ScreenResultPresenter;
import com.talvotia.trip.modev2.home.ui.adapter.ScreenResultAdapter;
import com.talvotia.trip.util.KeyboardUtils;
import com.talvotia.trip.util.MapUtli;
import com.talvotia.trip.util.SoftKeyBoardListener;
import com.talvotia.trip.util.StringUtils;
import com.talvotia.trip.view.EasyTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 搜索结果
 */
public class ScreenResultActivity extends BaseMVPActivity implements View.OnKeyListener, ScreenResultContact.ScreenResultView {

    @BindView(R.id.screen_et)
    AppCompatEditText mScreenEt;
    @BindView(R.id.screen_clear)
    ImageView mScreenClear;

    @BindView(R.id.top_iv)
    TextView topIv;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.footer_recyclerview)
    RecyclerView mFooterRecyclerview;

    /**
     * The last term sent for search: at first the intent's "screenResult" extra, which is null if
     * the extra is absent, and then each non-empty trimmed Enter submission.
     */
    private String mScreenResult;

    private ScreenResultPresenter mPresenter;

    /**
     * The same list object mAdapter holds, so getCabinetsSearch refills it in place instead of
     * replacing it.
     */
    private List<CabinetsSearchBean> mListBeans = new ArrayList<>();
    /**
     * Replaced by each getCabinetsRecommend call, together with a new mFooterAdapter.
     */
    private List<CabinetsSearchBean> mEmptyListBeans;
    private ScreenResultAdapter mAdapter;
    /**
     * Null until getCabinetsRecommend first runs.
     */
    private ScreenResultAdapter mFooterAdapter;

    /**
     * Both stay 0.0 until a successful fix, so an Enter search made before then sends 0.0, 0.0.
     */
    private double mLatitude;
    private double mLongitude;

    private AMapLocationClient mLocationClient;

    /**
     * The map-chooser popup now showing, or null after its onDismiss callback has run.
     */
    BasePopupView mPopupView;

    /**
     * Requests go out only for a non-null location with error code 0. In any other case nothing is
     * searched and the coordinates keep their previous values.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                if (location.getErrorCode() == 0) {
                    mLatitude = location.getLatitude();
                    mLongitude = location.getLongitude();

                    // Searches the last submitted term (at first the intent's), not whatever is in
                    // the edit box now.
                    mPresenter.showCabinetsSearch(mScreenResult, mLatitude, mLongitude);
                    mPresenter.showCabinetsRecommend(mLatitude, mLongitude);
                }
            }
        }
    };

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        ImmersionBar.with(this)
                .titleBar(R.id.app_toolbar)
                .navigationBarColor(R.color.color_FFF)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mScreenResult = getIntent().getStringExtra("screenResult");
        mScreenEt.setText(mScreenResult);
        // The presenter must exist before location starts, because the location listener calls it.
        mPresenter = new ScreenResultPresenter(this);

        setRecyclerView();
        initKeyBoardListener();

        // The watcher is attached after setText has already put in the intent's term, so it never
        // sees that first text and the clear icon keeps its layout visibility until the user
        // edits.
        setEditText();
        getCurrentLocationLatLng();//获取对应位置
    }

    private void setRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new ScreenResultAdapter(R.layout.item_screenresult_layout, mListBeans);
        mRecyclerView.setAdapter(mAdapter);

        // The navigation view opens a map-app chooser for the store's coordinates and name, and
        // the root view opens the details screen with its storeId. Taps on any other view do
        // nothing.
        mAdapter.setOnListener((adapter, view, bean) -> {
            double lat = bean.getLat();
            double lon = bean.getLon();
            String storeName = bean.getStoreName();

            switch (view.getId()) {
                case R.id.navigation:
                    SelectMapDialog mapDialog = new SelectMapDialog(mActivity);
                    // The popup is anchored to a fresh detached View and kept in mPopupView, so
                    // the dialog's click handler can close it.
                    mPopupView = new XPopup.Builder(mActivity)
                            .atView(new View(mActivity))
                            .setPopupCallback(new SimpleCallback() {
                                @Override
                                public void onDismiss() {
                                    super.onDismiss();
                                    mPopupView = null;
                                }
                            })
                            .asCustom(mapDialog);

                    mPopupView.show();

                    // A choice first closes the popup, then launches AMap or Baidu Maps with the
                    // captured lat, lon and storeName. Any other clicked id only closes it.
                    mapDialog.setListener(clickedView -> {
                        if (mPopupView != null) {
                            mPopupView.dismiss();
                        }

                        switch (clickedView.getId()) {
                            case R.id.toAmap:
                                MapUtli.openGaoDeMap(mActivity, lat, lon, storeName);
                                break;
                            case R.id.toBaiduMap:
                                MapUtli.openBaiduMap(mActivity, lat, lon, storeName);
                                break;
                        }
                    });

                    break;
                case R.id.root_view:

                    startActivity(new Intent(mActivity, ScreenResultDetailsActivity.class)
                            .putExtra("storeId", bean.getStoreId()));
                    break;
            }
        });
    }

    //获取当前位置的经纬度
    private void getCurrentLocationLatLng() {
        // Failures while creating or configuring the client are printed and swallowed, and then no
        // search or recommendation request is sent.
        try {
            mLocationClient = new AMapLocationClient(mActivity);
            mLocationClient.setLocationListener(mLocationListener);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度
            mLocationOption.setOnceLocation(true);//单次获取位置
            mLocationOption.setInterval(3500);//定位时间间隔
            mLocationClient.setLocationOption(mLocationOption);
            // The fix arrives later through mLocationListener, not as a return value.
            mLocationClient.startLocation();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Keeps isKeyBoardShow in step with the soft keyboard, so the handlers hide it only when it is
     * shown.
     */
    private void initKeyBoardListener() {
        SoftKeyBoardListener.setListener(mActivity, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                isKeyBoardShow = true;
            }

            @Override
            public void keyBoardHide(int height) {
                isKeyBoardShow = false;
            }
        });
    }

    private void setEditText() {
        mScreenEt.addTextChangedListener(new EasyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows whenever the box holds any text, spaces included.
                mScreenClear.setVisibility(s.toString().equals("") ? View.GONE : View.VISIBLE);
            }
        });
        mScreenEt.setOnKeyListener(this);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean isEnter = false;
        // Only the key-down of Enter is handled. Its key-up and all other keys return false and
        // pass on.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isKeyBoardShow) {
                KeyboardUtils.hideSoftKeyboard(mActivity);
            }

            //输入框内容
            String screen = mScreenEt.getText().toString().trim();
            // Example: "  bike  " is trimmed to "bike" and stored in mScreenResult, so a later
            // location fix repeats it. It is then searched with the current coordinates.
            if (StringUtils.isEmptys(screen)) {//判断输入框是否为空
                showError("请输入搜索内容");
                isEnter = false;
            } else {
                // Returning true consumes the Enter key, so the edit box does not also handle it.
                isEnter = true;
                mScreenResult = screen;
                mPresenter.showCabinetsSearch(screen, mLatitude, mLongitude);
            }
        }
        return isEnter;
    }

    /**
     * Set only by the SoftKeyBoardListener callbacks, and false until the keyboard is first
     * reported as shown.
     */
    private boolean isKeyBoardShow = false;

    @Override
    public void success(int which) {
        // which picks the list to redraw: 1 for the search results in mAdapter, 2 for the
        // recommendations in mFooterAdapter. Other values are ignored. Case 2 needs
        // getCabinetsRecommend to have run first, because mFooterAdapter is created there.
        switch (which) {
            case 2:
                mFooterAdapter.notifyDataSetChanged();
                break;
            case 1:
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void getCabinetsSearch(List<CabinetsSearchBean> listBeans) {
        // Refills the adapter's list without notifying mAdapter, since success(1) does that.
        // listBeans must be non-null, or addAll throws.
        mListBeans.clear();
        mListBeans.addAll(listBeans);

        // Example: an empty reply hides topIv and mRecyclerView and shows mFooterRecyclerview, and
        // any result reverses this.
        if (mListBeans.size() == 0) {
            topIv.setVisibility(View.GONE);
            mFooterRecyclerview.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            topIv.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mFooterRecyclerview.setVisibility(View.GONE);
        }
    }

    @Override
    public void getCabinetsRecommend(List<CabinetsSearchBean> datas) {
        mEmptyListBeans = datas;

        // Each call builds a new layout manager and adapter over datas, so the header below goes
        // only onto the new adapter.
        mAdapter.removeAllFooterView();
        mFooterRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        mFooterAdapter = new ScreenResultAdapter(R.layout.item_screenresult_layout, mEmptyListBeans);
        mFooterRecyclerview.setAdapter(mFooterAdapter);

        // Same item handling as the search list, except that a visible keyboard is hidden first.
        mFooterAdapter.setOnListener((adapter, view, bean) -> {
            if (isKeyBoardShow) {
                KeyboardUtils.hideSoftKeyboard(mActivity);
            }

            double lat = bean.getLat();
            double lon = bean.getLon();
            String storeName = bean.getStoreName();

            switch (view.getId()) {
                case R.id.navigation:
                    SelectMapDialog mapDialog = new SelectMapDialog(mActivity);
                    mPopupView = new XPopup.Builder(mActivity)
                            .atView(new View(mActivity))
                            .setPopupCallback(new SimpleCallback() {
                                @Override
                                public void onDismiss() {
                                    super.onDismiss();
                                    mPopupView = null;
                                }
                            })
                            .asCustom(mapDialog);

                    mPopupView.show();

                    mapDialog.setListener(clickedView -> {
                        if (mPopupView != null) {
                            mPopupView.dismiss();
                        }

                        switch (clickedView.getId()) {
                            case R.id.toAmap:
                                MapUtli.openGaoDeMap(mActivity, lat, lon, storeName);
                                break;
                            case R.id.toBaiduMap:
                                MapUtli.openBaiduMap(mActivity, lat, lon, storeName);
                                break;
                        }
                    });
                    break;
                case R.id.root_view:

                    startActivity(new Intent(mActivity, ScreenResultDetailsActivity.class)
                            .putExtra("storeId", bean.getStoreId()));
                    break;
            }
        });

        // Inflated without a parent and placed above the recommended rows.
        View view = View.inflate(mActivity, R.layout.layout_cabinetsrecommend_header, null);
        mFooterAdapter.addHeaderView(view);
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_screenresult;
    }

    @Override
    protected void onDestroy() {
        // The null check covers a client that failed to construct in getCurrentLocationLatLng. The
        // client is stopped and destroyed before the base teardown.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.finish, R.id.screen_clear})
    public void onViewClicked(View view) {
        // Any click first hides a visible keyboard. Clearing the box then fires the text watcher,
        // which hides the clear icon.
        if (isKeyBoardShow) {
            KeyboardUtils.hideSoftKeyboard(mActivity);
        }

        switch (view.getId()) {
            case R.id.finish:
                finish();
                break;
            case R.id.screen_clear:
                mScreenEt.setText("");
                break;
        }
    }
}
