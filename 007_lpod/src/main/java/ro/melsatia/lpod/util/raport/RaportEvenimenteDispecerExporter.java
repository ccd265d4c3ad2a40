/*
 * Renders a list of RaportOdRow records as an RTF document and writes it to a file. A bold title
 * paragraph comes first, then one paragraph per row holding location, date, description, the
 * optional Defect, Semnalizari and Observatii lines, interrupted power and duration. A null or
 * empty list yields a single placeholder paragraph instead. All paragraphs are collected, placed
 * in one section, rendered to a buffer and written in one go.
 */
package ro.melsatia.lpod.util.raport;

import com.dorrenia.jrtf.Rtf;
import com.dorrenia.jrtf.RtfPara;
import com.dorrenia.jrtf.RtfText;

import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.types.RaportOdRow;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.StringUtils;

public class RaportEvenimenteDispecerExporter
{
	private String title;

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Elements are cast to RaportOdRow, so an element of any other type throws ClassCastException.
	 */
	public void exportToRtf(List list, String filePath) throws IOException
	{
		List<RtfPara> rtfParas = new LinkedList<RtfPara>();

		rtfParas.add(RtfPara.p(RtfText.tab(), RtfText.bold(title), RtfText.lineBreak(), RtfText.lineBreak()));

		if ((list != null) && (list.size() != 0))
		{
			for (int i = 0; i < list.size(); i++)
			{
				RaportOdRow row = (RaportOdRow) list.get(i);

				// -1.0 is the default given to getDoubleValue. Below, a -1 result prints the raw
				// getPi() value in kW; otherwise the value is shown in MW, for example 2500 kW
				// becomes 2.5 MW.
				double piKw = ObjectUtils.getDoubleValue(row.getPi(), -1.0);
				// 1000 kW = 1 MW
				double pi = piKw / 1000;

				// Duration is taken in minutes and split into hours and remainder: 135 prints "2
				// ore 15 minute", and under 60 the hours part is omitted.
				long durataOre = row.getDurataEveniment() / 60;
				long durataMinute = row.getDurataEveniment() % 60;

				// Optional lines pass an empty RtfText when their field is empty, so the paragraph
				// keeps one fixed argument list.
				rtfParas.add(RtfPara.p(
					RtfText.bold(row.getLocatie() + " EVENIMENT: " + AppConstants.format(row.getDataEveniment())),
					RtfText.lineBreak(),
					RtfText.lineBreak(),

					RtfText.text(getNullSafe(row.getDenLocatie()) + (StringUtils.isZeroLength(row.getDenLocatie2())?"":(", " + row.getDenLocatie2()))),
					RtfText.lineBreak(),
					RtfText.text(getNullSafe(row.getDescriereEveniment())),
					RtfText.lineBreak(),

					!StringUtils.isZeroLength(row.getDefect())?RtfText.text("Defect: ", row.getDefect(), RtfText.lineBreak()):RtfText.text(""),
					!StringUtils.isZeroLength(row.getSemnalizari())?RtfText.text("Semnalizari: ", row.getSemnalizari(), RtfText.lineBreak()):RtfText.text(""),

					"P.intrerupta = " + (piKw != -1 ? AppConstants.format2(pi) + " MW" : (row.getPi() + " kW (conform fisa)")) + "     t = " + (durataOre > 0?durataOre + " ore ":"") + durataMinute + " minute",
					RtfText.lineBreak(),

					!StringUtils.isZeroLength(row.getObservatii())?RtfText.text("Observatii: ", row.getObservatii(), RtfText.lineBreak()):RtfText.text(""),
					RtfText.lineBreak(),
					RtfText.lineBreak()
				));
			}
		}
		else
		{
			rtfParas.add(RtfPara.p("Fara evenimente ... "));
		}

		com.dorrenia.jrtf.impl.StringBuilder buffer = new com.dorrenia.jrtf.impl.StringBuilder();
		Rtf rtf = Rtf.rtf();

		rtf.section( rtfParas.toArray(new RtfPara[rtfParas.size()]) );
		rtf.out(buffer);

		// Creates or overwrites the file at filePath with the rendered text, using the platform
		// default charset.
		FileWriter fw = new FileWriter(filePath);
		fw.write(buffer.toString());
		fw.close();
	}

	private String getNullSafe(String str)
	{
		return str != null?str:"";
	}
}
