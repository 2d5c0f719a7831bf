package com.zalleria.library.dialog;

import android.content.Context;

/**
 * A prompt: the common dialog, whose button listeners are its button callbacks.
 */
public class PromptDialog extends CommonDialog {

    public PromptDialog(Context context) {
        super(context);
    }

    public interface OnButtonClickListener extends ButtonCallback {
    }
}
