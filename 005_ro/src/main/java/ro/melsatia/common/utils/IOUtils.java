package ro.melsatia.common.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils
{
	/**
	 * Copiaza datele din stream-ul de intrare in stream-ul ce iesire, in mod binar
	 * 
	 * @param is 
	 * @param os
	 * @throws IOException Problema citire date
	 */
    public static void copy(InputStream is, OutputStream os) throws IOException
    {
    	// Copies one byte per read until end of stream. Neither stream is flushed or closed, so
    	// the caller owns both.
    	int nextChar;
        while((nextChar = is.read()) != -1) {
        	os.write(nextChar);
        }
    }
}
