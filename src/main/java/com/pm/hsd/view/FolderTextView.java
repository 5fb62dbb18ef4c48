package com.pm.hsd.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * Text folded to a few lines (android:maxLines, else 3) with "..." at the end. A tap on folded
 * text opens it in full; a tap on open text goes to the onTextClickListener with the position
 * held in the view's tag, or else to the ordinary click listener. New text folds again.
 */
public class FolderTextView extends AppCompatTextView {

    private static final int DEFAULT_FOLD_LINES = 3;

    private int foldLines;
    private boolean open;
    private onTextClickListener textClickListener;

    public FolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int maxLines = getMaxLines();
        foldLines = maxLines > 0 && maxLines < Integer.MAX_VALUE ? maxLines : DEFAULT_FOLD_LINES;
        setClickable(true);
        fold();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // foldLines is still 0 while the super constructor sets the XML text
        if (foldLines > 0) {
            fold();
        }
    }

    private void fold() {
        open = false;
        setMaxLines(foldLines);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * True while some of the text is cut off.
     */
    private boolean isFolded() {
        Layout layout = getLayout();
        if (open || layout == null || layout.getLineCount() == 0) {
            return false;
        }
        return layout.getLineCount() > foldLines || layout.getEllipsisCount(layout.getLineCount() - 1) > 0;
    }

    @Override
    public boolean performClick() {
        if (isFolded()) {
            open = true;
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
            return true;
        }
        if (textClickListener != null) {
            textClickListener.onTextClick((Integer) getTag());
            return true;
        }
        return super.performClick();
    }

    public void setOnTextClickListener(onTextClickListener listener) {
        this.textClickListener = listener;
    }

    public interface onTextClickListener {
        void onTextClick(int position);
    }
}
