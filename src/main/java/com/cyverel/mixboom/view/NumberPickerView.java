/*
 * Builds a minus, number, plus row in code and keeps the count in mNum. Both buttons go through
 * setNum, which clamps the count and refreshes the middle label, and getNumText reads the count
 * back.
 */
package com.cyverel.mixboom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A quantity picker: "-", the number and "+". The number starts at 1 and never goes below 1.
 */
public class NumberPickerView extends LinearLayout {
    private final TextView mTvNum;
    private int mNum = 1;

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView minus = addText("-");
        // Added between the two buttons so the row reads minus, number, plus.
        mTvNum = addText(String.valueOf(mNum));
        TextView plus = addText("+");
        minus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setNum(mNum - 1);
            }
        });
        plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setNum(mNum + 1);
            }
        });
    }

    /**
     * Returns the count itself, not the label's text.
     */
    public int getNumText() {
        return mNum;
    }

    private void setNum(int num) {
        // Clamps at 1: pressing minus at 1 asks for 0 and leaves 1.
        mNum = Math.max(1, num);
        mTvNum.setText(String.valueOf(mNum));
    }

    private TextView addText(String text) {
        // Each cell is 32dp tall and at least 32dp wide, which is 64 px at density 2.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setMinWidth(size);
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, size));
        return tv;
    }
}
