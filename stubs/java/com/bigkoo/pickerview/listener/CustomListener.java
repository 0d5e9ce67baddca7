// Stand-in for Android-PickerView / WheelView (contrarywind; not served by a Maven registry here).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
