/*
 * Supplies ViewPager pages as fragments built from a PageInfoList. instantiateItem and destroyItem
 * both queue work on one shared transaction, which they create on first need, and finishUpdate
 * commits it and then clears the field so the next update starts a new one. itemIds records a weak
 * reference to each position's fragment. currentPrimary tracks the page whose menu and
 * user-visible hint are turned on.
 */
package pager;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a1_2;
import androidx.viewpager.widget.PagerAdapter;

import com.weldaren.app.MainActivity;

import fragments.FragmentTransactionHelper;

import java.lang.ref.WeakReference;

import search.ArraySearch;

import sparse.IntKeyedArray;
import sparse.Sentinels;

public final class PageAdapter extends PagerAdapter
{
	public final FragmentManager fragmentManager;
	public final PageInfoList items;
	/**
	 * Maps page position to a WeakReference of its fragment; it is sized from the item count when
	 * the adapter is built.
	 */
	public final IntKeyedArray itemIds;
	public BackStackRecord transaction = null;
	public Fragment currentPrimary = null;
	/**
	 * Set while finishUpdate commits, so a nested finishUpdate call skips the commit and only
	 * drops the transaction reference.
	 */
	public boolean updating;

	public PageAdapter(FragmentManager fragmentManager, PageInfoList items)
	{
		this.fragmentManager = fragmentManager;
		this.items = items;
		this.itemIds = new IntKeyedArray(items.size());
	}

	@Override
	public final void destroyItem(ViewGroup vg, int position, Object object)
	{
		// Forget the cached fragment reference for this position
		int index = ArraySearch.binarySearch(this.itemIds.keys, this.itemIds.size, position);

		// A negative result means the position was never recorded, so there is nothing to clear.
		if(index >= 0)
		{
			Object[] values = this.itemIds.values;
			Object deleted = Sentinels.DELETED;

			// The slot is marked with the DELETED sentinel rather than removed, and garbage is set
			// only when the slot actually changes.
			if(values[index] != deleted)
			{
				values[index] = deleted;
				this.itemIds.garbage = true;
			}
		}

		Fragment fragment = (Fragment) object;

		if(this.transaction == null)
		{
			this.transaction = FragmentTransactionHelper.beginTransaction(this.fragmentManager, this.fragmentManager);
		}

		this.transaction.getClass();
		FragmentManager fragmentManager = fragment.D;

		// Throws when the fragment's D value is set and is not the transaction's q, as the
		// exception message describes.
		if(fragmentManager != null && fragmentManager != this.transaction.q)
		{
			throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment " + fragment.toString() + " is already attached to a FragmentManager.");
		}
		else
		{
			this.transaction.b(new a1_2(fragment, 6));

			// Clearing this stops setPrimaryItem from later changing the flags of a fragment that
			// is being detached.
			if(fragment.equals(this.currentPrimary))
			{
				this.currentPrimary = null;
			}
		}
	}

	@Override
	public final void finishUpdate(ViewGroup container)
	{
		if(this.transaction != null)
		{
			if(this.updating == false)
			{
				try
				{
					this.updating = true;

					if(transaction.g)
					{
						throw new IllegalStateException("This transaction is already being added to the back stack");
					}

					this.transaction.h = false;
					transaction.q.y(transaction, true);
				}
				finally
				{
					this.updating = false;
				}
			}

			// Runs even when the commit was skipped, so each update cycle ends with no pending
			// transaction.
			this.transaction = null;
		}
	}

	@Override
	public final int getCount()
	{
		return this.items.size();
	}

	@Override
	public final CharSequence getPageTitle(int position)
	{
		PageInfo info = (PageInfo) this.items.get(position);
		return info.title;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position)
	{
		if(this.transaction == null)
		{
			this.transaction = FragmentTransactionHelper.beginTransaction(this.fragmentManager, this.fragmentManager);
		}

		long itemId = (long) position;
		// The tag combines container id and position, e.g. container id 5 and position 2 give
		// "android:switcher:5:2", and the same string is passed when a new fragment is added
		// below.
		Fragment existing = this.fragmentManager.B("android:switcher:" + container.getId() + ":" + itemId);
		Fragment thisfragment;
		BackStackRecord atx;

		if(existing != null)
		{
			atx = this.transaction;
			atx.getClass();
			atx.b(new a1_2(existing, 7));
			thisfragment = existing;
		}
		else
		{
			PageInfo info = (PageInfo) this.items.get(position);
			MainActivity act = this.items.activity;
			// The position is written into the shared args Bundle before instantiation, so the new
			// fragment can read which page it is.
			info.args.putInt("FragmentPagerItem:Position", position);
			thisfragment = Fragment.instantiate(act, info.className, info.args);
			atx = this.transaction;
			atx.f(container.getId(), thisfragment, "android:switcher:" + container.getId() + ":" + itemId, 1);
		}

		// Only the primary page keeps its menu and user-visible hint on; every other new or
		// reattached page starts with both off.
		if(thisfragment != this.currentPrimary)
		{
			thisfragment.setMenuVisibility(false);
			thisfragment.setUserVisibleHint(false);
		}

		WeakReference ref = new WeakReference(thisfragment);
		this.itemIds.put(position, ref);
		return thisfragment;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object)
	{
		return ((Fragment) object).getView() == view;
	}

	@Override
	public final void restoreState(Parcelable state, ClassLoader loader)
	{
	}

	@Override
	public final Parcelable saveState()
	{
		return null;
	}

	@Override
	public final void setPrimaryItem(ViewGroup container, int position, Object object)
	{
		Fragment fragment = (Fragment) object;
		// Switching pages turns the old primary's flags off before turning the new one's on, and
		// choosing the same fragment again does nothing.
		Fragment pCurrentPrimary = this.currentPrimary;

		if(fragment != pCurrentPrimary)
		{
			if(pCurrentPrimary != null)
			{
				pCurrentPrimary.setMenuVisibility(false);
				this.currentPrimary.setUserVisibleHint(false);
			}

			fragment.setMenuVisibility(true);
			fragment.setUserVisibleHint(true);
			this.currentPrimary = fragment;
		}
	}

	@Override
	public final void startUpdate(ViewGroup container)
	{
		// The view id is part of every fragment tag, so a container with id -1 (View.NO_ID) is
		// rejected before any page is built.
		if(container.getId() == -1)
		{
			throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
		}
	}
}
