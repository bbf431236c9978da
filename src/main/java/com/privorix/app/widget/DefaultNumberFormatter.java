/*
 * Formats each animated value through one DecimalFormat with pattern 0.00, so 3.5 shows as 3.50,
 * and reports a fixed 1000 ms duration to NumberAnimText.
 */
package com.privorix.app.widget;

import java.text.DecimalFormat;

/**
 * 默认格式：保留两位小数，动画时长1秒
 */
class DefaultNumberFormatter implements NumberAnimText.NumberFormatter {

    private static final long DURATION = 1000L;

    final NumberAnimText view;
    private final DecimalFormat format = new DecimalFormat("0.00");

    DefaultNumberFormatter(NumberAnimText view) {
        this.view = view;
    }

    @Override
    public CharSequence format(float number) {
        return format.format(number);
    }

    @Override
    public long getDuration() {
        return DURATION;
    }
}
