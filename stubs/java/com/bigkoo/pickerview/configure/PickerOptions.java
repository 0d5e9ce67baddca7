// Stand-in for Android-PickerView / WheelView (contrarywind; not served by a Maven registry here).
package com.bigkoo.pickerview.configure;

import android.content.Context;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

/** What the builder collected for the picker. */
public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public CustomListener customListener;
    public int layoutRes, textColorCenter = 0xFF2A2A2A, textSizeContent = 18, dividerColor = 0xFFD5D5D5;
    public int textColorCancel = 0xFF057DFF, textColorConfirm = 0xFF057DFF;
    public String textContentTitle = "";
}
