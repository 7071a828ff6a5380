// A small stand-in for materialcolorpicker (com.pes.androidmaterialcolorpickerdialog), which no registry here serves, with only the members this app calls.
package com.pes.androidmaterialcolorpickerdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A dialog with a colour preview, one SeekBar (0-255) each for alpha, red, green and blue, and an
 * OK button that hands the picked colour to the callback. It stays open until dismissed.
 */
public class ColorPicker extends Dialog implements SeekBar.OnSeekBarChangeListener {

    private final int[] argb;
    private View preview;
    private ColorPickerCallback callback;

    public ColorPicker(Activity activity, int alpha, int red, int green, int blue) {
        super(activity);
        argb = new int[]{alpha, red, green, blue};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = Math.round(16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        preview = new View(getContext());
        preview.setBackgroundColor(getColor());
        layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, padding * 4);

        int[] barColors = {Color.GRAY, Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < argb.length; i++) {
            SeekBar seekBar = new SeekBar(getContext());
            seekBar.setTag(i);
            seekBar.setMax(255);
            seekBar.setProgress(argb[i]);
            seekBar.setProgressTintList(ColorStateList.valueOf(barColors[i]));
            seekBar.setOnSeekBarChangeListener(this);
            layout.addView(seekBar, LinearLayout.LayoutParams.MATCH_PARENT, padding * 3);
        }

        Button okButton = new Button(getContext());
        okButton.setText(android.R.string.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in the library without auto close, pressing OK leaves the dialog open, so the
                // callback has to dismiss it.
                if (callback != null) {
                    callback.onColorChosen(getColor());
                }
            }
        });
        layout.addView(okButton);
        setContentView(layout);
    }

    public void setCallback(ColorPickerCallback callback) {
        this.callback = callback;
    }

    /** The picked colour as ARGB. */
    public int getColor() {
        return Color.argb(argb[0], argb[1], argb[2], argb[3]);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        argb[(int) seekBar.getTag()] = progress;
        preview.setBackgroundColor(getColor());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
