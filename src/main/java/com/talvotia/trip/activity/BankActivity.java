/*
 * Shows the user's bank cards, fetched from the server into a list that the RecyclerView adapter
 * reads directly. Whether any cards came back decides which of two layouts is visible: the list
 * with one "add" button, or an empty notice with another. Both buttons open the add-card screen.
 * Tapping a card opens a bottom dialog, and confirming it unbinds that card by id and then
 * reloads. A delivered RefreshBankEvent also reloads the list.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.entity.BankListEntity;
import com.talvotia.trip.event.RefreshBankEvent;
import com.talvotia.trip.model.Visitable;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.CustomCallback;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.view.BottomUnBindDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/*
 * 银行卡
 */

public class BankActivity extends BaseActivity {


    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rlAddBankHave)
    RelativeLayout rlAddBankHave;
    @BindView(R.id.rlAddBankNo)
    RelativeLayout rlAddBankNo;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.llNoBank)
    LinearLayout llNoBank;
    /**
     * Built over the models list itself, so changing models and calling notifyDataSetChanged is
     * enough to refresh the rows.
     */
    private CommonAdapter adapter;
    /**
     * Shared by the adapter and the click handler, which indexes into it by position.
     */
    private List<Visitable> models = new ArrayList<>();
    private LinearLayoutManager layoutManager;

    /**
     * Delivered on the main thread, so reloading here can safely touch views and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBankEvent(RefreshBankEvent event){
        bankList();
    }

    @Override
    protected void init() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        ivToolbarLeft.setImageResource(R.mipmap.tool_bar_left_back);
        tvToolbarTitle.setText("我的银行卡");
        initView();
        initData();
    }

    private void initView() {
        adapter = new CommonAdapter(models, mActivity);
        layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Expects each clicked view's tag to be an Integer position into models; any other tag
        // makes the cast fail.
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (int) v.getTag();
                // The element at that position must be a BankListEntity, because the cast is
                // unchecked.
                BankListEntity bankListEntity = (BankListEntity) models.get(tag);

                BottomUnBindDialog dialog = new BottomUnBindDialog(mActivity,R.style.bottom_dialog);
                dialog.setOnclickLisnerter(new BottomUnBindDialog.OnClickLisnerter() {
                    @Override
                    public void onCLick() {
                        // The card is unbound only after the user confirms in the dialog.
                        unbundlingCard(bankListEntity);
                    }
                });
                dialog.show();

            }
        });
    }

    /**
     * 解绑银行卡
     */
    private void unbundlingCard(BankListEntity bankListEntity) {
        Map<String, Long> map = new HashMap<>();
        map.put("cardId", (long) bankListEntity.getId());
        String json = new Gson().toJson(map);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        DialogUtils.showLoadingDialog(mActivity);
        // The server call takes only the card id, widened to long; on success the list is fetched
        // again so the removed card disappears.
        ApiClientNew.getApiAdapter().unbundlingCard((long)bankListEntity.getId()).enqueue(new CustomCallback<ResponseBody>(mActivity,null) {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                bankList();
            }
        });
    }

    private void initData() {
        Log.e("TAG","initData");
        bankList();
    }

    private void bankList() {
        DialogUtils.showLoadingDialog(mActivity);
        ApiClientNew.getApiAdapter().banksList().enqueue(new CustomCallback<ArrayList<BankListEntity>>(mActivity,null) {
            @Override
            public void onSuccessful(Call<ArrayList<BankListEntity>> call, Response<ArrayList<BankListEntity>> response) {
                // Cleared before refilling, so a reload replaces the list rather than appending to
                // it.
                models.clear();
                ArrayList<BankListEntity> body = response.body();
                // A null or empty response is treated as having no cards and switches to the empty
                // layout.
                if (body != null && body.size() != 0 ){
                    showBank();
                    for (int i = 0; i < body.size(); i++) {
                        models.add(body.get(i));
                    }
                    // Called only after the whole response has been copied, so the adapter
                    // refreshes once.
                    adapter.notifyDataSetChanged();
                }else {
                    showAddBank();
                }
            }
        });
    }

    @OnClick({R.id.rlAddBankHave, R.id.rlAddBankNo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both add buttons fall through to the same add-card screen.
            case R.id.rlAddBankHave:
            case R.id.rlAddBankNo:
                Intent intent = new Intent(mActivity, DiscardAddBankActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows the list and hides the empty notice, so exactly one "add" button is visible.
     */
    private void showBank(){
        recyclerView.setVisibility(View.VISIBLE);
        llNoBank.setVisibility(View.GONE);
        rlAddBankHave.setVisibility(View.VISIBLE);
        rlAddBankNo.setVisibility(View.GONE);
    }
    /**
     * Mirror of showBank: hides the list and shows the empty notice with the other "add" button.
     */
    private void showAddBank(){
        recyclerView.setVisibility(View.GONE);
        llNoBank.setVisibility(View.VISIBLE);
        rlAddBankHave.setVisibility(View.GONE);
        rlAddBankNo.setVisibility(View.VISIBLE);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_bank;
    }
}
