// Stand-in for ParallaxedView of the ParallaxScroll library, written from the two grid helpers that extend it.
package com.lanrolix.parallaxscroll.views;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

/**
 * Holds one view shifted by a vertical offset and faded by an alpha. {@link #animateNow()} applies
 * the values set so far as an instant animation that stays applied; the subclass adds the
 * translation in {@link #translatePreICS(View, float)}.
 */
public abstract class ParallaxedView {

    private View view;
    private float offset;
    private float alpha = 1f;
    private AnimationSet animations;

    protected ParallaxedView(View view) {
        this.view = view;
    }

    public boolean is(View v) {
        return view == v;
    }

    public void setView(View v) {
        view = v;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public void setAlpha(float alpha) {
        this.alpha = Math.min(alpha, 1f);
    }

    public void animateNow() {
        if (view == null) {
            return;
        }
        animations = new AnimationSet(true);
        translatePreICS(view, offset);
        addAnimation(new AlphaAnimation(alpha, alpha));
        animations.setDuration(0);
        animations.setFillAfter(true);
        view.startAnimation(animations);
    }

    protected abstract void translatePreICS(View view, float offset);

    protected void addAnimation(Animation animation) {
        animations.addAnimation(animation);
    }
}
