/*
 * A mutable, serializable int holder whose toString prints the bare value, e.g. "42".
 */
package app.core;

import java.io.Serializable;

/**
 * MutableInt表示可变整数值
 *
 */

public final class MutableInt implements Serializable
{
	public int value;

	@Override
	public String toString()
	{
		return String.valueOf(this.value);
	}
}
