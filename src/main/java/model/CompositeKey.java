/*
 * Immutable key made of two elements and a marker, with field-by-field equality and a hash that
 * accept null in any of the three fields.
 */
package model;

import elements.Element;
import elements.Marker;

import java.util.Objects;

public final class CompositeKey
{
	public final Element first;
	public final Element second;
	public final Marker third;

	public CompositeKey(Element first, Element second, Marker third)
	{
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	public final boolean equals(Object obj)
	{
		if(obj instanceof CompositeKey == false)
		{
			return false;
		}
		else
		{
			CompositeKey hash = (CompositeKey) obj;
			// Order matters here: (a, b, m) does not equal (b, a, m).
			return Objects.equals(this.first, hash.first) && Objects.equals(this.second, hash.second) && Objects.equals(this.third, hash.third);
		}
	}

	@Override
	public final int hashCode()
	{
		// XOR ignores order, so (a, b, m) and (b, a, m) share a hash even though equals tells them
		// apart, and when first equals second their hashes cancel, leaving only third's hash.
		return Objects.hashCode(this.first) ^ Objects.hashCode(this.second) ^ Objects.hashCode(this.third);
	}

	@Override
	public final String toString()
	{
		return "[ " + this.first + " , " + this.second + " : " + (this.third == null ? "null" : this.third.value) + " ]";
	}
}
