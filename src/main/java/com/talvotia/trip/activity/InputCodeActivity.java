/*
 * Takes a code typed into one EditText, shows each of its characters in its own box in a row of
 * ten TextViews, and passes the code on to CommitRentActivity. init runs initView, which focuses
 * the field, keeps the keyboard up and attaches a TextWatcher that redraws every box after each
 * edit. The Next click handler reads the whole field, shows a toast and stays on this screen if
 * the field is empty, and otherwise opens CommitRentActivity with the code.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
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
import com.talvotia.trip.util.ToastUtils;

public class InputCodeActivity extends BaseActivity {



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
     * Set only in onClick, to the field's text at the moment Next is tapped.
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
        // Asks the window to show the soft keyboard whenever it gains focus, so typing can start
        // without tapping the field.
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
                // All ten slots are reset to blank on every change, so characters removed by a
                // deletion also disappear from their boxes; editing "AB12" to "AB1" leaves box
                // four empty.
                String[] inputStr ={"","","","","","","","","",""};

                String curr = editable.toString();
                if(curr.length()>0){
                    for(int i=0;i<curr.length();i++){
                        inputStr[i]=String.valueOf(curr.charAt(i));
                    }
                }
                // textViews keeps text1 to text10 order, so character i lands in box i; for "AB12"
                // the boxes read A, B, 1, 2 and the last six stay blank.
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
            Intent intent = new Intent(mActivity, CommitRentActivity.class);
            // The receiving screen reads the code under the "groupCode" extra key.
            intent.putExtra("groupCode",inputCodeStr);
            startActivity(intent);
            // Finishing removes this screen, so Back from CommitRentActivity skips it.
            finish();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_input_batterycode;
    }
}
