// Stand-in for NiceSpinner (its AndroidX build is not served by a Maven registry here).
package org.angmarch.views;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListView;
import androidx.appcompat.widget.AppCompatTextView;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the selected item; a click opens the item list, and choosing one selects it and
 * notifies the item click listeners.
 */
public class NiceSpinner extends AppCompatTextView {
    private final List<Object> items = new ArrayList<>();
    private final List<AdapterView.OnItemClickListener> listeners = new ArrayList<>();
    private int selectedIndex;

    public NiceSpinner(Context context) { this(context, null); }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> showList());
    }

    public <T> void attachDataSource(List<T> data) {
        items.clear();
        items.addAll(data);
        selectedIndex = 0;
        setText(items.isEmpty() ? "" : String.valueOf(items.get(0)));
    }

    public void addOnItemClickListener(AdapterView.OnItemClickListener l) { listeners.add(l); }

    public int getSelectedIndex() { return selectedIndex; }

    private void showList() {
        if (items.isEmpty()) return;
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        new AlertDialog.Builder(getContext()).setItems(labels, (d, which) -> {
            selectedIndex = which;
            setText(labels[which]);
            ListView list = ((AlertDialog) d).getListView();
            for (AdapterView.OnItemClickListener l : listeners) l.onItemClick(list, this, which, which);
        }).show();
    }
}
