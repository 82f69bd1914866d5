/*
 * Plain TextureView subclass with the three standard view constructors and no added behavior;
 * Player creates it in code and listens for its surface texture.
 */
package com.cyverel.mixboom.player.mediaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class SWTextureView extends TextureView {
    public SWTextureView(Context context) {
        super(context);
    }

    public SWTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SWTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
