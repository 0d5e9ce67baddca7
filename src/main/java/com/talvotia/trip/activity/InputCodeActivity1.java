/*
 * Works like the plain input screen: it mirrors a typed code into ten single-character boxes. On
 * Next it does not start another activity. It wraps the code in a ScanCodeEvent, posts that event
 * to the default EventBus and closes, so the result goes to whichever subscribers are registered
 * on that bus. init must run before any typing, because initView attaches the watcher that keeps
 * the boxes in step with the field.
 */
package com.talvotia.trip.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.event.ScanCodeEvent;
import com.talvotia.trip.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class InputCodeActivity1 extends BaseActivity {



    @BindView(R.id.iv_toolbar_left)
    ImageView mIvToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;

    @BindView(R.id.next_btn)
    LinearLayout nextBtn;
    @BindView(R.id.input_et)
    EditText inputEt;
    @BindViews({R.id.text1,R.id.text2,R.id.text3,R.id.text4,R.id.text5,R.id.text6,R.id.text7,R.id.text8,R.id.text9,R.id.text10})
    TextView[] textViews;

    /**
     * Written only by onClick, holding the field's full text when Next is tapped.
     */
    private String inputCodeStr;
    @Override
    protected void init() {
        initView();
    }



    private void initView() {
        inputEt.setFocusable(true);
        inputEt.setFocusableInTouchMode(true);
        inputEt.requestFocus();
        // Keeps the soft keyboard shown whenever this window has focus, alongside the requestFocus
        // call above.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        mTvToolbarTitle.setText("");

        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Starting from ten blanks on each edit clears boxes beyond the current length; an
                // empty field therefore blanks all ten.
                String[] inputStr ={"","","","","","","","","",""};

                String curr = editable.toString();
                if(curr.length()>0){
                    for(int i=0;i<curr.length();i++){
                        inputStr[i]=String.valueOf(curr.charAt(i));
                    }
                }
                // Box i shows character i because textViews is bound in text1 to text10 order;
                // typing "X9" fills boxes one and two.
                for(int i = 0; i<10;i++){
                    textViews[i].setText(inputStr[i]);
                }
            }
        });

    }


    @OnClick({ R.id.next_btn})
    void onClick(View v) {
        if (v.getId() == R.id.next_btn) {
            inputCodeStr = inputEt.getText().toString();
            if (inputCodeStr.equals("")) {
                ToastUtils.showToastCentrally(mActivity, "请输入电池识别码");
                return;
            }
            // The event carries the raw text exactly as typed, with no trimming; a single space
            // passes the empty check.
            ScanCodeEvent scanCodeEvent = new ScanCodeEvent(inputCodeStr);
            EventBus.getDefault().post(scanCodeEvent);

            // Closing right after posting returns the user to the previous screen, where the event
            // is handled.
            finish();
        }
    }

    @Override
    protected int setLayout() {
        // Shares its layout with InputCodeActivity, so both screens expose the same view ids bound
        // here.
        return R.layout.activity_input_batterycode;
    }
}
