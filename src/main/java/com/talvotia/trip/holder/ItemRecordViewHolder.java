/*
 * Binds a record row showing a code and a time; only the print-code button, not the row, is wired
 * for clicks. The button carries the row position as its tag and uses the outer adapter's
 * listener, so the handler can map the click back to the record.
 */
package com.talvotia.trip.holder;

import android.view.View;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.model.ItemRecord;

import java.util.List;

public class ItemRecordViewHolder extends BaseViewHolder<ItemRecord> {

    public ItemRecordViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ItemRecord data, int position, CommonAdapter commonAdapter, List<Integer> payloads) {
        View rootView = getView(R.id.root_view);
        TextView codeView = (TextView) getView(R.id.code);
        TextView timeView = (TextView) getView(R.id.time);
        TextView printCodeBtn = (TextView) getView(R.id.print_code_btn);

        codeView.setText(data.getCode());
        timeView.setText(data.getTime());

        printCodeBtn.setTag(position);
        printCodeBtn.setOnClickListener(commonAdapter.getOnClickListener());
    }
}
