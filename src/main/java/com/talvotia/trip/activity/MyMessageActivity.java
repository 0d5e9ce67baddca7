package com.talvotia.trip.activity;

import android.content.Intent;
import android.view.View;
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
import com.talvotia.trip.entity.MesageEntity;
import com.talvotia.trip.event.RefreshMessageEvent;
import com.talvotia.trip.model.ItemMyMessage;
import com.talvotia.trip.model.Visitable;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.CustomCallback;
import com.talvotia.trip.util.StatusBarUtil;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的消息
 */

public class MyMessageActivity extends BaseActivity {

    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.rl_common_toolbar)
    RelativeLayout rlCommonToolbar;
    private CommonAdapter commonAdapter;
    /**
     * Shared with the adapter and changed in place, so the adapter always sees the current rows.
     */
    private ArrayList<Visitable> modles = new ArrayList<>();

    @Override
    protected void init() {
        setBar();
        initView();
        // Must follow initView, because the callback calls commonAdapter.notifyDataSetChanged.
        getMessageNoReader();
    }

    private void getMessageNoReader() {

        ApiClientNew.getApiAdapter().getMessageNoReader().enqueue(new CustomCallback<ArrayList<MesageEntity>>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ArrayList<MesageEntity>> call, Response<ArrayList<MesageEntity>> response) {
                // Cleared at the start so a reload after "clear unread" replaces the rows instead
                // of appending.
                modles.clear();
                ArrayList<MesageEntity> messageEntities = response.body();

                // An empty result only skips the loop; it still reaches the notify below.
                if (messageEntities.size() > 0) {
                    for (int i = 0; i < messageEntities.size(); i++) {
                        MesageEntity entity = messageEntities.get(i);
                        // Type 1 builds the 租换电 row and type 2 the 上门维修 row; any other type is
                        // left out.
                        switch (entity.getType()) {
                            case 1:
                                ItemMyMessage rentMessage = new ItemMyMessage();
                                rentMessage.setImgId(R.mipmap.rent_icon);
                                rentMessage.setTitle("租换电");
                                // Empty content is replaced by placeholder text, and the time is
                                // left blank.
                                rentMessage.setContent(entity.getContent().equals("") ? "暂无租换电信息" : entity.getContent());
                                rentMessage.setTime("");
                                rentMessage.setNoReaderCount(entity.getMessageTotal());
                                modles.add(rentMessage);
                                break;
                            case 2:
                                ItemMyMessage message = new ItemMyMessage();
                                message.setImgId(R.mipmap.maintain_icon);
                                message.setTitle("上门维修");
                                message.setContent(entity.getContent().equals("") ? "暂无上门维修信息" : entity.getContent());
                                message.setTime("");
                                message.setNoReaderCount(entity.getMessageTotal());
                                modles.add(message);
                                break;
                        }
                    }
                }

                // 列表已清空，空结果时同样需要刷新
                commonAdapter.notifyDataSetChanged();

            }
        });
    }

    private void initData() {
        ItemMyMessage rentMessage = new ItemMyMessage();
        rentMessage.setImgId(R.mipmap.rent_icon);
        rentMessage.setTitle("租换电");
        rentMessage.setContent("消息内容");
        rentMessage.setTime("14:24");
        rentMessage.setNoReaderCount(5);

        ItemMyMessage dianDanChe = new ItemMyMessage();
        dianDanChe.setImgId(R.mipmap.scooter_icon);
        dianDanChe.setTitle("电单车");
        dianDanChe.setContent("消息内容");
        dianDanChe.setTime("14:24");
        dianDanChe.setNoReaderCount(5);

        ItemMyMessage repair = new ItemMyMessage();
        repair.setImgId(R.mipmap.maintain_icon);
        repair.setTitle("上门维修");
        repair.setContent("暂无上门维修内容");
        repair.setTime("14:24");
        repair.setNoReaderCount(5);

        ItemMyMessage shop = new ItemMyMessage();
        shop.setImgId(R.mipmap.shop);
        shop.setTitle("商城");
        shop.setContent("暂无商城内容");
        shop.setTime("14:24");
        shop.setNoReaderCount(5);

        ItemMyMessage fw = new ItemMyMessage();
        fw.setImgId(R.mipmap.service_icon);
        fw.setTitle("服务通知");
        fw.setContent("暂无服务通知内容");
        fw.setTime("14:24");
        fw.setNoReaderCount(5);

        ItemMyMessage hd = new ItemMyMessage();
        hd.setImgId(R.mipmap.activity_icon);
        hd.setTitle("活动");
        hd.setContent("暂无活动内容");
        hd.setTime("14:24");
        hd.setNoReaderCount(5);

        modles.add(rentMessage);
        modles.add(dianDanChe);
        modles.add(repair);
        modles.add(shop);
        modles.add(fw);
        modles.add(hd);

        commonAdapter.notifyDataSetChanged();

    }

    private void initView() {
        commonAdapter = new CommonAdapter(modles, mActivity);
        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        recycleView.setAdapter(commonAdapter);

        commonAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing uses the row index, and rows follow the server's order, so the detail
                // screen receives the index, not the message type.
                int position = (int) v.getTag();
                switch (position) {
                    case 0:
                        Intent intent = new Intent(mActivity, RentMessageDetailActivity.class);
                        intent.putExtra("position", position);
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intent1 = new Intent(mActivity, RentMessageDetailActivity.class);
                        intent1.putExtra("position", position);
                        startActivity(intent1);
                        break;
                }

            }
        });

    }

    private void setBar() {
        ivToolbarLeft.setImageResource(R.mipmap.tool_bar_left_back);
        rlCommonToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        tvToolbarRight.setTextColor(getResources().getColor(R.color.black));
        tvToolbarRight.setText("清除未读");
        tvToolbarTitle.setText("我的消息");
        StatusBarUtil.setStatusBarColor(mActivity, R.color.white);
        StatusBarUtil.setLightStatusBar(mActivity, true);
    }


    @OnClick({R.id.iv_toolbar_left, R.id.tv_toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                finish();
                break;
            case R.id.tv_toolbar_right:
                batteryRepairmanRead();
                break;
        }
    }

    /**
     * Marks all messages read, then reloads the counts here and posts RefreshMessageEvent so other
     * subscribers can refresh theirs.
     */
    private void batteryRepairmanRead() {
        ApiClientNew.getApiAdapter().batteryRepairmanRead().enqueue(new CustomCallback<ResponseBody>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                getMessageNoReader();
                EventBus.getDefault().post(new RefreshMessageEvent());
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_message;
    }
}
