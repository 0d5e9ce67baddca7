// Stand-in for Android-PickerView / WheelView (contrarywind; not served by a Maven registry here).
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();
    T getItem(int index);
}
