package com.renbevex.olamobiapp.utils;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Raises the text it covers by a quarter of its ascent, which centres a smaller text (such as the
 * rating after a title, shrunk to 0.6) on the line of the larger one.
 */
public class CustomCharacterSpan extends MetricAffectingSpan {

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.baselineShift += (int) (paint.ascent() / 4);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.baselineShift += (int) (paint.ascent() / 4);
    }
}
