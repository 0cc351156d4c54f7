/*
 * Pager adapter that gives each page a ColorPageFragment and keeps live fragments and saved
 * fragment states in lists indexed by page position. Between startUpdate and finishUpdate,
 * instantiateItem and destroyItem queue add and remove operations on one shared
 * FragmentTransaction, and finishUpdate commits it synchronously. A destroyed page keeps its saved
 * instance state, and a fragment later built at that position starts from it. saveState and
 * restoreState carry the states and the live fragments across a host state save, using the
 * "states" key and keys made of "f" plus the position.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public final class PageFragmentAdapter extends PagerAdapter
{
    public final FragmentManager fragmentManager;
    /**
     * Created lazily by instantiateItem or destroyItem and cleared by finishUpdate.
     */
    public FragmentTransaction transaction = null;
    /**
     * One slot per position, null where no state was saved.
     */
    public final ArrayList savedStates;
    /**
     * One slot per position, null for destroyed or never-created pages.
     */
    public final ArrayList fragments;
    public final ArrayList recycledFragments;
    public Fragment currentPrimary;
    /**
     * Stops a nested commit if finishUpdate is entered again while the commit runs.
     */
    public boolean inTransaction;
    /**
     * getCount returns this as callers set it; it starts at 0.
     */
    public int count;
    /**
     * Color resource id given to each newly built page.
     */
    public int pageColor;

    public PageFragmentAdapter(FragmentManager fragmentManager)
    {
        this.savedStates = new ArrayList();
        this.fragments = new ArrayList();
        this.currentPrimary = null;
        this.fragmentManager = fragmentManager;
        this.count = 0;
        this.recycledFragments = new ArrayList();
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object)
    {
        Fragment fragment = (Fragment) object;
        if (this.transaction == null) {
            this.transaction = this.fragmentManager.beginTransaction();
        }

        // Pad with nulls so that set(position) is in range: with size 2 and position 4, three
        // nulls are added.
        while (this.savedStates.size() <= position) {
            this.savedStates.add(null);
        }

        // State is saved only for a fragment still added to the manager; otherwise null is stored
        // so no stale state is restored.
        this.savedStates.set(position, fragment.isAdded() ? this.fragmentManager.saveFragmentInstanceState(fragment) : null);
        // Relies on instantiateItem having padded fragments up to this position.
        this.fragments.set(position, null);
        this.transaction.remove(fragment);
        // Cleared so that setPrimaryItem never changes flags on a removed fragment.
        if (fragment.equals(this.currentPrimary)) {
            this.currentPrimary = null;
        }

    }

    @Override
    public final void finishUpdate(ViewGroup container)
    {
        if(transaction != null)
        {
            if(!inTransaction)
            {
                try
                {
                    inTransaction = true;
                    // Runs the queued operations now, so the pages are attached when this returns;
                    // allowing state loss avoids an exception once the host state has been saved.
                    transaction.commitNowAllowingStateLoss();
                }
                finally
                {
                    inTransaction = false;
                }
            }
            // Dropped even when a commit was already running, so the next update starts a new
            // transaction.
            transaction = null;
        }
    }

    @Override
    public final int getCount()
    {
        return count;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position)
    {
        Fragment fragment;
        // A fragment already tracked at this position is returned as is, without touching the
        // transaction.
        if (fragments.size() > position) {
            fragment = (Fragment) fragments.get(position);
            if (fragment != null) {
                return fragment;
            }
        }

        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        fragment = null;
        // The test size - 1 >= position is the same bound as size > position.
        if (recycledFragments.size() - 1 >= position) {
            fragment = (ColorPageFragment) recycledFragments.get(position);
        }

        if (fragment == null) {
            ColorPageFragment fragment1 = new ColorPageFragment();
            fragment = fragment1;
            // pageColor goes only to newly built pages; recycled ones keep their own color.
            fragment1.backgroundColor = pageColor;

        }

        if(savedStates.size() > position)
        {
            Fragment.SavedState savedState;
            savedState = (Fragment.SavedState)savedStates.get(position);
            // The state must be set before the fragment is added, and it is the state kept by
            // destroyItem or restoreState.
            if(savedState != null)
                fragment.setInitialSavedState(savedState);
        }

        while(fragments.size() <= position) 
        {
            fragments.add(null);
        }

        // New pages start with menu and visibility hints off; setPrimaryItem turns them on for the
        // current page.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        fragments.set(position, fragment);
        // This only queues the add, which takes effect when finishUpdate commits.
        transaction.add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object)
    {
        // A fragment owns a pager child when that child is the fragment's root view.
        return ((Fragment)object).getView() == view;
    }

    @Override
    public final void restoreState(Parcelable parcelable, ClassLoader classloader)
    {
        if(parcelable != null)
        {
            Bundle bundle = (Bundle)parcelable;
            // The class loader must be set before the parcelable states are read.
            bundle.setClassLoader(classloader);
            Parcelable parcelables[] = bundle.getParcelableArray("states");
            // All tracking is rebuilt from the bundle, so earlier entries are dropped.
            savedStates.clear();
            fragments.clear();
            if(parcelables != null)
            {
                for(int i = 0; i < parcelables.length; i++)
                    savedStates.add((Fragment.SavedState)parcelables[i]);

            }
            Iterator iterator = bundle.keySet().iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                String s = (String)iterator.next();
                // saveState wrote these keys as "f" plus the position, so "f3" restores into index
                // 3.
                if(s.startsWith("f"))
                {
                    int j = Integer.parseInt(s.substring(1));
                    String uniqueId = bundle.getString(s);
                    Fragment fragment;
                    if(uniqueId == null)
                    {
                        fragment = null;
                    } else
                    {
                        // The manager resolves the stored id to a fragment; a missing fragment
                        // throws rather than leaving a silent gap.
                        fragment = fragmentManager.getFragment(bundle, s);
                        if(fragment == null)
                        {
                            // reports the missing fragment and throws
                            throw new IllegalStateException("Fragment no longer exists for key " + s + ": unique id " + uniqueId);
                        }
                    }
                    if(fragment != null)
                    {
                        // Pad with nulls up to index j before setting it.
                        for(; fragments.size() <= j; fragments.add(null));
                        fragment.setMenuVisibility(false);
                        fragments.set(j, fragment);
                    }
                }
            } while(true);
        }
    }

    @Override
    public final Parcelable saveState()
    {
        Bundle bundle = null;
        // The states array is written whenever the list has a slot, with null entries kept so that
        // indices still match positions.
        if(savedStates.size() > 0)
        {
            bundle = new Bundle();
            Fragment.SavedState states[] = new Fragment.SavedState[savedStates.size()];
            savedStates.toArray(states);
            bundle.putParcelableArray("states", states);
        }
        for(int i = 0; i < fragments.size(); i++)
        {
            Fragment fragment = (Fragment)fragments.get(i);
            // Only fragments still added to the manager can be stored by putFragment.
            if(fragment != null && fragment.isAdded())
            {
                if(bundle == null)
                    bundle = new Bundle();
                String s = "f" + i;
                fragmentManager.putFragment(bundle, s, fragment);
            }
        }

        // Null when there are no state slots and no added fragments.
        return bundle;
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object)
    {
        Fragment fragment = (Fragment)object;
        // The flags change only when the primary page changes, and the old page is hidden first.
        if(fragment != currentPrimary)
        {
            if(currentPrimary != null)
            {
                currentPrimary.setMenuVisibility(false);
                currentPrimary.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            currentPrimary = fragment;
        }
    }

    @Override
    public final void startUpdate(ViewGroup container)
    {
        // Transactions add pages by the container's id, so a container without one is rejected.
        if(container.getId() == View.NO_ID)
        {
            throw new IllegalStateException((new StringBuilder("ViewPager with adapter ")).append(this).append(" requires a view id").toString());
        } else
        {
            return;
        }
    }
}
