/*
 * Copies an Excel template into a new output workbook with the JXL library and fills its first
 * sheet from query result rows, writing one sheet row per scheduled interval of each work item.
 * begin opens the template and output, export fills the sheet, and end writes and closes; the
 * three fields carry that state between calls. For each input row, a list of intervals is built
 * from the main start and stop dates plus any extra "ILPR" intervals from the database. Every
 * interval gets its own row, which repeats the item's other columns with that interval's dates and
 * computed duration.
 */
package ro.melsatia.lpod.util.raport;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.LucrareProgramataAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Adresa;
import ro.melsatia.common.types.NivelTensiune;
import ro.melsatia.common.utils.IntervalLucrare;
import ro.melsatia.common.utils.LucrareProgramataUtils;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.lpod.obj.CategoriiInstalatii;

public class RaportLucrariProgramateExcelExporterNou {

    /**
     * Source template, kept open from begin until end closes it.
     */
    private Workbook template;
    /**
     * Writable copy created in begin at the output path; its cells reach disk only when end calls
     * write.
     */
    private WritableWorkbook _w;
    /**
     * First sheet of the copy, where export writes every cell; begin must run before export or the
     * sheet is null.
     */
    private WritableSheet sheet;

    /**
     * Opens the template file and creates the output workbook as a copy of it at outputPath;
     * BiffException signals a template JXL cannot read.
     */
    public void begin(String templatePath, String outputPath) throws BiffException, IOException {
        template = Workbook.getWorkbook(new File(templatePath));
        _w = Workbook.createWorkbook(new File(outputPath), template);
        sheet = _w.getSheet(0);
    }

