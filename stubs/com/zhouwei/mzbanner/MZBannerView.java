/* Stand-in for MZBannerView: a plain FrameLayout; this app only looks it up. */
package com.zhouwei.mzbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * No paging or autoplay, unlike MZBannerView.
 */
public class MZBannerView extends FrameLayout {
    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
