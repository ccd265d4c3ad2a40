package com.dorrenia.jrtf;

import java.util.ArrayList;
import java.util.List;

import com.dorrenia.jrtf.impl.Appendable;

/**
 * An RTF document made of sections of paragraphs; out writes it as one {\rtf1 ...} group.
 */
public class Rtf
{
	private List<RtfPara[]> sections = new ArrayList<RtfPara[]>( );

	public static Rtf rtf( )
	{
		return new Rtf( );
	}

	public Rtf section( RtfPara... paras )
	{
		sections.add( paras );
		return this;
	}

	public void out( Appendable out )
	{
		out.append( "{\\rtf1\\ansi\\deff0{\\fonttbl{\\f0 Times New Roman;}}\n" );
		for ( int s = 0; s < sections.size( ); s++ )
		{
			if ( s > 0 )
				out.append( "\\sect\n" );
			out.append( "\\sectd\n" );
			RtfPara[] paras = sections.get( s );
			for ( int i = 0; i < paras.length; i++ )
				paras[ i ].out( out );
		}
		out.append( "}" );
	}
}
