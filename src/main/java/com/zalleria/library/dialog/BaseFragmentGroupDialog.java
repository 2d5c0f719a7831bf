package com.zalleria.library.dialog;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A full-screen dialog that shows a child fragment in its layout: the subclass names the fragment
 * for a key, its arguments and the container, and loads it from initContent.
 */
public abstract class BaseFragmentGroupDialog extends BaseFragmentDialog {

    /**
     * Called once the dialog's view is made, to load the content.
     */
    protected abstract void initContent();

    protected abstract Class<? extends Fragment> getFragmentClass(int tab);

    protected abstract Bundle getFragmentArguments(int tab);

    protected abstract int getContainerViewId();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initContent();
    }

    /**
     * Puts a new fragment for key into the container, in place of the one shown before.
     */
    public void loadContent(int key) {
        Fragment fragment = Fragment.instantiate(getActivity(), getFragmentClass(key).getName(),
                getFragmentArguments(key));
        getChildFragmentManager().beginTransaction()
                .replace(getContainerViewId(), fragment)
                .commitAllowingStateLoss();
    }
}
