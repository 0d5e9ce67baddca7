/*
 * Finds the toolbar back icon and title of an InputNumActivity by id, in the window decor view
 * unless a source view is given, and stores them in the activity's fields. unbind() clears those
 * fields and the target, so a second unbind() throws IllegalStateException.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

public class InputNumActivity_ViewBinding implements Unbinder {
	private InputNumActivity target;

	public InputNumActivity_ViewBinding(InputNumActivity target) {
		this(target,target.getWindow().getDecorView());
	}

	public InputNumActivity_ViewBinding(InputNumActivity target, View source) {
		this.target = target;

		// If the view is missing or has another type, the lookup throws, and the message names the
		// field.
		target.ivToolbarLeft = Utils.findRequiredViewAsType(source,R.id.iv_toolbar_left,"field 'ivToolbarLeft'",ImageView.class);
		target.tvToolbarTitle = Utils.findRequiredViewAsType(source,R.id.tv_toolbar_title,"field 'tvToolbarTitle'",TextView.class);
	}

	@Override
	public void unbind() {
		InputNumActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivToolbarLeft = null;
		target.tvToolbarTitle = null;
	}
}
