/* Stand-in for the youth Banner library's page transformers: only the one this app uses. */
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {
    /** The page leaving shrinks and fades while the next one slides in. */
    public static final ViewPager.PageTransformer ZoomOutSlide = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
            // Only scale and alpha are set; the library's version also shifts translation.
            float scale = Math.max(0.85f, 1 - Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(Math.max(0.5f, 1 - Math.abs(position)));
        }
    };
}
