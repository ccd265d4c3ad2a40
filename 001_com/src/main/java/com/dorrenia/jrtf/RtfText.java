package com.dorrenia.jrtf;

import com.dorrenia.jrtf.impl.Appendable;

/**
 * A piece of paragraph text: plain text, a formatted run (bold, italic, underline) or a single
 * control word (tab, line break, bullet). Items that are not RtfText are written as escaped text.
 */
public class RtfText
{
	private String control;
	private boolean group;
	private Object[] items;

	private RtfText( String control, boolean group, Object[] items )
	{
		this.control = control;
		this.group = group;
		this.items = items;
	}

	public static RtfText text( Object... items )
	{
		return new RtfText( "", false, items );
	}

	public static RtfText bold( String text )
	{
		return new RtfText( "\\b ", true, new Object[] { text } );
	}

	public static RtfText italic( RtfText text )
	{
		return new RtfText( "\\i ", true, new Object[] { text } );
	}

	public static RtfText underline( String text )
	{
		return new RtfText( "\\ul ", true, new Object[] { text } );
	}

	public static RtfText dottedUnderline( String text )
	{
		return new RtfText( "\\uld ", true, new Object[] { text } );
	}

	public static RtfText tab( )
	{
		return new RtfText( "\\tab ", false, new Object[ 0 ] );
	}

	public static RtfText lineBreak( )
	{
		return new RtfText( "\\line ", false, new Object[ 0 ] );
	}

	public static RtfText bullet( )
	{
		return new RtfText( "\\bullet ", false, new Object[ 0 ] );
	}

	void out( Appendable out )
	{
		if ( group )
			out.append( '{' );
		out.append( control );
		outItems( items, out );
		if ( group )
			out.append( '}' );
	}

	static void outItems( Object[] items, Appendable out )
	{
		for ( int i = 0; i < items.length; i++ )
		{
			if ( items[ i ] instanceof RtfText )
				( (RtfText) items[ i ] ).out( out );
			else
				escape( String.valueOf( items[ i ] ), out );
		}
	}

	/**
	 * Backslash and braces get a backslash; characters past 7-bit ASCII are written as \\uN? with
	 * N the signed 16-bit code. A line end of the text (\\n or \\r\\n) becomes a line break.
	 */
	static void escape( String text, Appendable out )
	{
		for ( int i = 0; i < text.length( ); i++ )
		{
			char c = text.charAt( i );
			if ( c == '\\' || c == '{' || c == '}' )
				out.append( '\\' ).append( c );
			else if ( c == '\n' )
				out.append( "\\line " );
			else if ( c == '\r' )
				continue;
			else if ( c > 127 )
				out.append( "\\u" ).append( (int) (short) c ).append( '?' );
			else
				out.append( c );
		}
	}
}
