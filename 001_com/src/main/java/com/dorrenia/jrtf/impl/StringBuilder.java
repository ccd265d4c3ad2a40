/*
 * Implements Appendable by forwarding every call to a wrapped StringBuffer, so its output matches
 * what StringBuffer produces; toString returns the text gathered so far.
 */
package com.dorrenia.jrtf.impl;

public class StringBuilder implements Appendable
{
	/**
	 * Created once in each constructor and never replaced; all reads and appends go through it.
	 */
	private StringBuffer buffer;

	public StringBuilder( )
	{
		buffer = new StringBuffer( );
	}

	public StringBuilder( int capacity )
	{
		buffer = new StringBuffer( capacity );
	}

	public StringBuilder( String initialValue )
	{
		buffer = new StringBuffer( initialValue );
	}

	public int length( )
	{
		return buffer.length( );
	}

	public char charAt( int index )
	{
		return buffer.charAt( index );
	}

	public String subSequence( int start, int end )
	{
		return buffer.substring( start, end );
	}

	public Appendable append( String str )
	{
		buffer.append( str );
		return this;
	}

	public Appendable append( int i )
	{
		buffer.append( i );
		return this;
	}

	public Appendable append( Object o )
	{
		buffer.append( o );
		return this;
	}

	/**
	 * Resolves to StringBuffer's Object overload, so the other builder's toString text is
	 * appended, and a null argument adds the four characters null.
	 */
	public Appendable append( Appendable other )
	{
		buffer.append( other );
		return this;
	}

	public StringBuilder append( StringBuilder sb )
	{
		buffer.append( sb );
		return this;
	}

	public Appendable append( String str, int start, int end )
	{
		// StringBuffer takes an offset and a length, not an end index
		buffer.append( str.toCharArray( ), start, end - start );
		return this;
	}

	public Appendable append( char c )
	{
		buffer.append( c );
		return this;
	}

	public String toString( )
	{
		return buffer.toString( );
	}		
}
