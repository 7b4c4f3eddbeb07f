// Stand-in for the tiper MaterialSpinner view (not served here): a small working spinner. It is a
// horizontal LinearLayout holding a TextView that shows the selected item's text (item.toString())
// and a drop-down arrow. A click opens a plain AlertDialog listing the adapter's items; picking one
// selects it. Nothing is selected until setSelection or a pick: getSelection() is then -1 and
// getSelectedItem() null. Every setSelection notifies the OnItemSelectedListener at once
// (onNothingSelected for a position outside the adapter). A new adapter clears the selection.
package com.tiper;

import androidx.annotation.Nullable;
import android.app.AlertDialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

public class MaterialSpinner extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(MaterialSpinner parent, View view, int position, long id);

        void onNothingSelected(MaterialSpinner parent);
    }

    private final TextView label;
    private ListAdapter adapter;
    private int selection = -1;
    private OnItemSelectedListener onItemSelectedListener;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (adapter == null || selection >= adapter.getCount()) {
                selection = -1;
            }
            updateLabel();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        setFocusable(true);
        int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);

        label = new TextView(context);
        label.setSingleLine(true);
        addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        TextView arrow = new TextView(context);
        arrow.setText("\u25BE");
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setOnClickListener(v -> showChoices());
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        selection = -1;
        updateLabel();
    }

    /** The selected position, or -1 when nothing is selected. */
    public int getSelection() {
        return selection;
    }

    /**
     * Selects position and notifies the listener; a position outside the adapter (e.g. -1)
     * clears the selection and reports onNothingSelected.
     */
    public void setSelection(int position) {
        if (adapter != null && position >= 0 && position < adapter.getCount()) {
            selection = position;
            updateLabel();
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(this, label, position, adapter.getItemId(position));
            }
        } else {
            selection = -1;
            updateLabel();
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onNothingSelected(this);
            }
        }
    }

    /** The adapter's item at the selection, or null when nothing is selected. */
    @Nullable
    public Object getSelectedItem() {
        if (adapter == null || selection < 0 || selection >= adapter.getCount()) {
            return null;
        }
        return adapter.getItem(selection);
    }

    public OnItemSelectedListener getOnItemSelectedListener() {
        return onItemSelectedListener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    private void updateLabel() {
        Object item = getSelectedItem();
        label.setText(item == null ? "" : item.toString());
    }

    private void showChoices() {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        new AlertDialog.Builder(getContext())
                .setAdapter(adapter, (dialog, which) -> setSelection(which))
                .show();
    }
}
