// Stand-in for AnyChart's AnyChartView (not served here). Charts are drawn by a web renderer that
// is not part of this build; the app only names the view in a ViewBinding and calls nothing on
// it, so this is a plain, empty view usable in layouts.
package com.anychart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AnyChartView extends FrameLayout {
    public AnyChartView(Context context) {
        super(context);
    }

    public AnyChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
