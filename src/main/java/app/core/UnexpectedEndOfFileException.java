/*
 * An IOException with a fixed message, for a read that stops early at end of file.
 */
package app.core;

import java.io.IOException;

/**
 * 读取时意外到达文件末尾
 */
public final class UnexpectedEndOfFileException extends IOException
{
	/**
	 * 用默认消息构造一个新的 {@link UnexpectedEndOfFileException}
	 */
	public UnexpectedEndOfFileException()
	{
		super( "Unexpectedly reached end of a file" );
	}
}
