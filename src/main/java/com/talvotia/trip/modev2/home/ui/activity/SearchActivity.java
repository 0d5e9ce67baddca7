/*
 * Lets the user type a search term and shows earlier terms as wrapping chips, loaded from the JSON
 * list stored under "SearchRecordsJson" in SPUtils. Tapping a chip copies it into the field.
 * Pressing Enter opens ScreenResultActivity with the trimmed term, closes this screen and saves
 * the term into the history. The soft keyboard listener keeps isKeyBoardShow current, and the
 * click and key handlers read it to decide whether to hide or show the keyboard. The delete button
 * asks for confirmation and then clears both the stored JSON and the in-memory list.
 */
package com.talvotia.trip.modev2.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity;
import com.talvotia.trip.base.dialog.MessageCenterDialog;
import com.talvotia.trip.modev2.home.ui.adapter.HistrySearchAdapter;
import com.talvotia.trip.util.GsonUtil;
import com.talvotia.trip.util.KeyboardUtils;
import com.talvotia.trip.util.SPUtils;
import com.talvotia.trip.util.SoftKeyBoardListener;
import com.talvotia.trip.util.StringUtils;
import com.talvotia.trip.view.EasyTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseMVPActivity implements View.OnKeyListener{
    @BindView(R.id.screen_et)
    AppCompatEditText mScreenEt;
    @BindView(R.id.screen_clear)
    ImageView mScreenClear;
    @BindView(R.id.history_recyclerview)
    RecyclerView mHistoryRecyclerView;

    /**
     * History terms in display order. Replaced by the stored list when one exists, otherwise left
     * as an empty list, and passed to the adapter created in setHistory.
     */
    private  List<String> mHistoryBeans = new ArrayList<>();
    private HistrySearchAdapter mHistrySearchAdapter;
    /**
     * Kept in step with the soft keyboard by initKeyBoardListener. It decides whether the handlers
     * hide or raise the keyboard.
     */
    private boolean isKeyBoardShow=false;
    private BasePopupView mPopupView;

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_search;
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.app_toolbar)
                .navigationBarColor(R.color.color_FFF)
                .statusBarDarkFont(true)
                .init();
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
             initKeyBoardListener();
             // setHistory must run during initView because onResume calls notifyDataSetChanged on
             // the adapter it creates.
             setHistory();
             setEditText();

    }

    private void setEditText() {
        mScreenEt.addTextChangedListener(new EasyTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the field holds text; for example, it hides
                // again after screen_clear empties the field.
                mScreenClear.setVisibility(!s.toString().equals("") ? View.VISIBLE : View.GONE);
            }
        });
        mScreenEt.setOnKeyListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHistrySearchAdapter.notifyDataSetChanged();
    }
    private  void  initKeyBoardListener(){
        SoftKeyBoardListener.setListener(mActivity, new   SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public  void  keyBoardShow(int  height)  {
                isKeyBoardShow=true;
            }
            @Override
            public  void  keyBoardHide(int  height)  {
                isKeyBoardShow=false;
            }
        });
    }
    private void setHistory() {
        // An empty or missing value, such as the one written by the delete action, leaves the
        // empty list in place.
        final String jsonStr = SPUtils.getInstance().getString("SearchRecordsJson");
        if (!StringUtils.isEmptys(jsonStr)) {
            mHistoryBeans = GsonUtil.jsonToList(jsonStr,String.class);
        }
        // Row direction with wrapping lays the history terms out like tags that flow onto new
        // lines.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(mActivity);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setAlignItems(AlignItems.STRETCH);
        mHistoryRecyclerView.setLayoutManager(manager);
        mHistoryRecyclerView.setLayoutManager(manager);
        mHistrySearchAdapter =  new HistrySearchAdapter(R.layout.item_histrysearch_layout, mHistoryBeans);
        mHistoryRecyclerView.setAdapter(mHistrySearchAdapter);
        mHistrySearchAdapter.setOnListener((position,text)->{
            // The cursor is moved to the end of the copied text, and the keyboard is raised only
            // if it is not already showing.
            mScreenEt.setText(text);
            mScreenEt.setSelection(mScreenEt.length());
            if (!isKeyBoardShow) {
                KeyboardUtils.showSoftInput(mActivity,mScreenEt);
            }
        });
    }
    @OnClick({R.id.historical_delete, R.id.finish, R.id.screen_clear})
    public void onViewClicked(View view) {
        // Each of the three buttons first hides an open keyboard.
        if (isKeyBoardShow) {
            KeyboardUtils.hideSoftKeyboard(mActivity);
        }
        switch (view.getId()) {
            case R.id.finish:
                finish();
                break;
            case R.id.screen_clear:
                mScreenEt.setText("");
                break;
            case R.id.historical_delete:
                 final MessageCenterDialog dialog = new MessageCenterDialog(mActivity,"删除历史记录","是否确认删除所有的历史搜索记录?",true);
                mPopupView = new XPopup.Builder(mActivity)
                        .atView(new View(mActivity))
                        .setPopupCallback(new SimpleCallback(){
                            @Override
                            public void onDismiss() {
                                super.onDismiss();
                                mPopupView = null;
                            }
                        })
                        .asCustom(dialog);
                 mPopupView.show();
                 dialog.setListener(v->{
                     // Confirming stores an empty string rather than removing the key, and
                     // setHistory reads that as no history.
                     SPUtils.getInstance().put("SearchRecordsJson","");
                     mHistoryBeans.clear();
                     mPopupView.dismiss();
                     mHistrySearchAdapter.notifyDataSetChanged();
                 });
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the Enter key's down event acts. Its up event and all other keys return false and
        // are left to default handling.
        if ((keyCode == KeyEvent.KEYCODE_ENTER)&& event.getAction() == KeyEvent.ACTION_DOWN) {
               if (isKeyBoardShow) {
                 KeyboardUtils.hideSoftKeyboard(mActivity);
            }
               final  String trim = mScreenEt.getText().toString().trim();
               if (StringUtils.isEmptys(trim)) {
                   showError("请输入搜索内容");
                   // Returning false for an empty term leaves the key event unconsumed.
                   return false;
               }
                startActivity(new Intent(mActivity,ScreenResultActivity.class)
                       .putExtra("screenResult",trim));
                finish();
           // The term is added at the end and duplicates are removed by
           // StringUtils.removeDuplicates. If the list then holds exactly 10 entries, the oldest
           // at index 0 is dropped: for example, 9 saved terms plus a new one make 10, so the
           // first is removed and 9 are saved.
           mHistoryBeans.add(trim);
           StringUtils.removeDuplicates(mHistoryBeans);
           if (mHistoryBeans.size() == 10){
               mHistoryBeans.remove(0);
           }
            SPUtils.getInstance().put("SearchRecordsJson",new Gson().toJson(mHistoryBeans));
            return true;
        }
        return false;
    }

}
