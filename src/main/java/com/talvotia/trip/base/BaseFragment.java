/*
 * Inflates and binds the fragment's view. onAttach stores the host before any view exists, so
 * init() can use mActivity and context. onDestroyView releases the ButterKnife bindings, so the
 * fragment does not keep destroyed views while it lives on.
 */
package com.talvotia.trip.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base fragment: inflates setLayout(), binds views and calls init() in onCreateView.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Taken from the runtime class, so each subclass gets its own simple name.
     */
    public String fragmentTag = getClass().getSimpleName();
    protected FragmentActivity mActivity;
    /** The same activity, under the name the older fragments use. */
    protected Context context;
    private Unbinder mUnbinder;

    protected abstract int setLayout();

    protected abstract void init();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(setLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Runs after binding, so bound views are already set inside init().
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing mUnbinder after unbind keeps a second onDestroyView from unbinding twice, which
        // the generated binding rejects with IllegalStateException.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
