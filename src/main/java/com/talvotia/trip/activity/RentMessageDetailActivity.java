/*
 * Shows a paged, pull-to-refresh list of one of two kinds of messages, chosen by the "position"
 * intent extra: 0 loads rental messages and 1 loads maintenance messages. init sets up the status
 * bar, the toolbar and the RecyclerView before it reads position and issues the first request.
 * Both loaders share page, pageSize and the modles list that the adapter reads. Each maps its
 * records into ItemRentMessage items, clears the list when page is 1 and appends otherwise, then
 * notifies the adapter and ends the refresh and load-more states. The refresh and load-more
 * listeners only set page and call the loader that matches position.
 */
package com.talvotia.trip.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.entity.MaintainMessageEntity;
import com.talvotia.trip.entity.RentMessageListEntity;
import com.talvotia.trip.model.ItemRentMessage;
import com.talvotia.trip.model.Visitable;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.CustomCallback;
import com.talvotia.trip.util.SrlUtils;
import com.talvotia.trip.util.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class RentMessageDetailActivity extends BaseActivity {

    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rl_common_toolbar)
    RelativeLayout rlCommonToolbar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.srl_fragment_me)
    SmartRefreshLayout srlFragmentMe;
    /**
     * 有上门维修、租换电
     * 通过当前position 来判断
     */
    private int position;
    private CommonAdapter commonAdapter;
    /**
     * Backing list shared with commonAdapter; the loaders change it in place and then notify the
     * adapter, so it must not be replaced with a new list.
     */
    ArrayList<Visitable> modles = new ArrayList<>();
    /**
     * Pull-to-refresh restarts at page 1, which makes the loader clear modles before it adds the
     * results.
     */
    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            page = 1;
            if (position ==0){
                listRentMessageCenter();
            }else {
                listMaintainMessageCenter();
            }

        }
    };
    /**
     * Load-more advances page before requesting; for example, after the first load page goes from
     * 1 to 2 and the next 20 records are appended.
     */
    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            page++;
            if (position ==0){
                listRentMessageCenter();
            }else {
                listMaintainMessageCenter();
            }
        }
    };
    /**
     * page starts at 1 and is shared by both loaders; pageSize is sent with every request.
     */
    private int page = 1;
    private int pageSize = 20;

    @Override
    protected void init() {
        setBar();
        initView();
        // Read after initView has attached the listeners. A position other than 0 or 1 starts no
        // load here, but later refreshes would call the maintenance loader, because the listeners
        // test only for 0.
        position = getIntent().getIntExtra("position",0);
        switch (position) {
            case 0:
                tvToolbarTitle.setText("租换电");
                listRentMessageCenter();
                break;
            case 1:
                tvToolbarTitle.setText("上门维修");
                listMaintainMessageCenter();
                break;
        }
    }

    private void listMaintainMessageCenter() {
        // Requests with the current page and pageSize; the handler reads page again when the
        // response arrives, so it acts on whatever value page holds at that moment.
        ApiClient.getApiAdapter().listMaintainMessageCenter(page,pageSize).enqueue(new CustomCallback<MaintainMessageEntity>(mActivity,null) {
            @Override
            public void onSuccessful(Call<MaintainMessageEntity> call, Response<MaintainMessageEntity> response) {
                MaintainMessageEntity.DataBean data = response.body().getData();
                if (data !=null){
                    List<MaintainMessageEntity.DataBean.RecordsBean> records = data.getRecords();
                    // The list is cleared only for page 1, so a refresh replaces the list while
                    // load-more appends to it.
                    if (page == 1){
                        modles.clear();
                    }
                    if (records.size() >0){
                        for (int i = 0; i < records.size(); i++) {
                            MaintainMessageEntity.DataBean.RecordsBean recordsBean = records.get(i);
                            ItemRentMessage model = new ItemRentMessage();
                            // isIsRead is a boolean here and becomes 1 for read or 0 otherwise,
                            // matching the int that the rental records carry.
                            model.setReader(recordsBean.isIsRead()?1:0);
                            model.setContent(recordsBean.getListContent());
                            model.setTitle(recordsBean.getTitle());
                            model.setTime(recordsBean.getGmtCreate());
                            modles.add(model);
                        }
                        // The adapter is notified only when records arrived; an empty page leaves
                        // the list and the display as they were.
                        commonAdapter.notifyDataSetChanged();

                    }
                    // Both the refresh and the load-more states are finished on every path,
                    // whichever gesture started the request.
                    SrlUtils.finishRefresh(srlFragmentMe, true);
                    SrlUtils.finishLoadMore(srlFragmentMe, true);
                }else {
                    SrlUtils.finishRefresh(srlFragmentMe, true);
                    SrlUtils.finishLoadMore(srlFragmentMe, true);
                }

            }
        });
    }

    private void listRentMessageCenter() {
        ApiClientNew.getApiAdapter().listRentMessageCenter(page,pageSize).enqueue(new CustomCallback<RentMessageListEntity>(mActivity,null) {
            @Override
            public void onSuccessful(Call<RentMessageListEntity> call, Response<RentMessageListEntity> response) {
                List<RentMessageListEntity.ListBean> list = response.body().getList();
                if (page == 1){
                    modles.clear();
                }
                if (list.size() >0){
                    for (int i = 0; i < list.size(); i++) {
                        RentMessageListEntity.ListBean listBean = list.get(i);
                        ItemRentMessage model = new ItemRentMessage();
                        model.setReader(listBean.getIsRead());
                        model.setContent(listBean.getContent());
                        // Rental records supply no title, so every item gets the same fixed label.
                        model.setTitle("[租换电]");
                        model.setTime(listBean.getCreateTime());
                        modles.add(model);
                    }
                    commonAdapter.notifyDataSetChanged();
                }
                SrlUtils.finishRefresh(srlFragmentMe, true);
                SrlUtils.finishLoadMore(srlFragmentMe, true);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_rent_message;
    }

    private void initView() {
        // The adapter receives the modles list itself, so later additions appear after
        // notifyDataSetChanged.
        commonAdapter = new CommonAdapter(modles, mActivity);
        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        recycleView.setAdapter(commonAdapter);

        srlFragmentMe.setOnLoadMoreListener(onLoadMoreListener);
        srlFragmentMe.setOnRefreshListener(onRefreshListener);
    }

    private void setBar() {
        StatusBarUtil.setStatusBarColor(mActivity, R.color.white);
        StatusBarUtil.setLightStatusBar(mActivity, true);
        ivToolbarLeft.setImageResource(R.mipmap.tool_bar_left_back);
        rlCommonToolbar.setBackgroundColor(getResources().getColor(R.color.white));
    }
    @OnClick(R.id.iv_toolbar_left)
    public void onViewClicked() {
        finish();
    }

}
