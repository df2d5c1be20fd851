/*
 * Lets one object serve as an OkHttp event listener factory and a Play services task continuation,
 * and both paths return the stored source object.
 */
package threading;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import okhttp3.Call;
import okhttp3.EventListener;

public final class ResultContinuation implements EventListener.Factory, SuccessContinuation
{
	public final Object source;

	public ResultContinuation(Object source)
    {
        this.source = source;
    }

	@Override
	public EventListener create(Call call)
	{
		// Every call gets the same source object, and the cast fails if source is not an
		// EventListener.
		return (EventListener) this.source;
	}

	@Override
	public Task then(Object result)
	{
		// The incoming result is ignored, and the returned task is already complete with source.
		return Tasks.forResult(this.source);
	}
}
