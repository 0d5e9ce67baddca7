/*
 * Shows the user's messages in a list with pull-to-refresh and load-more. A refresh requests page
 * 1 and replaces the list. A load-more requests the page after the last one that loaded. Each
 * reply with code 200 adds the parsed records and marks that page as loaded. Tapping a row opens
 * MessageDetailActivity with the message's id and marks the row read on screen. The toolbar's
 * right text asks the server to mark all messages read and then reloads page 1. page and
 * loadedPage are shared by the listeners and the network callback, which reads page when the reply
 * arrives.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.model.ItemMessage;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.model.Visitable;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.UnifiedCallback;
import com.talvotia.trip.util.ConstantUtils;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.SrlUtils;
import com.talvotia.trip.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 消息中心
 */
public class MessageCenterActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView            mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView            mTvToolbarRight;
    @BindView(R.id.srl_fragment_me)
    SmartRefreshLayout mSrlFragmentMe;
    @BindView(R.id.recycler_view)
    RecyclerView       recyclerView;

    private CommonAdapter        adapter;
    private List<Visitable>      models = new ArrayList<>();
    private LinearLayoutManager  layoutManager;
    /**
     * Adapter position of the last tapped row, read from the row view's tag.
     */
    private int                  thePosition;
    /**
     * Page to request next. The callback reads this field when the reply arrives, not when the
     * request was sent.
     */
    private int page=1;
    /**
     * The last page whose reply arrived with code 200; 0 before any.
     */
    private int loadedPage=0;

    private OnRefreshListener onRefreshListener=new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {

            page=1;
            messageCenter();
        }
    };

    private OnLoadMoreListener onLoadMoreListener =new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {

            // The page after the last one that loaded successfully is requested.
            page = loadedPage + 1;
            // After pages 1 and 2 succeed, loadedPage is 2, so page 3 is requested. If page 3 then
            // fails, loadedPage stays 2 and the next load-more asks for page 3 again.
            messageCenter();

        }
    };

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
        mTvToolbarRight.setText("全部已读");

        // The adapter is given models, and each change to models is followed by
        // notifyDataSetChanged or notifyItemChanged so the list redraws.
        adapter = new CommonAdapter(models, mActivity);
        layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        mSrlFragmentMe.setOnRefreshListener(onRefreshListener);
        mSrlFragmentMe.setOnLoadMoreListener(onLoadMoreListener);

        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.root_view) {
                    // The row's tag must hold its Integer position. The read flag is set only in
                    // memory here, and the row is redrawn right after the detail screen is
                    // started.
                    thePosition = (int) view.getTag();
                    ItemMessage itemMessage = (ItemMessage) models.get(thePosition);
                    Intent intent = new Intent(mActivity, MessageDetailActivity.class);
                    intent.putExtra("id", itemMessage.getId());
                    startActivity(intent);
                    itemMessage.setRead(true);
                    adapter.notifyItemChanged(thePosition);
                }
            }
        });

        // The first load uses the field's starting value, page 1.
        messageCenter();

    }

    @OnClick({R.id.tv_toolbar_right})
    void onClick(View v) {

        if (v.getId() == R.id.tv_toolbar_right) {
            setAllMessageCenterHadRead();
        }

    }

    private void messageCenter() {

        ApiClient.getApiAdapter().listMessageCenters(page, ConstantUtils.pageSize).enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {

                JSONObject json = RespToJsonUtil.ObjectToJson(response.body(), "listMessageCenters");
                int code = response.body().getCode();
                if (code == 200) {
                    // Page 1 replaces the list and later pages are appended. An empty records
                    // array therefore empties the list after a refresh and leaves it unchanged
                    // after a load-more.
                    if (page == 1) {
                        models.clear();
                    }
                    loadedPage = page;
                    JSONArray jsonArray = json.getJSONObject("result").getJSONArray("records");
                    int length = jsonArray.size();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        ItemMessage message = new ItemMessage();
                        message.setId(jsonObject.getLong("id"));
                        message.setContent(jsonObject.getString("listContent"));
                        message.setTime(jsonObject.getString("gmtCreate"));
                        message.setTitle(jsonObject.getString("title"));
                        message.setRead(jsonObject.getBoolean("isRead"));
                        models.add(message);
                    }
                    adapter.notifyDataSetChanged();
                    // Both the refresh and the load-more indicators are finished, because the same
                    // method serves both gestures.
                    SrlUtils.finishRefresh(mSrlFragmentMe, true);
                    SrlUtils.finishLoadMore(mSrlFragmentMe, true);

                } else {
                    // On a failed code the indicators end in failure, loadedPage keeps its value,
                    // and the server's message is shown.
                    SrlUtils.finishRefresh(mSrlFragmentMe, false);
                    SrlUtils.finishLoadMore(mSrlFragmentMe, false);
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }

            }
        });
    }


    private void setAllMessageCenterHadRead() {

        ApiClient.getApiAdapter().setAllMessageCenterHadRead().enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                RespToJsonUtil.ObjectToJson(response.body(), "setAllMessageCenterHadRead");
                if (response.body().getCode() == 200) {
                    ToastUtils.showToastCentrally(mActivity, "操作成功");
                    // After all messages are marked read, the list is reloaded from page 1 so the
                    // read flags come from the server.
                    page=1;
                    messageCenter();
                } else {
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }
            }
        });
    }

}
