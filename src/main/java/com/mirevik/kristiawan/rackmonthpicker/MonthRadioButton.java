package com.mirevik.kristiawan.rackmonthpicker;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.mirevik.kristiawan.rackmonthpicker.listener.MonthButtonListener;

/**
 * One month of the picker's grid: a checkable button without the radio circle that knows its
 * month (1..12) and reports a click to its MonthButtonListener.
 */
public class MonthRadioButton extends AppCompatRadioButton {

    private final int month;

    public MonthRadioButton(Context context, int month, String label, final MonthButtonListener monthButtonListener) {
        super(context);
        this.month = month;
        setText(label);
        setButtonDrawable(null);
        setGravity(Gravity.CENTER);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                monthButtonListener.monthClick(MonthRadioButton.this);
            }
        });
    }

    public int getMonth() {
        return month;
    }
}
