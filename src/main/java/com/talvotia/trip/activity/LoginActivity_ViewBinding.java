/*
 * Connects LoginActivity's layout to its fields and its onClick handler. The constructor finds
 * each required view by id and casts it into the matching public field of the target. It also
 * attaches a debouncing listener that forwards taps on the login, forgot-password, register, QQ
 * and WeChat views to target.onClick. unbind undoes all of this once, clearing the target's fields
 * and every listener, and throws if called a second time.
 */
package com.talvotia.trip.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;
import com.talvotia.trip.view.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a repeated call.
     */
    public LoginActivity target;

    /**
     * These views are kept only so unbind can remove their listeners; qqLoginView and wxLoginView
     * have no matching field in the target.
     */
    public View loginBtnView;
    public View forgetPwdBtnView;
    public View registerBtnView;
    public View qqLoginView;
    public View wxLoginView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Without an explicit root, the window's decor view is searched, which holds the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the string names the field in that error message.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.loginName = Utils.findRequiredViewAsType(source, R.id.login_name, "field 'loginName'", ClearEditText.class);
        target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", ClearEditText.class);
        // A view that is both a field and a click source is looked up once, cast into the field,
        // stored for unbind and then given its listener.
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", LinearLayout.class);
        loginBtnView = view;
        // DebouncingOnClickListener drops a second tap that arrives before the first one has been
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_pwd_btn, "field 'forgetPwdBtn' and method 'onClick'");
        target.forgetPwdBtn = Utils.castView(view, R.id.forget_pwd_btn, "field 'forgetPwdBtn'", TextView.class);
        forgetPwdBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onClick'");
        target.registerBtn = Utils.castView(view, R.id.register_btn, "field 'registerBtn'", TextView.class);
        registerBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // qq_login and wx_login only need a click handler, so they are not cast into any field.
        view = Utils.findRequiredView(source, R.id.qq_login, "method 'onClick'");
        qqLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wx_login, "method 'onClick'");
        wxLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws here instead of running again on cleared references.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the target's view fields stops the activity from holding on to its views after
        // unbinding.
        target.tvToolbarTitle = null;
        target.loginName = null;
        target.loginPassword = null;
        target.loginBtn = null;
        target.forgetPwdBtn = null;
        target.registerBtn = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // into the old target.
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
        forgetPwdBtnView.setOnClickListener(null);
        forgetPwdBtnView = null;
        registerBtnView.setOnClickListener(null);
        registerBtnView = null;
        qqLoginView.setOnClickListener(null);
        qqLoginView = null;
        wxLoginView.setOnClickListener(null);
        wxLoginView = null;
    }
}
