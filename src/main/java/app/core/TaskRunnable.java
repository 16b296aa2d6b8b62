/*
 * Runs one of two jobs chosen by kind: kind 0 calls payload as a Callable, swallowing any
 * exception, and posts the result with the callback in extra to the Handler in target; kind 1
 * hands both notifications to the host's listener.
 */
package app.core;

import android.app.Notification;
import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.function.Consumer;

/**
 * 类型 0：调用 payload 并把结果投递到 Handler；其他类型：把两个通知转交给 NotificationHost
 */
public final class TaskRunnable implements Runnable
{

	@Override
	public void run()
	{
		switch(kind)
		{
			case 0:
				Object result = null;
				try
				{
					result = ((Callable) payload).call();
				} catch(Exception ignored)
				{
				}

				Consumer callback = (Consumer) extra;
				((Handler) target).post(new ResultDelivery(callback, result, 6, false));
				break;
			default:
				NotificationHost host = (NotificationHost) target;
				host.listener.onUpdate((Notification) payload, (Notification) extra);
				break;
		}
	}

	public final int kind;

	public Object target;

	public Object payload;

	public Object extra;

	/**
	 * Leaves target, payload and extra null; they must be set before run.
	 */
	public TaskRunnable()
	{
		kind = 0;
	}

	public TaskRunnable(NotificationHost host, Notification first, Notification second)
	{
		kind = 1;
		target = host;
		payload = first;
		extra = second;
	}
}
