/*
 * Presents a bottom sheet for choosing one of the user's bank cards. The constructor turns each
 * BankListEntity into a BankListEntity2 with a selected flag, and the list click handler moves
 * that flag and selectPosition together. Confirming posts a SelectBankEvnet on the default
 * EventBus with the chosen card and its index. The add-card row opens DiscardAddBankActivity, and
 * the remove icon just closes the sheet.
 */
package com.talvotia.trip.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvotia.trip.R;
import com.talvotia.trip.activity.DiscardAddBankActivity;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.entity.BankListEntity;
import com.talvotia.trip.entity.BankListEntity2;
import com.talvotia.trip.event.SelectBankEvnet;
import com.talvotia.trip.model.Visitable;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class BottomCardDialog extends Dialog {


    private Context context;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.ivRemove)
    ImageView ivRemove;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rlAddBank)
    RelativeLayout rlAddBank;


    public BottomCardDialog(Context context, int themeResId, ArrayList<BankListEntity> data, int selectPos) {
        super(context, themeResId);
        this.context = context;
        this.selectPosition = selectPos;
        // Copies logo, bank name and card name, and flags only the entry at selectPos; for example
        // selectPos 1 with three cards marks only the second, while -1 marks none.
        for (int i = 0; i < data.size(); i++) {
            BankListEntity entity = data.get(i);
            BankListEntity2 bankListEntity2 = new BankListEntity2();
            bankListEntity2.setCardLogo(entity.getCardLogo());
            bankListEntity2.setBankName(entity.getBankName());
            bankListEntity2.setCardName(entity.getCardName());
            if (i == selectPos) {
                bankListEntity2.setSelectPosition(true);
            } else {
                bankListEntity2.setSelectPosition(false);
            }
            modles.add(bankListEntity2);
        }

    }

    /**
     * Field initializers run before the constructor body, so this list exists when the constructor
     * fills it even though it is declared below it.
     */
    private ArrayList<Visitable> modles = new ArrayList<>();
    /**
     * Index of the checked card; kept in step with the flags in modles, and it may start out of
     * range, such as -1.
     */
    private int selectPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bottom_card_dialog);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full width at bottom gravity with zero vertical offset makes the dialog sit flush along
        // the screen's bottom edge.
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.y = 0;
        window.setAttributes(layoutParams);
        CommonAdapter adapter = new CommonAdapter(modles, context);
        LinearLayoutManager line = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(line);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast unboxes the tapped item's tag, so each item view must carry its Integer
                // index into modles.
                selectPosition = (int) view.getTag();
                // Clears every other flag so exactly one card shows as selected, then redraws the
                // whole list.
                for (int i = 0; i < modles.size(); i++) {
                    BankListEntity2 entity = (BankListEntity2) modles.get(i);
                    if (i == selectPosition) {
                        entity.setSelectPosition(true);
                    } else {
                        entity.setSelectPosition(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.rlAddBank, R.id.tvSure, R.id.ivRemove})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSure:
                // Confirm is ignored while no valid card is selected, which leaves the sheet open;
                // this covers an empty list or an initial index of -1.
                if (selectPosition < 0 || selectPosition >= modles.size()) {
                    break;
                }
                BankListEntity2 bankListEntity2 = (BankListEntity2) modles.get(selectPosition);
                EventBus.getDefault().post(new SelectBankEvnet(bankListEntity2, selectPosition));
                dismiss();
                break;
            case R.id.rlAddBank:
                //前往添加 银行卡
                context.startActivity(new Intent(context, DiscardAddBankActivity.class));
                dismiss();
                break;
            case R.id.ivRemove:
                //取消
                dismiss();
                break;
        }
    }

    private OnClickLisnerter lisnerter;

    public interface OnClickLisnerter {
        void onCLick();
    }

    public void setOnclickLisnerter(OnClickLisnerter lisnerter) {
        this.lisnerter = lisnerter;
    }
}
