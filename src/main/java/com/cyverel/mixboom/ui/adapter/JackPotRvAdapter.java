/*
 * Reuses HVDollMachineRvAdapter's cards and only renames its click callbacks.
 * setOnItemClickListener wraps the jackpot listener in a parent listener, and that wrapper
 * forwards each of the three events, with the same view and position, to the matching jackpot
 * method.
 */
package com.cyverel.mixboom.ui.adapter;

import android.content.Context;
import android.view.View;

/**
 * The doll machines of one jackpot: the same cards as the lobby's doll machine grid, reported
 * through the jackpot listener.
 */
public class JackPotRvAdapter extends HVDollMachineRvAdapter {

    public JackPotRvAdapter(Context context) {
        super(context);
    }

    /**
     * The wrapper is what the parent stores. It calls onItemClickListener without a null check, so
     * pass a non-null listener.
     */
    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        super.setOnItemClickListener(new HVDollMachineRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClickTopDollmachine(View view, int position) {
                onItemClickListener.onItemClickJackPotDollmachine(view, position);
            }

            @Override
            public void onItemDetailClickTopDollmachine(View view, int position) {
                onItemClickListener.onItemDetailClickJackPotDollmachine(view, position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                onItemClickListener.onItemLongClick(view, position);
            }
        });
    }

    /**
     * The same three events as the parent's listener, named for the jackpot screen.
     */
    public interface OnItemClickListener {
        void onItemClickJackPotDollmachine(View view, int position);

        void onItemDetailClickJackPotDollmachine(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
