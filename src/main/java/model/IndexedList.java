/*
 * Wraps a copy of a list together with an int key. Equality and hashing use only the list, so two
 * instances with different keys but equal items count as equal.
 */
package model;

import java.util.ArrayList;

public final class IndexedList
{
	public final ArrayList items;
	public final int key;

	public IndexedList(int key, ArrayList items)
	{
		// The copy means later changes to the caller's list do not reach this object.
		this.items = new ArrayList(items);
		this.key = key;
	}

	public final boolean equals(Object obj)
	{
		if(obj instanceof IndexedList == false)
		{
			return false;
		}
		else
		{
			IndexedList hash = (IndexedList) obj;
			return this.items.equals(hash.items);
		}
	}

	public final int hashCode()
	{
		// The key is left out of the hash on purpose, which keeps it consistent with equals.
		return this.items.hashCode() ^ Boolean.FALSE.hashCode();
	}

	public final String toString()
	{
		return "{ " + this.items + " }";
	}
}
