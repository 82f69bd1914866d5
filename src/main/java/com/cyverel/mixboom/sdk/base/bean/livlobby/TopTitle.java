/*
 * Extends TopBean with a section's title text and its topTitleType code, so a title row can sit in
 * the same list as the items it heads.
 */
package com.cyverel.mixboom.sdk.base.bean.livlobby;

/**
 * The title row of a recommendation section; topTitleType (-1 to -5) names the section.
 */
public class TopTitle extends TopBean {
    private String topTitle;
    private int topTitleType;

    public String getTopTitle() {
        return topTitle;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }

    public int getTopTitleType() {
        return topTitleType;
    }

    public void setTopTitleType(int topTitleType) {
        this.topTitleType = topTitleType;
    }
}
