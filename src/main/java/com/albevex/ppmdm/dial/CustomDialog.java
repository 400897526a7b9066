package com.albevex.ppmdm.dial;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class CustomDialog extends Dialog {
    private Context context;
    private int resId;

    public CustomDialog(Context context, int theme) {
        this(context, theme, 0);
    }

    /**
     * resId is the layout set in onCreate; with 0 the caller sets the content itself.
     */
    public CustomDialog(Context context, int theme, int resId) {
        super(context, theme);
        this.context = context;
        this.resId = resId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (resId != 0) {
            setContentView(resId);
        }
    }
}
