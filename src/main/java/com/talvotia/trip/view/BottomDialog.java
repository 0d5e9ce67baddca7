/*
 * Lets the user pick a day count from a bottom sheet and hands the chosen index back through a
 * callback. onCreate builds one ItemDay per day before setting up the list, and the list click
 * handler keeps currentPosition and the selected flags in step. Confirm dismisses and then reports
 * currentPosition to the listener set by setOnclickLisnerter.
 */
package com.talvotia.trip.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.model.ItemDay;
import com.talvotia.trip.model.Visitable;

import java.util.ArrayList;

public class BottomDialog extends Dialog {


    private Context context;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ArrayList<Visitable> modles = new ArrayList<>();
    private CommonAdapter commonAdapter;
    /**
     * currentPosition starts at 0 to match the first item, which initData marks selected.
     */
    private int currentPosition = 0, day;


    public BottomDialog(Context context, int themeResId, int day) {
        super(context, themeResId);
        this.context = context;
        this.day = day;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bottom_dialog);
        ButterKnife.bind(this);
        // Runs before initView so the list already holds its items when the adapter is built.
        initData(day);
        initView();
    }

    private void initView() {
        commonAdapter = new CommonAdapter(modles, context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(commonAdapter);
        commonAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag must be an Integer index into modles for this cast to unbox.
                int postion = (int) view.getTag();
                currentPosition = postion;
                for (int i = 0; i < modles.size(); i++) {
                    ItemDay day = (ItemDay) modles.get(i);
                    if (i == postion) {
                        day.setSelect(true);
                    } else {
                        day.setSelect(false);
                    }
                }
                commonAdapter.notifyDataSetChanged();
            }
        });

        // Bottom gravity, full width and zero offset pin the sheet to the screen's bottom edge.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.y = 0;
        window.setAttributes(layoutParams);
    }

    private void initData(int day) {
        // Labels count from 1: day 3 gives 1天, 2天 and 3天 with only the first selected, while a day
        // of 0 or less leaves the list empty.
        for (int i = 0; i < day; i++) {
            ItemDay itemDay = new ItemDay();
            itemDay.setDay((i + 1) + "天");
            if (i == 0) {
                itemDay.setSelect(true);
            } else {
                itemDay.setSelect(false);
            }
            modles.add(itemDay);
        }

    }

    @OnClick({R.id.tvSure, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSure:
                dismiss();
                // Called without a null check, so a listener has to be set before confirm is
                // tapped; with an empty list the reported index is still 0.
                lisnerter.onCLick(currentPosition);
                break;
            case R.id.delete:
                dismiss();
                break;
        }
    }

    private OnClickLisnerter lisnerter;

    public interface OnClickLisnerter {
        void onCLick(int position);
    }

    public void setOnclickLisnerter(OnClickLisnerter lisnerter) {
        this.lisnerter = lisnerter;
    }
}
