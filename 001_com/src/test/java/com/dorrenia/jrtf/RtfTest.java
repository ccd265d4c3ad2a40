/*
 * Each test builds a one-section document with Rtf and compares the full text it writes, from the
 * header to the closing brace. One test covers nested formatted runs and control words, and the
 * other covers escaping of braces, backslashes, non-ASCII characters and line ends.
 */
package com.dorrenia.jrtf;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.dorrenia.jrtf.impl.StringBuilder;

/**
 * Textul RTF scris de Rtf (exportul "Raport evenimente OD"): formatari, caractere de control, caractere speciale si
 * randurile textului.
 */
public class RtfTest
{
    /**
     * Puts all the given paragraphs into a single section, so the output holds one \sectd and no
     * \sect separator.
     */
    private static String out(RtfPara... paras)
    {
        StringBuilder buffer = new StringBuilder();
        Rtf.rtf().section(paras).out(buffer);
        return buffer.toString();
    }

    @Test
    public void formattedRunsAndControlWordsInOneParagraph()
    {
        String rtf = out(RtfPara.p(RtfText.tab(), RtfText.bold("Titlu"), RtfText.lineBreak(), "Linie ",
                RtfText.italic(RtfText.underline("subliniat")), RtfText.lineBreak(), RtfText.bullet(),
                RtfText.text("Defect: ", "izolator", RtfText.lineBreak())));

        assertEquals("{\\rtf1\\ansi\\deff0{\\fonttbl{\\f0 Times New Roman;}}\n\\sectd\n"
                + "{\\pard \\tab {\\b Titlu}\\line Linie {\\i {\\ul subliniat}}\\line \\bullet Defect: izolator\\line \\par}\n"
                + "}", rtf);
    }

    @Test
    public void specialCharactersAreEscaped()
    {
        String rtf = out(RtfPara.p("a{b}c\\d"), RtfPara.p(RtfText.bold("Stație 1")), RtfPara.p("PSO\r\nPHM\nRAR"));

        assertEquals("{\\rtf1\\ansi\\deff0{\\fonttbl{\\f0 Times New Roman;}}\n\\sectd\n"
                + "{\\pard a\\{b\\}c\\\\d\\par}\n{\\pard {\\b Sta\\u539?ie 1}\\par}\n"
                + "{\\pard PSO\\line PHM\\line RAR\\par}\n}", rtf);
    }
}
