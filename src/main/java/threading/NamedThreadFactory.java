/*
 * Creates threads that all get the same configured name and daemon setting; newThread returns each
 * thread without starting it.
 */
package threading;

import java.util.concurrent.ThreadFactory;

import okhttp3.internal.Util;

public final class NamedThreadFactory implements ThreadFactory
{
	public final String name;
	public final boolean daemon;

	public NamedThreadFactory(String name, boolean daemon)
	{
		this.name = name;
		this.daemon = daemon;
	}

	@Override
	public final Thread newThread(Runnable runnable)
	{
		byte[] arr = Util.EMPTY_BYTE_ARRAY;
		String s = this.name;
		Thread res = new Thread(runnable, s);
		// With daemon set to true, these threads do not keep the JVM running once all non-daemon
		// threads have finished.
		res.setDaemon(this.daemon);
		return res;
	}
}
