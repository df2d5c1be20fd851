/*
 * Holds the title, fragment class name and argument Bundle that PageAdapter uses to build and
 * label one page.
 */
package pager;

import android.os.Bundle;

public final class PageInfo
{
	public final CharSequence title;
	public final String className;
	public final Bundle args;

	public PageInfo(CharSequence title, String className, Bundle args)
	{
		this.title = title;
		this.className = className;
		this.args = args;
	}

	/** Creates a new PageInfo object with the data provided. */
	public static PageInfo create(Class fragmentClass, String title)
	{
		// The empty Bundle is filled later, when PageAdapter adds the page position under
		// "FragmentPagerItem:Position".
		Bundle bundle = new Bundle();
		return new PageInfo(title, fragmentClass.getName(), bundle);
	}
}
