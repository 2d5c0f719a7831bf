/*
 * A text watcher added in the constructor handles every edit. afterTextChanged trims the text,
 * then calls clearContent when nothing but whitespace is left, or else showContent with the
 * trimmed text. Edits made before a listener is set are not reported.
 */
package com.zalleria.library.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A search box that reports each change of its text: the new text to search for, or that it was
 * cleared.
 */
public class SearcheViewEditText extends EditText {

    public interface OnContentListener {
        void clearContent();

        void showContent(String content);
    }

    private OnContentListener contentListener;

    public SearcheViewEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (contentListener == null) {
                    return;
                }
                // Trimming makes "  " count as cleared and turns " abc " into "abc".
                String content = s.toString().trim();
                if (content.length() == 0) {
                    contentListener.clearContent();
                } else {
                    contentListener.showContent(content);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops the reports.
     */
    public void setOnContentLisnter(OnContentListener listener) {
        this.contentListener = listener;
    }
}
