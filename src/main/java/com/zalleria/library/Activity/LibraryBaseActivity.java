package com.zalleria.library.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * An activity that shows fragments in one container: the subclass names the fragment for an id,
 * its arguments and the container, and shows the first one from initContainer.
 */
public abstract class LibraryBaseActivity extends SPIBaseActivity {

    /**
     * Called once the subclass's onCreate has set the layout, to show the first fragment.
     */
    protected abstract void initContainer();

    protected abstract Class<? extends Fragment> getFragmentClass(int id);

    protected abstract Bundle getFragmentArgs(int id);

    protected abstract int getContainerId();

    /**
     * True keeps the fragment of id: shown again, it stays (re-attached if another was shown)
     * instead of being replaced by a new one.
     */
    protected boolean keepFragment(int id) {
        return false;
    }

    /**
     * Called with the fragment that showFragment has just put in the container.
     */
    public void onFragmentAttached(Fragment fragment, int id) {
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initContainer();
    }

    /**
     * Shows the fragment of id in the container; the fragment shown before is detached.
     */
    public void showFragment(int id) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        String tag = "fragment_" + id;
        Fragment current = fm.findFragmentById(getContainerId());
        Fragment fragment = fm.findFragmentByTag(tag);
        if (current != null && current != fragment) {
            ft.detach(current);
        }
        if (fragment != null && keepFragment(id)) {
            ft.attach(fragment);
        } else {
            if (fragment != null) {
                ft.remove(fragment);
            }
            fragment = Fragment.instantiate(this, getFragmentClass(id).getName(), getFragmentArgs(id));
            ft.add(getContainerId(), fragment, tag);
        }
        ft.commitNowAllowingStateLoss();
        onFragmentAttached(fragment, id);
    }
}
