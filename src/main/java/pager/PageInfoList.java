/*
 * List of pages that also carries the activity PageAdapter uses to instantiate fragments.
 */
package pager;

import com.weldaren.app.MainActivity;

import java.util.ArrayList;

public final class PageInfoList extends ArrayList
{
	public final MainActivity activity;

	public PageInfoList(MainActivity activity)
	{
		this.activity = activity;
	}
}
