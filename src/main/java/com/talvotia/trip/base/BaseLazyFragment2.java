package com.talvotia.trip.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Fragment for view pager pages: lazyLoadData() runs each time the page becomes visible with its
 * view created.
 */
public abstract class BaseLazyFragment2 extends BaseFragment {

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getUserVisibleHint()) lazyLoadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) lazyLoadData();
    }

    protected void lazyLoadData() {
    }
}
