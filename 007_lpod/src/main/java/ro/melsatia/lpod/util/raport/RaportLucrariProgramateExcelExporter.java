/*
 * Copies an Excel template into a new output workbook and fills its first sheet with one row per
 * scheduled work item, using the JXL library. Callers must call begin to open the template and
 * create the output, then export with the query result rows, then end to write and close the file.
 * The three fields carry the open workbooks and the target sheet between these calls. Each input
 * row is a fixed-position Object array whose values are formatted into sixteen columns. Addresses
 * and extra time intervals are fetched from the database per work item.
 */
package ro.melsatia.lpod.util.raport;

import java.io.File;
import java.io.IOException;
import java.util.Date;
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

public class RaportLucrariProgramateExcelExporter {

    /**
     * Source template, kept open from begin until end closes it.
     */
    private Workbook template;
    /**
     * Writable copy created in begin at the output path; nothing reaches disk until end calls
     * write.
     */
    private WritableWorkbook _w;
    /**
     * First sheet of the copy, where export writes every cell, so begin must run first or export
     * fails on a null sheet.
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
     * Writes one sheet row per element of matrix, at sheet row i + 2, so the first two template
     * rows stay untouched. Each element must be an Object[] of at least 31 values in the order
     * read below; a shorter array throws ArrayIndexOutOfBoundsException, and a DatabaseException
     * midway leaves earlier rows already added.
     */
    public void export(List matrix) throws WriteException, DatabaseException {
        int fr = 2;
        int rowIndex = 2;
        // A null or empty list adds no cells; end still writes the template copy.
        if (matrix == null || matrix.size() == 0)
            return;
        for (int i = 0; i < matrix.size(); i++) {
            // The ++index reads walk the array from position 0 for the id to 30 for the
            // interruption interval count, so adding or removing a query column shifts every later
            // field.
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
            
            // The location parts default to the empty string instead, so the isZeroLength checks
            // below skip them.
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
            
            // Dates are cast directly, so a null stays null and reaches
            // AppConstants.formatDataTime unchanged.
            Date dataProgrStart = (Date) row[++index];
            Date dataProgrStop = (Date) row[++index];
            long durataProgr = ObjectUtils.getLongValue(row[++index], 0);
            Date dataIntrStart = (Date) row[++index];
            Date dataIntrStop = (Date) row[++index];
            long durataIntr = ObjectUtils.getLongValue(row[++index], 0);

            long countAdrese = ObjectUtils.getLongValue(row[++index], 0);
            long countIntervaleProgr = ObjectUtils.getLongValue(row[++index], 0);
            long countIntervaleIntrCons = ObjectUtils.getLongValue(row[++index], 0);

            // daca parte se ridica date JT -> inst
            // altfel compun stringbuffer cu denumiri instalatii
            index=-1;
            // From here index is reused as the sheet column counter; the reset to -1 makes the
            // first ++index write column 0.
            StringBuffer instalatiiAfectate = new StringBuffer();
            // instalatii afectate
            if (NivelTensiune.is(nt, "JT")) {
                // For JT the text is category, comma, installation name, space and free-text name,
                // e.g. lookups giving "Cat" and "Inst" with name "X" produce "Cat, Inst X".
                instalatiiAfectate
                    .append(CategoriiInstalatii.Helper.getCategoriiInstalatie((int)catInst,"-"))
                    .append(", ").append(CategoriiInstalatii.Helper.getDenumireInstalatie((int)inst,"-"))
                    .append(' ').append(denInst);
            }
            else {
                // Otherwise the first part is followed by each non-empty part after a comma, in
                // the order statie, linie, post, bobina, trafo, bara, celula, der; e.g. a="A",
                // statie="S", post="P" gives "A,S,P".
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
            sheet.addCell(new jxl.write.Number(++index, i + 2, numar));
             
            sheet.addCell(new Label(++index, i + 2, s));
            sheet.addCell(new Label(++index, i + 2, c));
            sheet.addCell(new Label(++index, i + 2, nt));
            sheet.addCell(new Label(++index, i + 2, m));
            sheet.addCell(new Label(++index, i + 2, instalatiiAfectate.toString()));

            // get and print adrese
            if ((NivelTensiune.is(nt, "JT") || NivelTensiune.is(nt,
                    "MT"))
                    && countAdrese > 0) {
                // Addresses are fetched only for JT or MT work with a positive address count;
                // every branch writes exactly one cell, so the later columns keep their positions.
                List adrese = LucrareProgramataAccessDB.getAdreseLucrare(id);
                if (adrese != null && adrese.size() > 0) {
                    StringBuffer localizareGeo = new StringBuffer();
                    // Each address becomes "locality type street " plus "nr. N " and "bl. B" when
                    // present, with a comma between addresses and none after the last.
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
                    sheet.addCell(new Label(++index,i+2,localizareGeo.length() == 0 ? " " : localizareGeo.toString()));
                } else {
                    sheet.addCell(new Label(++index,i+2, " "));
                }
            } else {
                sheet.addCell(new Label(++index,i+2, " "));
            }
            
            // Columns 7 to 9 hold the three count values as numeric cells.
            sheet.addCell(new jxl.write.Number(++index, i + 2, ca_it));
            sheet.addCell(new jxl.write.Number(++index, i + 2, ca_mt));
            sheet.addCell(new jxl.write.Number(++index, i + 2, ca_jt));

            // date programate
            if (countIntervaleProgr > 0) {
                // With extra scheduled intervals, those of type "ILPR" are fetched and stacked
                // below the main dates in the start and stop cells.
                List ilp = LucrareProgramataUtils.filterListaIntervaleByTip(
                        LucrareProgramataAccessDB.getIntervaleLucrare(id),
                        "ILPR");
                String br = "\r";
                // Each buffer starts with the main date and a carriage return; e.g. main start S0
                // and intervals S1, S2 give "S0\rS1\rS2".
                StringBuffer buffer1 = new StringBuffer(AppConstants.formatDataTime(dataProgrStart)).append(br);
                StringBuffer buffer2 = new StringBuffer(AppConstants.formatDataTime(dataProgrStop)).append(br);
                for (int j = 0; j < ilp.size(); j++) {
                    IntervalLucrare intervalLucrare = (IntervalLucrare) ilp.get(j);

                    // The separator goes before every interval after the first, so no carriage
                    // return follows the last one.
                    if (j > 0) {
                        buffer1.append(br);
                        buffer2.append(br);
                    }

                    buffer1.append(AppConstants.formatDataTime(intervalLucrare.getDataStart()));
                    buffer2.append(AppConstants.formatDataTime(intervalLucrare.getDataStop()));
                }

                sheet.addCell(new Label(++index, i + 2, buffer1.toString()));
                sheet.addCell(new Label(++index, i + 2, buffer2.toString()));
            }
            else {
                // Without extra intervals only the main dates are written.
                sheet.addCell(new Label(++index, i + 2, AppConstants.formatDataTime(dataProgrStart)));
                sheet.addCell(new Label(++index, i + 2, AppConstants.formatDataTime(dataProgrStop)));
            }
            
            // The value is split into hours and remaining minutes, e.g. 135 becomes "2h 15'".
            sheet.addCell(new Label(++index, i + 2, durataProgr / 60 + "h " + durataProgr % 60 + '\''));


            // date intreruperi consumatori
            if (countIntervaleIntrCons > 0) {
                // The same stacking is applied to the interruption intervals of type "II", in
                // columns 13 and 14.
                List ilp = LucrareProgramataUtils.filterListaIntervaleByTip(
                        LucrareProgramataAccessDB.getIntervaleLucrare(id),
                        "II");
                String br = "\r";
                StringBuffer buffer1 = new StringBuffer(AppConstants.formatDataTime(dataIntrStart)).append(br);
                StringBuffer buffer2 = new StringBuffer(AppConstants.formatDataTime(dataIntrStop)).append(br);
                for (int j = 0; j < ilp.size(); j++) {
                    IntervalLucrare intervalLucrare = (IntervalLucrare) ilp.get(j);

                    if (j > 0) {
                        buffer1.append(br);
                        buffer2.append(br);
                    }

                    buffer1.append(AppConstants.formatDataTime(intervalLucrare.getDataStart()));
                    buffer2.append(AppConstants.formatDataTime(intervalLucrare.getDataStop()));
                }
                sheet.addCell(new Label(++index, i + 2, buffer1.toString()));
                sheet.addCell(new Label(++index, i + 2, buffer2.toString()));
            }
            else
            {
                sheet.addCell(new Label(++index, i + 2, AppConstants.formatDataTime(dataIntrStart)));
                sheet.addCell(new Label(++index, i + 2, AppConstants.formatDataTime(dataIntrStop)));
            }
            // Column 15 holds the interruption duration in the same "Nh M'" form.
            sheet.addCell(new Label(++index, i + 2, 
                    durataIntr / 60 + "h " + durataIntr % 60 + '\''));

        }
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
