/*
 * Maps the recommendation answer onto five sections, one per game kind. Each section is a Section
 * subclass that fixes the item type, so Gson knows which bean to build for each list element.
 */
package com.cyverel.mixboom.sdk.base.bean.livlobby;

import com.cyverel.mixboom.sdk.base.bean.coin.PushCoinBean;
import com.cyverel.mixboom.sdk.base.bean.popcorn.PopCornBean;

import java.util.List;

/**
 * The lobby recommendations: one section per game kind, each with a title, a sort position and
 * its items.
 */
public class CompRecommBean {
    private TopJackpotBean top_jackpot;
    private TopScratchBean top_scratch;
    private TopDollmachineBean top_dollmachine;
    private TopPopCornBean top_popcorn;
    /**
     * The JSON key is top_coinpusher while the type is TopPushCoinBean; the field name, not the
     * class name, has to match the key.
     */
    private TopPushCoinBean top_coinpusher;

    public TopJackpotBean getTop_jackpot() {
        return top_jackpot;
    }

    public TopScratchBean getTop_scratch() {
        return top_scratch;
    }

    public TopDollmachineBean getTop_dollmachine() {
        return top_dollmachine;
    }

    public TopPopCornBean getTop_popcorn() {
        return top_popcorn;
    }

    public TopPushCoinBean getTop_coinpusher() {
        return top_coinpusher;
    }

    /**
     * Generic base for a section. Gson reads it only through the empty subclasses below, because
     * their fixed type argument tells Gson whether list elements are jackpots, scratch cards, doll
     * machines, popcorn or coin pushers instead of plain maps.
     */
    public static class Section<T> {
        private String title;
        /**
         * sort is the section's position as the server sends it; nothing here reorders the
         * sections by it.
         */
        private int sort;
        private List<T> list;

        public String getTitle() {
            return title;
        }

        public int getSort() {
            return sort;
        }

        public List<T> getList() {
            return list;
        }
    }

    public static class TopJackpotBean extends Section<JackpotBean> {
    }

    public static class TopScratchBean extends Section<ScratchBean> {
    }

    public static class TopDollmachineBean extends Section<DollMachineBean> {
    }

    public static class TopPopCornBean extends Section<PopCornBean> {
    }

    public static class TopPushCoinBean extends Section<PushCoinBean> {
    }
}
