/*
 * Length and append operations for a text builder; each append returns an Appendable so calls can
 * chain.
 */
package com.dorrenia.jrtf.impl;

public interface Appendable
{
	public int length( );
	public Appendable append( String str );
	public Appendable append( String str, int start, int end );
	public Appendable append( char c );
	public Appendable append( int i );
	public Appendable append( Object o );
	public Appendable append( Appendable other );
}
