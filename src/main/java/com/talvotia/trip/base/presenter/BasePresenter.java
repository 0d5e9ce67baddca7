package com.talvotia.trip.base.presenter;

import com.talvotia.trip.base.view.NetAccessView;

/**
 * Base of the screen presenters. Each subclass keeps its own typed view.
 */
public class BasePresenter implements Presenter {

    protected final NetAccessView view;

    public BasePresenter(NetAccessView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
    }
}
