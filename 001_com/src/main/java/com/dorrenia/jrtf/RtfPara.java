package com.dorrenia.jrtf;

import com.dorrenia.jrtf.impl.Appendable;

/**
 * One paragraph; its items are RtfText pieces or objects written as escaped text.
 */
public class RtfPara
{
	private Object[] items;

	private RtfPara( Object[] items )
	{
		this.items = items;
	}

	public static RtfPara p( Object... items )
	{
		return new RtfPara( items );
	}

	void out( Appendable out )
	{
		out.append( "{\\pard " );
		RtfText.outItems( items, out );
		out.append( "\\par}\n" );
	}
}
