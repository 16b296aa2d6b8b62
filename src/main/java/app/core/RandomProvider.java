package app.core;

import java.util.Random;

public final class RandomProvider extends RandomSource
{
	/**
	 * Gives each thread its own Random.
	 */
	public final ThreadLocalHolder randomHolder = new ThreadLocalHolder(1);

	/**
	 * 从 randomHolder 取得 {@link Random}
	 *
	 * @return 取得的 {@link Random}
	 */
	@Override
	public Random getRandom()
	{
		return (Random) randomHolder.get();
	}
}
