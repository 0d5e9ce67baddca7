package com.talvotia.trip.view.convenientbanner.holder;

import android.view.View;

/**
 * Supplies the banner's page layout and the holder built on an inflated page.
 */
public interface CBViewHolderCreator {

    Holder createHolder(View itemView);

    int getLayoutId();
}
