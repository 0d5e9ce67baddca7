// Stand-in for YLCircleImageView (not served by a Maven registry).
package com.android.library;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/** The rounded-corner clipping is not drawn; it shows as a plain image view. */
public class YLCircleImageView extends AppCompatImageView {
    public YLCircleImageView(Context context) { super(context); }
    public YLCircleImageView(Context context, AttributeSet attrs) { super(context, attrs); }
}
