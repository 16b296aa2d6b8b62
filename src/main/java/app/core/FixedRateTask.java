package app.core;

import io.reactivex.internal.disposables.SequentialDisposable;

import java.util.concurrent.TimeUnit;

/**
 * 以固定速率重复执行任务，每次执行后重新调度下一次
 */
public final class FixedRateTask implements Runnable
{
	public final io.reactivex.Scheduler.Worker scheduler;
	public final Runnable task;
	public final SequentialDisposable cancel;
	public final long period;
	/**
	 * startOffset anchors the schedule, so the next run is at period*executions+startOffset.
	 */
	public long startOffset, executions, lastRun;

	public FixedRateTask( io.reactivex.Scheduler.Worker scheduler, long startOffset, Runnable task, long lastRun, SequentialDisposable cancel,
	               long period )
	{
		this.scheduler = scheduler;
		this.task = task;
		this.cancel = cancel;
		this.period = period;
		this.lastRun = lastRun;
		this.startOffset = startOffset;
	}

	@Override
	public void run()
	{
		task.run();

		// Reschedule shall always be the last action of execution cycle
		// in order to ensure executed task and its completion time
		// could be strictly ordered in sequence
		if( ! cancel.isDisposed() )
		{
			final TimeUnit unit = TimeUnit.NANOSECONDS;
			// Wall-clock milliseconds converted to nanoseconds to match lastRun and period.
			final long now = unit.convert( System.currentTimeMillis(), TimeUnit.MILLISECONDS );
			final long toleranceNanos = io.reactivex.Scheduler.clockDriftTolerance();
			long firstRun;

			// If this run fired near its expected slot, the original grid is kept so the timing
			// does not drift. Otherwise the grid is re-anchored at now+period. For example, period
			// 10 and startOffset 5 with 2 runs done put the next run at 35.
			if( lastRun - toleranceNanos <= now && now < lastRun + period + toleranceNanos )
			{
				firstRun = period * ++ executions + startOffset;
			}
			else
			{
				firstRun = now + period;
				startOffset = firstRun - period * ++ executions;
			}

			lastRun = now;
			// Cancelling through the SequentialDisposable always targets the most recently scheduled run.
			cancel.replace( scheduler.schedule( this, firstRun - now, unit ) );
		}
	}
}
