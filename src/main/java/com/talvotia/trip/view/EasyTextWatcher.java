/*
 * Gives the two earlier TextWatcher callbacks empty bodies, so an anonymous subclass, such as the
 * one in PhoneCode, overrides only one method.
 */
package com.talvotia.trip.view;

import android.text.TextWatcher;

/**
 * TextWatcher for callers that only need afterTextChanged.
 */
public abstract class EasyTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
