/*
 * Lets the user type a place name, shows matching points of interest from SelectAddressPresenter,
 * and returns the picked one over RxBus before closing. Typing non-empty text hides the saved
 * history chips and runs a search in the current city; clearing the box empties the results and
 * shows the history again. Picked titles are stored in SPUtils as a JSON list, which feeds the
 * history chips on the next visit. The search_address control asks the presenter for app settings;
 * their open-city list fills a picker, and choosing a city reruns the search there.
 */
package com.talvotia.trip.modev2.vehicle.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity;
import com.talvotia.trip.base.rxbus.RxBus;
import com.talvotia.trip.base.rxbus.RxbusEventBaen;
import com.talvotia.trip.entity.AppSetBean;
import com.talvotia.trip.modev2.home.ui.adapter.HistrySearchAdapter;
import com.talvotia.trip.modev2.vehicle.contract.SelectAddressContract;
import com.talvotia.trip.modev2.vehicle.presenter.SelectAddressPresenter;
import com.talvotia.trip.modev2.vehicle.ui.adapter.SelectAddressAdapter;
import com.talvotia.trip.util.GsonUtil;
import com.talvotia.trip.util.KeyboardUtils;
import com.talvotia.trip.util.SPUtils;
import com.talvotia.trip.util.SoftKeyBoardListener;
import com.talvotia.trip.util.StringUtils;
import com.talvotia.trip.view.EasyTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class SearchAddressActivity extends BaseMVPActivity implements SelectAddressContract.SelectAddressView {


    @BindView(R.id.city)
    TextView mCity;
    @BindView(R.id.screen_et)
    AppCompatEditText mScreenEt;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private SelectAddressPresenter mPresenter;
    private List<PoiItem> mListBaens = new ArrayList<>();
    private List<String> mHistoryBeans = new ArrayList<>();
    private SelectAddressAdapter mAdapter;
    private String mMyCity;
    private double mMyLatitude;
    private double mMyLongitude;
    private int mCityOptions;
    @BindView(R.id.historical_layout)
    View mHistoricalLayout;
    @BindView(R.id.history_recyclerview)
    RecyclerView mHistoryRecyclerView;
    private HistrySearchAdapter mHistrySearchAdapter;
    private String mAoiName;
    /**
     * Set by the soft-keyboard listener, so the back button, chip taps and item taps hide the
     * keyboard only while it is up.
     */
    private boolean isKeyBoardShow = false;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.app_toolbar).navigationBarColor(R.color.color_FFF).statusBarDarkFont(true).init();
        mToolbar.setNavigationOnClickListener(view -> {
            if (isKeyBoardShow)
                KeyboardUtils.hideSoftKeyboard(mActivity);
            finish();
        });
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_searchaddress;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Latitude and longitude default to 0 when the launching intent lacks them.
        mMyCity = getIntent().getStringExtra("myCity");
        mMyLatitude = getIntent().getDoubleExtra("myLatitude",0);
        mMyLongitude = getIntent().getDoubleExtra("myLongitude",0);
        mAoiName = getIntent().getStringExtra("aoiName");

        mPresenter = new SelectAddressPresenter(this);

        // setRefreshListener runs before setEditText because the watcher's empty-text branch calls
        // mAdapter, which setRefreshListener creates.
        setRefreshListener();
        setAddressData();
        initKeyBoardListener();
        setHistory();
        setEditText();



    }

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

    private void setHistory() {
        //获取历史搜索地址
        String recordsJson = SPUtils.getInstance().getString("SearchAddressRecordsJson");
        // With no saved JSON the list stays the empty one created with the field; otherwise the
        // parsed list replaces it before the adapter receives it.
        if (!StringUtils.isEmptys(recordsJson))
            mHistoryBeans = GsonUtil.jsonToList(recordsJson, String.class);


        //历史搜索地址
        FlexboxLayoutManager manager = new FlexboxLayoutManager(mActivity);
        //设置主轴排列方式
        manager.setFlexDirection(FlexDirection.ROW);
        //设置是否换行
        manager.setFlexWrap(FlexWrap.WRAP);
        //设置项目对齐方式
        manager.setAlignItems(AlignItems.STRETCH);
        mHistoryRecyclerView.setLayoutManager(manager);
        mHistoryRecyclerView.setLayoutManager(manager);
        mHistrySearchAdapter = new HistrySearchAdapter(R.layout.item_histrysearch_layout, mHistoryBeans);
        mHistoryRecyclerView.setAdapter(mHistrySearchAdapter);
        // Tapping a chip puts its text in the box, which fires the text watcher and so starts a
        // search for it; the cursor is moved to the end.
        mHistrySearchAdapter.setOnListener((position, data) -> {
            mScreenEt.setText(data);
            mScreenEt.setSelection(mScreenEt.length());
            if (isKeyBoardShow)
                KeyboardUtils.hideSoftKeyboard(mActivity);
        });
    }

    private void setEditText() {

        mScreenEt.addTextChangedListener(new EasyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Only an exactly empty string counts as empty here: text made only of spaces
                // takes the search branch, and the keyword passed on is then the trimmed, empty
                // string.
                if (!editable.toString().equals("")) {
                    mHistoricalLayout.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mPresenter.showMapData(mActivity, mMyLatitude, mMyLongitude, editable.toString().trim(), mMyCity);
                } else {
                    mListBaens.clear();
                    mAdapter.notifyDataSetChanged();
                    mHistoricalLayout.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setAddressData() {
        mCity.setText(mMyCity);
    }


    private void setRefreshListener() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new SelectAddressAdapter(R.layout.item_selectaddress_layout, mListBaens);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnListener((view, position, data) -> {
            // finish only schedules the close, so the history update below still runs.
            RxBus.getDefault().post(new RxbusEventBaen(-11114, new Gson().toJson(data)));
            finish();
            //搜索成功这里记录结果
            mHistoryBeans.add(data.getTitle());
            StringUtils.removeDuplicates(mHistoryBeans);
            // Example: with nine stored titles, a new tenth one gives size 10 after
            // StringUtils.removeDuplicates, so the oldest at index 0 is dropped and nine are
            // saved; a list that starts below ten therefore never saves more than nine.
            if (mHistoryBeans.size() == 10)
                mHistoryBeans.remove(0);
            // The whole list is rewritten under SearchAddressRecordsJson, the key setHistory reads
            // on the next visit.
            SPUtils.getInstance().put("SearchAddressRecordsJson", new Gson().toJson(mHistoryBeans));

            if (isKeyBoardShow)
                KeyboardUtils.hideSoftKeyboard(mActivity);
        });
    }

    @Override
    public void success(int type) {
        // getMapData fills mListBaens without notifying the adapter, so within this class new
        // results reach the screen only when this call arrives with type 1.
        if (type == 1) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getMapData(PoiResult poiResult) {
        // Old results are cleared even when the new result has no POIs, which leaves the list
        // empty.
        mListBaens.clear();
        if (poiResult.getPois() != null) {
            mListBaens.addAll(poiResult.getPois());
        }
    }

    //获取开通的城市列表
    @Override
    public void getAppSet(AppSetBean.QhcxAppSettingsBean qhcxAppSettingsBean) {
        // A null or empty city list shows an error and opens no picker.
        if (qhcxAppSettingsBean.getLimitRentCarCities() == null || qhcxAppSettingsBean.getLimitRentCarCities().size() == 0) {
            showError("暂未开放其他城市");
            return;
        }
        showPickerView(qhcxAppSettingsBean.getLimitRentCarCities());
    }

    private void showPickerView(final List<String> mCities) {

        // The two names are appended to the list passed in, after the cities from the settings.
        mCities.add("上海市");
        mCities.add("天津市");

        // Preselects the current city: the last index whose name equals mMyCity wins, and with no
        // match the previous index is kept, starting at 0. Example: for [A, B, C] with mMyCity B,
        // the index becomes 1.
        for (int i = 0; i < mCities.size(); i++) {
            if (mCities.get(i).equals(mMyCity)) {
                mCityOptions = i;
            }
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(mActivity, (options1, option2, options3, v) -> {
            // Reruns the search in the chosen city with the current trimmed text, stores the index
            // so the next picker opens on it, and updates mMyCity for later searches.
            mPresenter.showMapData(mActivity, mMyLatitude, mMyLongitude, mScreenEt.getText().toString().trim(), mCities.get(options1));
            mCityOptions = options1;
            mMyCity = mCities.get(options1);
            //返回的分别是三个级别的选中位置
            mCity.setText(mCities.get(options1));
        }).setTitleText("城市选择").setCancelColor(getResources().getColor(R.color.color_333333)).setSubmitColor(getResources().getColor(R.color.color_Main)).
                setTextColorCenter(Color.BLACK).setContentTextSize(20).setDividerColor(getResources().getColor(R.color.color_FFF)).build();
        pvOptions.setSelectOptions(mCityOptions);
        pvOptions.setPicker(mCities);
        pvOptions.show();
    }

    @OnClick(R.id.search_address)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_address:
                // The picker is not shown here; in this class it opens only from getAppSet.
                mPresenter.showAppSet();
                break;
        }
    }
}
