/*
 * Shows one string as tappable text in a TextView, preceded by a praise icon. setDatas stores the
 * string and calls notifyDataSetChanged, which rebuilds the text as an image span followed by one
 * clickable span over the whole string, then installs CircleMovementMethod so taps reach that
 * span. A tap reports position 0 to the OnItemClickListener, if one is set. Colors come from the
 * PraiseListView styleable in the attribute constructors; the one-argument constructor skips that,
 * so both colors stay 0.
 */
package com.cyverel.mixboom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cyverel.mixboom.MXApplication;
import com.cyverel.mixboom.R;

public class PraiseListView extends TextView{
    private String datas;
    private int itemColor;
    private int itemSelectorColor;
    private OnItemClickListener onItemClickListener;
    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public PraiseListView(Context context) {
        super(context);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public PraiseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.PraiseListView, 0, 0);
        try {
            // Indexes 0 and 1 of the styleable; each falls back to its color resource when the
            // attribute is absent from the layout.
            itemColor = attributes.getColor(0, getResources().getColor(R.color.mb_333333));
            itemSelectorColor = attributes.getColor(1, getResources().getColor(R.color.mb_cccccc));
        } finally {
            // Recycling in finally returns the TypedArray even if reading a color throws.
            attributes.recycle();
        }
    }

    public String getDatas() {
        return datas;
    }

    public void setDatas(String datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // For null or empty datas the builder stays empty, so setText clears the view and no icon
        // is shown either.
        if(!TextUtils.isEmpty(datas)){
            ssb.append(setImageSpan());
            ssb.append(setClickableSpan(datas,0));
        }
        setText(ssb);
        setMovementMethod(new CircleMovementMethod(itemSelectorColor));
    }

    private SpannableString setImageSpan(){
        // Two spaces: the span over index 0 replaces the first with the icon, and the second stays
        // as a gap before the text; flag 1 is ImageSpan.ALIGN_BASELINE.
        SpannableString ss = new SpannableString("  ");
        ImageSpan imgSpan = new ImageSpan(MXApplication.getContext(), R.drawable.icon_praise, 1);
        ss.setSpan(imgSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    private SpannableString setClickableSpan(String content, int pos){
        SpannableString ss = new SpannableString(content);
        // One span covers the whole content, so a tap anywhere on the text reports the same pos.
        ss.setSpan(new SpannableClickable(itemColor) {
            @Override
            public void onClick(View widget) {
                if (onItemClickListener != null)
                    onItemClickListener.onClick(pos);
            }
        }, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public interface OnItemClickListener{
        void onClick(int position);
    }
}
