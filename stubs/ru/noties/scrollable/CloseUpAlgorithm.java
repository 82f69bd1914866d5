package ru.noties.scrollable;

/**
 * Stand-in for the scrollable library's close-up algorithm: where ScrollableLayout settles while
 * its header is partly shown. minY is the collapsed scroll position (header fully hidden).
 */
public interface CloseUpAlgorithm {

    /**
     * After a drag that ended without a fling. isTop: the header is at least half hidden.
     */
    int getIdleFinalY(ScrollableLayout layout, int currentY, int minY, boolean isTop);

    /**
     * At the start of a fling. isTop: the fling moves toward the top (showing the header); finalY
     * is where the fling would end by itself (past minY the rest goes to the OnFlingOverListener).
     */
    int getFlingFinalY(ScrollableLayout layout, boolean isTop, int currentY, int minY, int finalY);
}
