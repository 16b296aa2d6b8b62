package app.core;

import java.util.Random;

import kotlin.random.AbstractPlatformRandom;

public final class RandomProvider extends AbstractPlatformRandom
{
	/**
	 * Gives each thread its own Random.
	 */
	public final ThreadLocalFactory randomHolder = new ThreadLocalFactory(1);

	/**
	 * 从 randomHolder 取得 {@link Random}
	 *
	 * @return 取得的 {@link Random}
	 */
	@Override
	public Random getImpl()
	{
		return (Random) randomHolder.get();
	}
}
