/*
 * Tells ru.noties.scrollable's ScrollableLayout where to settle the header. Each method ignores
 * the layout and currentY and decides by isTop alone, e.g. an idle release with minY 300 and isTop
 * true settles at 300.
 */
package com.cyverel.mixboom.utils;

import ru.noties.scrollable.CloseUpAlgorithm;
import ru.noties.scrollable.ScrollableLayout;

/**
 * Where a ScrollableLayout's header settles after a drag or fling. When idle it goes to minY if
 * isTop, otherwise to 0. After a fling it goes to 0 if isTop, otherwise to the library's finalY.
 */
public class ACloseUpAlgorithm implements CloseUpAlgorithm {

    @Override
    public int getIdleFinalY(ScrollableLayout scrollableLayout, int currentY, int minY, boolean isTop) {
        return isTop ? minY : 0;
    }

    @Override
    public int getFlingFinalY(ScrollableLayout scrollableLayout, boolean isTop, int currentY, int minY, int finalY) {
        return isTop ? 0 : finalY;
    }
}
