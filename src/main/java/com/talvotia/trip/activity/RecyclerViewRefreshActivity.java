/*
 * Shows a scrolling list of placeholder rows in a RecyclerView inside a SmartRefreshLayout. models
 * is the list CommonAdapter is built on. messageCenter appends three ItemImg rows named biaoti0 to
 * biaoti2 and notifies the adapter. Pull-to-refresh clears the list first, and load-more appends
 * another three. Both listeners end their animation right after the synchronous fill.
 */
package com.talvotia.trip.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.model.ItemImg;
import com.talvotia.trip.model.Visitable;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class RecyclerViewRefreshActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private CommonAdapter adapter;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.srl_fragment_me)
    SmartRefreshLayout mSrlFragmentMe;

    /**
     * Set to 1 on refresh and raised by one on each load-more; messageCenter does not read it.
     */
    private int page = 1;
    /**
     * The code changes this list in place and then calls notifyDataSetChanged, rather than handing
     * the adapter a new list.
     */
    private List<Visitable> models = new ArrayList<>();


    @Override
    protected int setLayout() {
        return R.layout.activity_recycler_view_refresh;
    }

    @Override
    protected void init() {
        initView();
    }


    private void initView() {
        mTvToolbarTitle.setText("消息中心");
        adapter = new CommonAdapter(models, mActivity);
        layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // 上拉下拉监听
        mSrlFragmentMe.setOnRefreshListener(onRefreshListener);
        mSrlFragmentMe.setOnLoadMoreListener(onLoadMoreListener);
        // First fill, so three rows show before any pull gesture.
        messageCenter();
    }

    /**
     * 下拉刷新接口
     */
    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // messageCenter neither reads page nor clears models, so the old rows are cleared
            // here before the three rows are loaded again.
            page = 1;
            models.clear();
            messageCenter();
            // finishRefresh runs straight away because messageCenter fills the list synchronously.
            refreshLayout.finishRefresh();
        }
    };
    /**
     * 上拉加载接口
     */
    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            // Example: after the first load there are 3 rows, one load-more makes 6, a second
            // makes 9, and a refresh drops back to 3.
            page++;
            messageCenter();
            refreshlayout.finishLoadMore();
        }
    };


    /**
     * 加载消息列表（示例数据）
     */
    private void messageCenter() {
        for (int i = 0; i < 3; i++) {
            ItemImg img = new ItemImg();
            img.setName("biaoti" + i);
            models.add(img);
        }
        adapter.notifyDataSetChanged();
    }


}
