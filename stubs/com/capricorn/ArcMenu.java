// Stand-in for the arc menu widget library, which can't be had here: the items stand in a row,
// and a tap on one calls its listener.
package com.capricorn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ArcMenu extends LinearLayout {
    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addItem(View item, OnClickListener listener) {
        item.setOnClickListener(listener);
        addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
