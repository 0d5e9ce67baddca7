/*
 * Shows a bottom sheet of three share options in a three-column grid and carries out the chosen
 * one for the ShareBean given at construction. onCreate gets the clipboard service and builds one
 * ShareItemBean per entry of the parallel icon and label arrays. It then hands them to a
 * ShareAdapter whose listener does the work. Each icon id also serves as the option's identity.
 * The two social entries build web-page ShareParams from the same ShareBean fields and start a
 * ShareSDK share that reports to a logging listener. The copy entry puts the share URL on the
 * clipboard, and the sheet closes after any tap.
 */
package com.talvotia.trip.base.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lxj.xpopup.core.BottomPopupView;
import com.talvotia.trip.R;
import com.talvotia.trip.base.SmartToast;
import com.talvotia.trip.base.adapter.ShareAdapter;
import com.talvotia.trip.base.basebean.ShareBean;
import com.talvotia.trip.base.basebean.ShareItemBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ShareBottomDialog extends BottomPopupView {
    /**
     * Parallel to mText by index, and these icon ids are also the keys matched in the click
     * switch. Adding an option therefore needs an entry here, one in mText and a case below.
     */
    public final static int[] mImageRes = {R.drawable.ic_share_weixin, R.drawable.ic_share_weixin_friends, R.drawable.copy_url};
    public final String[] mText = {"微信", "朋友圈", "复制链接"};
    private List<ShareItemBean> mShareBeans = new ArrayList<>();
    private ShareBean shareBean;
    private ClipboardManager myClipboard;

    public ShareBottomDialog(@NonNull Context context, ShareBean newShareBean) {
        super(context);
        shareBean = newShareBean;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Fetched before initView so the copy option has a clipboard to write to.
        myClipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        setShareData();
        initView();
    }

    private void setShareData() {
        // The loop is bounded by the icon array, so mText must have at least as many labels or
        // indexing it throws.
        for (int i = 0; i < mImageRes.length; i++) {
            mShareBeans.add(new ShareItemBean(mImageRes[i], mText[i]));
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_sharebottom_layout;
    }


    private void initView() {
        findViewById(R.id.share_cancel).setOnClickListener(v -> dismiss());

        RecyclerView mRecyclerView = findViewById(R.id.recyclerview);
        // Three columns fit the three options in a single row.
        GridLayoutManager gridlayoutmanager = new GridLayoutManager(getContext(), 3);
        gridlayoutmanager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridlayoutmanager);
        ShareAdapter adapter = new ShareAdapter(R.layout.item_sharebottom_layout, mShareBeans);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnListener(data -> {
            Platform plat = null;
            ClipData clip = null;
            Platform.ShareParams sp = null;
            // An icon id matching no case performs no action but still reaches dismiss below.
            switch (data.Image) {
                case R.drawable.ic_share_weixin:    //微信
                    plat = ShareSDK.getPlatform(Wechat.NAME);
                    sp = new Platform.ShareParams();
                    sp.setTitle(shareBean.getTitle());
                    sp.setText(shareBean.getText());
                    sp.setImageUrl(shareBean.getImgUrl());
                    sp.setUrl(shareBean.getShareUrl());
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    plat.setPlatformActionListener(mPlatformActionListener);
                    plat.share(sp);
                    break;
                case R.drawable.ic_share_weixin_friends:    //朋友圈
                    plat = ShareSDK.getPlatform(WechatMoments.NAME);
                    sp = new Platform.ShareParams();
                    sp.setTitle(shareBean.getTitle());
                    sp.setText(shareBean.getText());
                    sp.setImageUrl(shareBean.getImgUrl());
                    sp.setUrl(shareBean.getShareUrl());
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    plat.setPlatformActionListener(mPlatformActionListener);
                    plat.share(sp);
                    break;
                case R.drawable.copy_url:
                    clip = ClipData.newPlainText("text", shareBean.getShareUrl());
                    myClipboard.setPrimaryClip(clip);
                    SmartToast.showSuccessToast(getContext(), "复制成功", 0);
                    break;
            }
            // Runs as soon as share() returns, so the sheet closes without waiting for any
            // PlatformActionListener callback.
            dismiss();
        });
    }

    /**
     * These callbacks only log the outcome under the ShareLogin tag; the user sees no message for
     * success, failure or cancel.
     */
    private PlatformActionListener mPlatformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Log.d("ShareLogin", "onComplete ----> " + " 分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Log.d("ShareLogin", "onError ----> " + " 失败" + Arrays.toString(throwable.getStackTrace()));
            Log.d("ShareLogin", "onError ----> " + " 失败" + throwable.getMessage());
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Log.d("ShareLogin", "onCancel ----> " + " 分享取消");
        }
    };
}
