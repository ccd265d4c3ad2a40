/*
 * Builds an RTF document with one section of two paragraphs, renders it into the library's own
 * StringBuilder, then writes that text to a file and prints done.
 */
package ro.belsanor;

import com.dorrenia.jrtf.Rtf;
import com.dorrenia.jrtf.RtfPara;
import com.dorrenia.jrtf.RtfText;

import java.io.FileWriter;
import java.io.IOException;

public class TestJRTF1_3
{	
	public static void main( String[] args ) throws IOException
	{
		com.dorrenia.jrtf.impl.StringBuilder buffer = new com.dorrenia.jrtf.impl.StringBuilder( ); 
		
		Rtf rtf = Rtf.rtf( );
		// The second paragraph takes an Object array that mixes plain strings with RtfText pieces.
		rtf.section( new RtfPara[] { RtfPara.p("first paragraph"), 
				RtfPara.p( new Object[] {	RtfText.tab( ),
							" second par ",
							RtfText.bold("with something in bold"),
							RtfText.text( " and " ),
							RtfText.italic( RtfText.underline( "italic underline" )),
							RtfText.lineBreak( ),
							RtfText.tab( ),
							RtfText.bullet( ),
							RtfText.dottedUnderline( " dog" ),
							RtfText.lineBreak( ),
							RtfText.tab( ),
							RtfText.bullet( ),
							" cat",
							RtfText.lineBreak( ) } ) }
				);		
				
		// The buffer is passed as the output target; the file receives only its final toString
		// text.
		rtf.out( buffer );
		
		FileWriter fw = new FileWriter( "c:/1.3 out.rtf" );
		fw.write( buffer.toString( ) );
		fw.close( );
		
		System.out.println( "done" );		
	}
}
