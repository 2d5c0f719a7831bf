package com.zalleria.library.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * A fragment with tabs, each a child fragment in one container. With setSaveFragmentTag(true)
 * each tab's fragment is kept and shown again; otherwise a tab gets a new fragment each time.
 */
public abstract class GroupFragment extends BaseFragment {

    private boolean keepTabs;

    /**
     * Called once the view is made, to show the tab to start with.
     */
    protected abstract void restoreCheckedTab();

    /**
     * Called with a tab's new fragment before it is added.
     */
    public abstract void bindChildFragment(Fragment fragment, int tabId);

    protected abstract Class<? extends Fragment> getFragmentClass(int tabId);

    protected abstract Bundle buildFragmentArgs(int tabId);

    protected abstract int getContainerId();

    @Override
    public void setSaveFragmentTag(boolean isSave) {
        super.setSaveFragmentTag(isSave);
        keepTabs = isSave;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        restoreCheckedTab();
    }

    public void showTab(int tabId) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        String tag = "tab_" + tabId;
        Fragment fragment = keepTabs ? fm.findFragmentByTag(tag) : null;
        if (fragment == null) {
            fragment = Fragment.instantiate(getActivity(), getFragmentClass(tabId).getName(),
                    buildFragmentArgs(tabId));
            bindChildFragment(fragment, tabId);
        }
        if (keepTabs) {
            for (Fragment f : fm.getFragments()) {
                if (f != fragment && f.getId() == getContainerId()) {
                    ft.hide(f);
                }
            }
            if (fragment.isAdded()) {
                ft.show(fragment);
            } else {
                ft.add(getContainerId(), fragment, tag);
            }
        } else {
            ft.replace(getContainerId(), fragment, tag);
        }
        ft.commitNowAllowingStateLoss();
    }
}
