/*
 * Colours keywords inside a text by putting a ForegroundColorSpan over the first occurrence of
 * each non-empty keyword. Call the constructor, then apply(), then getSpannable(). The spannable
 * is null before apply, and also when the keyword list or the text is empty.
 */
package cn.solvavan.app.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.List;

/**
 * <p class="note"> 查询结果高亮显示
 */
@SuppressWarnings("ALL")
public class HighlightText {


    private Context context;
    private String text;
    private List<String> keywords;  //需要高亮显示的词
    /**
     * Holds a colour resource id until apply replaces it with the resolved colour value.
     */
    private int color;
    private SpannableStringBuilder spannable;
    private int matchStart = 0;
    private int matchEnd = 0;

    public HighlightText(Context context, String text, List<String> keywords, int color) {
        this.context = context;
        this.text = text;
        this.keywords = keywords;
        this.color = color;
    }

    public HighlightText apply() {
        if (keywords != null && keywords.size() > 0) {
            if (!TextUtils.isEmpty(text)) {
                spannable = new SpannableStringBuilder(text);
                color = context.getResources().getColor(color);

                // One span object per keyword, because a single span object cannot mark two ranges
                // at once.
                for (String keyword : keywords) {
                    if (!TextUtils.isEmpty(keyword)) {
                        if (text.contains(keyword)) {
                            ForegroundColorSpan span = new ForegroundColorSpan(color);
                            // indexOf finds only the first match: in "abcab" the keyword "ab"
                            // colours 0..2 and leaves the second "ab" plain.
                            matchStart = text.indexOf(keyword);
                            matchEnd = matchStart + keyword.length();
                            // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the
                            // range uncoloured.
                            spannable.setSpan(span, matchStart, matchEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
        }

        // Returning this allows new HighlightText(...).apply().getSpannable() in one chain.
        return this;
    }

    public SpannableStringBuilder getSpannable() {
        return spannable;
    }

}
