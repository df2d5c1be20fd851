/*
 * Packages a handler call as a Runnable, so that running the task later hands the stored payload
 * to the stored handler.
 */
package dispatch;

import handlers.PayloadHandler;

import payloads.Payload;

public final class DispatchTask implements Runnable
{
	public final Payload argument;
	public final int mode;
	public final PayloadHandler target;

	public DispatchTask(PayloadHandler target, Payload argument, int mode)
	{
		this.mode = mode;
		this.target = target;
		this.argument = argument;
	}

	@Override
	public final void run()
	{
		// The switch has only a default branch, so every mode value leads to the same handle call.
		switch(this.mode)
		{
			default:
				this.target.handle(this.argument);
				return;
		}
	}
}
