/*
 * Shows a bottom-anchored popup with a single wheel listing the children of a given parent id,
 * fetched from the same getProvince endpoint that serves provinces and cities. The constructor and
 * setFatherId both call loadData. On success, its callback refills streetList and streetNames,
 * preselects the first entry and enables confirm. An empty list, a non-200 code or a network
 * failure hides the wheel and blocks confirm. Scrolling the wheel only changes the current street,
 * and confirm hands that street to the listener before closing.
 */
package com.talvotia.trip.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.aigestudio.wheelpicker.WheelPicker;
import com.talvotia.trip.R;
import com.talvotia.trip.model.Province;
import com.talvotia.trip.model.ResultDO;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.util.DeviceUtils;
import com.talvotia.trip.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be built with an Activity context, because backgroundAlpha casts mContext to Activity.
 */
public class SelectStreetWindow extends PopupWindow implements View.OnClickListener {

    private int appWith;
    private int appHeight;
    private Context mContext;
    private OnCitySelectListener onSelectListener;
    private View windowView;
    boolean isCanReturn = false;
    int LoadLevel = 1;
    List<Province> streetList = new ArrayList<Province>();

    List<String> streetNames = new ArrayList<String>();
    /**
     * Parent whose children are listed, set by the constructor and replaced by setFatherId before
     * each reload.
     */
    private int fatherId;
    WheelPicker wheelStreet;

    LinearLayout llSelete;
    TextView btnConfirm;
    TextView btnCancel;


    public SelectStreetWindow(Context mContext, int fatherId) {
        this.mContext = mContext;
        appWith = DeviceUtils.getDisplay(mContext).widthPixels;
        appHeight = DeviceUtils.getDisplay(mContext).heightPixels;

        windowView = LayoutInflater.from(this.mContext).inflate(R.layout.select_street, null);

        setContentView(windowView);

        this.setOutsideTouchable(true);
        this.setFocusable(true);
        setWidth(appWith);
        setHeight(appHeight / 3);
        setOnDismissListener(new PoponDismissListener());
        // A background drawable is set so that touches outside the popup can dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        setAnimationStyle(R.style.popuwindow);
        this.fatherId = fatherId;
        wheelStreet = windowView.findViewById(R.id.wheel_street);
        btnConfirm = windowView.findViewById(R.id.btn_confirm);
        btnCancel = windowView.findViewById(R.id.btn_cancel);

        initView();
        loadData();

        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

    }

    /**
     * The street passed to the listener. It keeps its last value when a reload fails, but confirm
     * is blocked then because isCanReturn is cleared.
     */
    Province street;

    /**
     * Reloads the list for the new parent; the previous street stays selected until the response
     * arrives.
     */
    public void setFatherId(int fatherId) {
        this.fatherId = fatherId;
        loadData();
    }

    private void initView() {
        wheelStreet.setVisibility(View.INVISIBLE);


        wheelStreet.setSelectedItemPosition(0);
        wheelStreet.setSelectedItemPosition(0);

        wheelStreet.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int i) {

            }

            @Override
            public void onWheelSelected(int i) {
                // Indexes past the loaded list are ignored.
                if (streetList.size() <= i) {
                    return;
                }
                street = streetList.get(i);

                isCanReturn = true;
            }

            @Override
            public void onWheelScrollStateChanged(int i) {

            }
        });
    }

    private void loadData() {

        // Every callback path first dismisses the shared loading dialog, then either shows a fresh
        // list or hides the wheel.
        ApiClient.getApiAdapter().getProvince(fatherId).enqueue(new Callback<ResultDO<List<Province>>>() {
            @Override
            public void onResponse(Call<ResultDO<List<Province>>> call, Response<ResultDO<List<Province>>> response) {
                DialogUtils.dismissLoadingDialog();
                if (response.body() != null && response.body().getCode() == 200) {
                    streetList.clear();
                    streetList.addAll(response.body().getResult());
                    // An empty result hides the wheel and blocks confirm until a later load.
                    if (streetList == null || streetList.size() == 0) {
                        isCanReturn = false;
                        wheelStreet.setVisibility(View.INVISIBLE);
                        return;
                    }
                    streetNames.clear();
                    for (Province province : streetList) {
                        streetNames.add(province.getName());
                    }
                    wheelStreet.setData(streetNames);
                    wheelStreet.invalidate();
                    wheelStreet.setVisibility(View.VISIBLE);
                    // The first street is preselected so confirm works without the user scrolling.
                    street = streetList.get(0);
                    isCanReturn = true;
                } else {
                    // A non-200 code hides the wheel and blocks confirm.
                    isCanReturn = false;
                    wheelStreet.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ResultDO<List<Province>>> call, Throwable t) {
                DialogUtils.dismissLoadingDialog();
                isCanReturn = false;
                wheelStreet.setVisibility(View.INVISIBLE);
                // A network failure also tells the user to check the connection with a short
                // toast.
                Toast.makeText(mContext, "网络异常，请检查网络连接", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Confirm does nothing until a list has loaded or a street has been picked.
                if (!isCanReturn) {
                    return;
                }
                if (isCanReturn) {
                    // Without a listener, confirm neither reports the street nor closes the
                    // window.
                    if (onSelectListener != null) {
                        onSelectListener.onSelect(street);
                        backgroundAlpha(1f);
                        dismiss();
                    }
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Acts as a toggle, so a call while the popup is showing dismisses it. Otherwise the host
     * window is dimmed to half alpha and the popup is shown at the bottom.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            backgroundAlpha(0.5f);
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            this.dismiss();
        }
    }

    public void setOnSelectListener(OnCitySelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Restores full alpha on every dismissal, including cancel and outside touches.
     */
    class PoponDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * 设置窗口透明度
     */
    public void backgroundAlpha(float f) {
        // Writes the alpha into the Activity window's attributes, dimming or restoring everything
        // behind the popup.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = f;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    public interface OnCitySelectListener {
        void onSelect(Province street);
    }
}
