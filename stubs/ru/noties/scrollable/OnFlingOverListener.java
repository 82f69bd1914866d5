package ru.noties.scrollable;

/**
 * Stand-in for the scrollable library's listener: when a fling of ScrollableLayout reaches the
 * collapsed position, it receives the distance (px) and time (ms) the fling had left, to carry it on
 * into the inner content.
 */
public interface OnFlingOverListener {
    void onFlingOver(int y, long duration);
}