    /**
     * Output rows start at sheet row 2 and advance through rowIndex once per interval, so an item
     * with two extra intervals takes three consecutive rows and the next item starts after them.
     * Each element must be an Object[] of at least 31 values in the order read below.
     */
    public void export(List matrix) throws WriteException, DatabaseException {
        int fr = 2;
        int rowIndex = 2;
        // A null or empty list adds no cells; end still writes the template copy.
        if (matrix == null || matrix.size() == 0)
            return;
        for (int i = 0; i < matrix.size(); i++) {
            // The ++index reads walk the array from position 0 for the id to 30 for the
            // interruption interval count, so any change to the query's column order shifts every
            // later field.
            Object[] row = (Object[]) matrix.get(i);
            int index = -1;
            long id = ObjectUtils.getLongValue(row[++index], 0);
            long numar = ObjectUtils.getLongValue(row[++index], 0);
            // Missing text for the visible columns becomes "-"; a non-String value here throws
            // ClassCastException.
            String s = ObjectUtils.getStringValue(row[++index] == null ? "-" : (String) row[index]);
            String c = ObjectUtils.getStringValue(row[++index] == null ? "-" : (String) row[index]);

            String nt = ObjectUtils.getStringValue(row[++index] == null ? "-" : (String) row[index]);
            String m = ObjectUtils.getStringValue(row[++index] == null ? "-" : (String) row[index]);
            
            // The location parts default to the empty string so the isZeroLength checks below skip
            // them.
            String a = ObjectUtils.getStringValue(row[++index] == null ? "" :(String) row[index]);
            String statie=ObjectUtils.getStringValue(row[++index] == null ? "" :(String) row[index]);
            String linie=ObjectUtils.getStringValue(row[++index] == null ? "" :(String) row[index]);
            String post=ObjectUtils.getStringValue(row[++index] == null ? "" :(String) row[index]);
            String trafo=ObjectUtils.getStringValue(row[++index] == null ? "" :(String) row[index]);
            String bobina=ObjectUtils.getStringValue(row[++index] == null ? "" :(String) row[index]);
            String celula=ObjectUtils.getStringValue(row[++index] == null ? "" :(String) row[index]);
            String bara=ObjectUtils.getStringValue(row[++index] == null ? "" :(String) row[index]);
            String der=ObjectUtils.getStringValue(row[++index] == null ? "" :(String) row[index]);
            
            String explicatii = ObjectUtils.getStringValue(row[++index] == null ? "" :(String) row[index]);
            
            // Category and installation codes default to -1 when missing and are cast to int for
            // the lookups below.
            long catInst = ObjectUtils.getLongValue(row[++index], -1);
            long inst = ObjectUtils.getLongValue(row[++index], -1);
            String denInst = ObjectUtils.getStringValue(row[++index] == null ? "-" : (String) row[index]);

            long ca_it = ObjectUtils.getLongValue(row[++index], 0);
            long ca_mt = ObjectUtils.getLongValue(row[++index], 0);
            long ca_jt = ObjectUtils.getLongValue(row[++index], 0);
            
            // Dates are cast directly, so null stays null; the scheduled pair is guarded below,
            // while the interruption pair is passed to formatDataTime as is.
            Date dataProgrStart = (Date) row[++index];
            Date dataProgrStop = (Date) row[++index];
            long durataProgrTotal = ObjectUtils.getLongValue(row[++index], 0);
            Date dataIntrStart = (Date) row[++index];
            Date dataIntrStop = (Date) row[++index];
            long durataTotalaIntr = ObjectUtils.getLongValue(row[++index], 0);

            long countAdrese = ObjectUtils.getLongValue(row[++index], 0);
            long countIntervaleProgr = ObjectUtils.getLongValue(row[++index], 0);
            long countIntervaleIntrCons = ObjectUtils.getLongValue(row[++index], 0);

            // one output row per scheduled interval: the main one first, then the extra ones
            List ilp = new LinkedList();
            // The main interval is built from the row's scheduled dates; a null date becomes a
            // Timestamp at 0 milliseconds, and that row's duration is computed against that
            // instant.
            IntervalLucrare ilDefault = new IntervalLucrare();
            ilDefault.setDataStart(new Timestamp(dataProgrStart != null ? dataProgrStart.getTime() : 0));
            ilDefault.setDataStop(new Timestamp(dataProgrStop != null ? dataProgrStop.getTime() : 0));
            ilp.add(ilDefault);
            // The extra "ILPR" intervals are appended after the main one, so the main dates always
            // fill the item's first output row.
            if (countIntervaleProgr > 0) {
                List ilpSuplimentare = LucrareProgramataUtils.filterListaIntervaleByTip(
                        LucrareProgramataAccessDB.getIntervaleLucrare(id),
                        "ILPR");
                ilp.addAll(ilpSuplimentare);
            }
            
            // Each pass writes one complete sheet row for interval k, rebuilding every column so
            // the row is readable on its own.
            for(int k = 0; k < ilp.size(); k++) {
                IntervalLucrare il = (IntervalLucrare) ilp.get(k);
                
                // daca parte se ridica date JT -> inst
                // altfel compun stringbuffer cu denumiri instalatii
                index=-1;
                // Index is reset above so the first ++index writes column 0; the installation text
                // is rebuilt on every pass with the same result, since it depends only on the
                // input row.
                StringBuffer instalatiiAfectate = new StringBuffer();
                // instalatii afectate
                if (NivelTensiune.is(nt, "JT")) {
                    // For JT the text is category, comma, installation name, space and free-text
                    // name, e.g. lookups giving "Cat" and "Inst" with name "X" produce "Cat, Inst
                    // X".
                    instalatiiAfectate
                        .append(CategoriiInstalatii.Helper.getCategoriiInstalatie((int)catInst,"-"))
                        .append(", ").append(CategoriiInstalatii.Helper.getDenumireInstalatie((int)inst,"-"))
                        .append(' ').append(denInst);
                }
                else {
                    // Otherwise the first part is followed by each non-empty part after a comma,
                    // in the order statie, linie, post, bobina, trafo, bara, celula, der; e.g.
                    // a="A", statie="S", post="P" gives "A,S,P".
                    instalatiiAfectate.append(a);
                    if (!StringUtils.isZeroLength(statie))
                        instalatiiAfectate.append(',').append(statie);
                    if (!StringUtils.isZeroLength(linie))
                        instalatiiAfectate.append(',').append(linie);
                    if (!StringUtils.isZeroLength(post))
                        instalatiiAfectate.append(',').append(post);
                    if (!StringUtils.isZeroLength(bobina))
                        instalatiiAfectate.append(',').append(bobina);
                    if (!StringUtils.isZeroLength(trafo))
                        instalatiiAfectate.append(',').append(trafo);
                    if (!StringUtils.isZeroLength(bara))
                        instalatiiAfectate.append(',').append(bara);
                    if (!StringUtils.isZeroLength(celula))
                        instalatiiAfectate.append(',').append(celula);
                    if (!StringUtils.isZeroLength(der))
                        instalatiiAfectate.append(',').append(der);
                    // Explanations come last with the ",expl:" tag, e.g. "A,S,expl:text".
                    if (!StringUtils.isZeroLength(explicatii))
                        instalatiiAfectate.append(",expl:").append(explicatii);
                }
    
                // Columns 0 to 5 hold the number, the four text fields and the installation text.
                sheet.addCell(new jxl.write.Number(++index, rowIndex, numar));
                 
                sheet.addCell(new Label(++index, rowIndex, s));
                sheet.addCell(new Label(++index, rowIndex, c));
                sheet.addCell(new Label(++index, rowIndex, nt));
                sheet.addCell(new Label(++index, rowIndex, m));
                sheet.addCell(new Label(++index, rowIndex, instalatiiAfectate.toString()));
    
                // get and print adrese
                if ((NivelTensiune.is(nt, "JT") || NivelTensiune.is(nt,
                        "MT"))
                        && countAdrese > 0) {
                    // Addresses are queried on every pass, so an item with n extra intervals
                    // queries them n + 1 times. Every branch writes exactly one cell, keeping the
                    // later columns in place.
                    List adrese = LucrareProgramataAccessDB.getAdreseLucrare(id);
                    if (adrese != null && adrese.size() > 0) {
                        StringBuffer localizareGeo = new StringBuffer();
                        // Each address becomes "locality type street " plus "nr. N " and "bl. B"
                        // when present, with a comma between addresses and none after the last.
                        for (int j = 0; j < adrese.size(); j++) {
                            Adresa adresa = (Adresa) adrese.get(j);
                            localizareGeo.append(adresa.getLocalitate()).append(' ');
                            localizareGeo.append(adresa.getTipArtera()).append(' ');
                            localizareGeo.append(adresa.getDenStrada()).append(' ');
                            if(!StringUtils.isZeroLength(adresa.getNr()))
                                localizareGeo.append("nr. ").append(adresa.getNr()).append(' ');
                            if(!StringUtils.isZeroLength(adresa.getBloc()))
                                localizareGeo.append("bl. ").append(adresa.getBloc());
                            if (j < adrese.size() - 1)
                                localizareGeo.append(',');
                        }
                        
                        // A single space is written when nothing was built.
                        sheet.addCell(new Label(++index,rowIndex,localizareGeo.length() == 0 ? " " : localizareGeo.toString()));
                    } else {
                        sheet.addCell(new Label(++index,rowIndex, " "));
                    }
                } else {
                    sheet.addCell(new Label(++index,rowIndex, " "));
                }
                
                // Columns 7 to 9 hold the three count values as numeric cells.
                sheet.addCell(new jxl.write.Number(++index, rowIndex, ca_it));
                sheet.addCell(new jxl.write.Number(++index, rowIndex, ca_mt));
                sheet.addCell(new jxl.write.Number(++index, rowIndex, ca_jt));
    
                // date programate
                sheet.addCell(new Label(++index, rowIndex, AppConstants.formatDataTime(il.getDataStart())));
                // Columns 10 and 11 show only this interval's start and stop, not the stacked
                // list.
                sheet.addCell(new Label(++index, rowIndex, AppConstants.formatDataTime(il.getDataStop())));
                
                // The duration comes from this interval alone: stop minus start in milliseconds
                // divided by 60000 gives minutes, e.g. 08:00 to 10:30 gives 150 and the cell "2h
                // 30'".
                long durataProgr = (il.getDataStop().getTime()-il.getDataStart().getTime()) / (1000 * 60);
                sheet.addCell(new Label(++index, rowIndex,
                        durataProgr / 60 + "h " + durataProgr % 60 + '\''));
    
    
                // date intreruperi consumatori
                if (countIntervaleIntrCons > 0) {
                    // Interruption intervals of type "II" are fetched again on each pass and
                    // stacked under the main interruption dates, so every output row of the item
                    // repeats the same values in columns 13 and 14.
                    List ilp_ = LucrareProgramataUtils.filterListaIntervaleByTip(
                            LucrareProgramataAccessDB.getIntervaleLucrare(id),
                            "II");
                    String br = "\r";
                    StringBuffer buffer1 = new StringBuffer(AppConstants.formatDataTime(dataIntrStart)).append(br);
                    StringBuffer buffer2 = new StringBuffer(AppConstants.formatDataTime(dataIntrStop)).append(br);
                    for (int j = 0; j < ilp_.size(); j++) {
                        IntervalLucrare intervalLucrare = (IntervalLucrare) ilp_.get(j);
    
                        // The separator goes before every interval after the first, so no carriage
                        // return follows the last one.
                        if (j > 0) {
                            buffer1.append(br);
                            buffer2.append(br);
                        }
    
                        buffer1.append(AppConstants.formatDataTime(intervalLucrare.getDataStart()));
                        buffer2.append(AppConstants.formatDataTime(intervalLucrare.getDataStop()));
                    }
                    sheet.addCell(new Label(++index, rowIndex, buffer1.toString()));
                    sheet.addCell(new Label(++index, rowIndex, buffer2.toString()));
                }
                else
                {
                    // Without extra interruption intervals only the main dates are written.
                    sheet.addCell(new Label(++index, rowIndex, AppConstants.formatDataTime(dataIntrStart)));
                    sheet.addCell(new Label(++index, rowIndex, AppConstants.formatDataTime(dataIntrStop)));
                }
                // Column 15 repeats the item's total interruption duration on each of its rows,
                // split into hours and minutes, e.g. 135 becomes "2h 15'".
                sheet.addCell(new Label(++index, rowIndex, 
                        durataTotalaIntr / 60 + "h " + durataTotalaIntr % 60 + '\''));
                
                // Advancing here, after the last cell, gives the next interval or the next item a
                // fresh row.
                rowIndex++;
            }
        } // for i
    }

    /**
     * Closes the template, then writes and closes the output; call it once after export.
     */
    public void end() throws IOException, WriteException {
        template.close();
        try {
            _w.write();
        } finally {
            // Closing in finally releases the output file even when write throws.
            _w.close();
        }
    }
}
