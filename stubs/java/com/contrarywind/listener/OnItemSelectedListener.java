// Stand-in for Android-PickerView / WheelView (contrarywind; not served by a Maven registry here).
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
