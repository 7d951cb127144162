/*
 * Switches one container between fragments so that one is shown at a time. Classes passed to the
 * constructor are registered under their simple names. showFragment takes such a name as a tag and
 * hides the fragment recorded in currentTag. It then shows the fragment that already holds the
 * tag, or creates one from its class and adds it under that tag. currentTag is also read by the
 * hide, restore and back-press methods and by LifecycleCleaner, which the constructor registers on
 * the owner.
 */
package com.valvodex.modular.manager;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import com.valvodex.modular.R;
import com.valvodex.modular.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public class FragmentController {

    public FragmentManager fragmentManager;
    public int containerId = -1;

    /**
     * Keyed by Class.getSimpleName(); when two listed classes share a simple name, only the one
     * listed last is kept.
     */
    public HashMap<String , Class<? extends Fragment>> fragmentClasses = new HashMap<>();

    /**
     * 当前所在的fragment tag
     */
    public final AtomicReference<String> currentTag = new AtomicReference<>("");

    public FragmentController(FragmentManager fragmentManager , ArrayList<Class<? extends Fragment>> fragmentClassList , LifecycleOwner owner) {
        // With a null manager the constructor returns early: no classes are registered,
        // containerId stays -1 and no lifecycle observer is added.
        if (fragmentManager == null) {
            Log.d("FragmentController" , "FragmentManager is null or FragmentClassList is null");
            return;
        }
        this.fragmentManager = fragmentManager;
        if (fragmentClassList.size() > 0) {
            for (Class<? extends Fragment> fragmentClass : fragmentClassList) {
                this.fragmentClasses.put(fragmentClass.getSimpleName() , fragmentClass);
            }
        }
        // 这里可以自己配置
        containerId = R.id.container_fl_main;

        //监听宿主的生命周期
        LifecycleCleaner cleaner = new LifecycleCleaner(this , owner);
        owner.getLifecycle().addObserver(cleaner);
    }

    /**
     * Hides the fragment tagged currentTag in its own committed transaction and leaves currentTag
     * as it is, so restoreCurrentFragment can show it again; does nothing when no fragment has
     * that tag.
     */
    public final void hideCurrentFragment() {
        Fragment currentShow = fragmentManager.findFragmentByTag(currentTag.get());
        if (currentShow != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(currentShow);
            transaction.commit();
        }
    }

    /**
     * Shows again the fragment that hideCurrentFragment hid.
     */
    public final void restoreCurrentFragment() {
        Fragment currentShow = fragmentManager.findFragmentByTag(currentTag.get());
        if (currentShow != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.show(currentShow);
            transaction.commit();
        }
    }

    /**
     * Hands a back press to the shown fragment; false when it does not handle it.
     */
    public final boolean onBackPressed() {
        Fragment currentShow = fragmentManager.findFragmentByTag(currentTag.get());
        if (currentShow instanceof BaseFragment) {
            return ((BaseFragment<?>) currentShow).onBackPressed();
        }
        return false;
    }

    public final void showFragment(String tag) {
        // Asking for the tag already shown does nothing, so no hide or show transaction runs.
        if (currentTag.get().equals(tag)) {
            return;
        }
        hideCurrentFragment();

        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        Fragment background = fragmentManager.findFragmentByTag(tag);

        if(null == background) {
            Log.d("FragmentController" , "当前fragment需要创建:" + tag);
            // An unregistered tag adds nothing, and the fragment hidden above stays hidden.
            Class<? extends Fragment> fragmentClass = fragmentClasses.get(tag);
            if (fragmentClass != null) {
                try {
                    // Needs a public no-arg constructor. On failure the exception is printed,
                    // currentTag is kept and the previous fragment is shown again.
                    Fragment fragmentCreateByClass = fragmentClass.newInstance();
                    if (containerId == -1) {
                        // Reached only if containerId was set back to -1: the fragment is added
                        // with container id 0, that is with no view container, and currentTag is
                        // not updated.
                        beginTransaction.add(0, fragmentCreateByClass, tag);
                    } else {
                        beginTransaction.add(containerId, fragmentCreateByClass, tag);
                        beginTransaction.show(fragmentCreateByClass);
                        currentTag.set(tag);
                    }
                    beginTransaction.commit();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    restoreCurrentFragment();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                    restoreCurrentFragment();
                }
            }
        } else {
            Log.d("FragmentController" , "当前fragment不需要创建，直接展示, isHidden: " + background.isHidden());
            // An existing fragment is shown and recorded as current even when the commit below
            // throws; the failure is only logged.
            beginTransaction.show(background);
            currentTag.set(tag);
            try {
                beginTransaction.commit();
            } catch (Exception e) {
                Log.d("FragmentController" , "commit error " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    public interface ClickLogic {
    }

    public interface FragmentChangeListener {
    }
}
