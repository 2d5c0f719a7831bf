/*
 * Base for dialog fragments: onCreate applies one fixed theme from the library resources to every
 * subclass. showFragment adds another dialog fragment through the activity's fragment manager, and
 * isNotEmpty tests a string for content.
 */
package com.zalleria.library.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.zalleria.library.R;

/**
 * 所有Fragment对话框的基类
 *
 */
public abstract class BaseFragmentDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle has to run in onCreate, before onCreateDialog builds the dialog, or the theme
        // is not applied.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Trans_NoTitleBar_Fullscreen);
    }

    public void showFragment(FragmentActivity activity, DialogFragment fragment) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        // The back stack entry lets the back key pop the dialog. The state-loss commit avoids an
        // exception after the activity has saved its state.
        fragmentTransaction.addToBackStack(null);
        // No container id is given, so the fragment shows as a dialog window, tagged "dialog".
        fragmentTransaction.add(fragment, "dialog");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 字符串是否非空
     *
     * @param str String
     * @return boolean
     */
    public boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }
}
