package ru.noties.scrollable;

/**
 * Stand-in for the scrollable library's delegate: tells ScrollableLayout whether its inner content
 * can still scroll in a direction (negative: up toward its top), so the layout knows when to take
 * a drag.
 */
public interface CanScrollVerticallyDelegate {
    boolean canScrollVertically(int direction);
}
