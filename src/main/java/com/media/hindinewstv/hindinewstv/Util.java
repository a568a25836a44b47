/*
 * Builds LayoutParams of the class that a view's parent expects, so a caller can size a view
 * inside a FrameLayout, RelativeLayout or LinearLayout without knowing which one it has.
 */
package com.media.hindinewstv.hindinewstv;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class Util {

    /**
     * The first instanceof match wins, and a subclass of one of the three layouts gets that
     * layout's params. Any other parent type, or no parent at all, throws
     * IllegalArgumentException. Example: MATCH_PARENT width under a LinearLayout gives
     * LinearLayout.LayoutParams(MATCH_PARENT, height).
     */
    public static ViewGroup.LayoutParams getLayoutParamsBasedOnParent(View containerView, int width, int height)
            throws IllegalArgumentException {
        ViewParent viewParent = containerView.getParent();
        ViewGroup.LayoutParams params;
        if (viewParent instanceof FrameLayout) {
            params = new FrameLayout.LayoutParams(width, height);
        } else if (viewParent instanceof RelativeLayout) {
            params = new RelativeLayout.LayoutParams(width, height);
        } else if (viewParent instanceof LinearLayout) {
            params = new LinearLayout.LayoutParams(width, height);
        } else {
            throw new IllegalArgumentException("The PARENT of a FrameLayout container used by the GoogleMediaFramework must be a LinearLayout, FrameLayout, or RelativeLayout. Please ensure that the container is inside one of these three supported view groups.");
        }
        return params;
    }

}
