/*
 * Declares one close operation, which may fail with an IOException.
 */
package com.dorrenia.jrtf.impl;

import java.io.IOException;

public interface Closeable
{
	public void close( ) throws IOException;
}
