/*
 * Selects LayoutParams by parent type, with the same logic as Util. Given a view, a width and a
 * height, it returns FrameLayout, RelativeLayout or LinearLayout params to match the view's
 * current parent.
 */
package com.media.hindinewstv.hindinewstv;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class Utill {

    /**
     * The checks run FrameLayout, then RelativeLayout, then LinearLayout. A detached view has a
     * null parent, which fails all three and raises IllegalArgumentException, as does any other
     * kind of ViewGroup.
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
