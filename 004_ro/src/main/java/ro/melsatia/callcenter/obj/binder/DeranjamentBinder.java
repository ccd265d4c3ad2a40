/*
 * Fills a Deranjament bean from request parameters. bind parses identifiers, timestamps in the
 * dd.MM.yyyy HH:mm form, counts and decimal quantities, then applies cross-field checks. These
 * checks cover non-negative counts and ENC values, required filiala, sucursala and sectie choices,
 * date ordering, and a valid installation ownership value. Failures are recorded with addBindError
 * under keys prefixed "deranjament." instead of being thrown, and they stay in the binder's error
 * list for the caller. A set resolution date also switches the status to REZOLVAT.
 */
package ro.melsatia.callcenter.obj.binder;

import java.sql.Timestamp;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.common.bind.AppDataBinder;
import ro.melsatia.common.types.Deranjament;

public class DeranjamentBinder extends AppDataBinder {

    public DeranjamentBinder(Object bean) {
        super(bean);
    }

    /**
     * Returneaza codul de mesaj pentru formatarea mesajelor de eroare.
     *
     * @param baseKey
     *            cheia de baza pentru care se face binding-ul
     * @return codul de mesaj
     */
    protected String getErrorCode(String baseKey) {
        return "deranjament." + baseKey;
    }

    /**
     * Face hidratarea bean-ului la datele primite cu cererea http.
     *
     * @param req
     *            cererea http
     */
    public void bind(HttpServletRequest req) {
        // Resets errors so that a reused binder reports only problems from this request.
        clearErrors();

        Deranjament d = (Deranjament) getBean();

        // The id is read from IDD, not ID as in the other binders.
        d.setId(parseLong(req.getParameter("IDD"), -1, "IDD", true));
        d.setFilialaId(parseLong(req.getParameter("FILIALA_ID"), -1, "FILIALA_ID", false));
        // -1l is the same sentinel as -1 elsewhere, written as a long literal.
        d.setSucursalaId(parseLong(req.getParameter("SUCURSALA_ID"), -1l, "SUCURSALA_ID", false));
        // SECTIE_ID is stored as the centre id; the later missing-value check reports it under the
        // SECTIE_ID key.
        d.setCentruId(parseLong(req.getParameter("SECTIE_ID"), -1, "SECTIE_ID", false));
        // Of the date fields, only DATA_ANUNTARE is passed true in the fourth argument.
        d.setDataAnuntareReclamatie(parseTimestamp(req.getParameter("DATA_ANUNTARE"), "dd.MM.yyyy HH:mm", "DATA_ANUNTARE", true));
        d.setDataSosireEchipa(parseTimestamp(req.getParameter("DATA_SOSIRE_ECHIPA"), "dd.MM.yyyy HH:mm", "DATA_SOSIRE_ECHIPA", false));
        d.setDataRezolvare(parseTimestamp(req.getParameter("DATA_REZOLVARE"), "dd.MM.yyyy HH:mm", "DATA_REZOLVARE", false));
        d.setEfectulAsupraConsumatorilor(parseInt(req.getParameter("EF_ASUPRA_CONS"), 0, "EF_ASUPRA_CONS", false));
        d.setNrCase(parseLong(req.getParameter("NR_CASE"), 0, "NR_CASE", false));
        d.setPtId(parseLong(req.getParameter("PT_ID"), -1l, "PT_ID", false));
        d.setPtCod(parseString(req.getParameter("PT_COD"), 200, "PT_COD", false));
        d.setPtDesc(parseString(req.getParameter("PT_DESC"), 200, "PT_DESC", false));

        // A value such as -3 can parse, so the sign is checked separately; the same pattern
        // follows for NR_AP, NR_MICI, NR_MARI and the three ENC values.
        if (d.getNrCase() < 0) {
            addBindError("NR_CASE", req);
        }
        d.setNrAp(parseLong(req.getParameter("NR_AP"), 0, "NR_AP", false));
        if (d.getNrAp() < 0) {
            addBindError("NR_AP", req);
        }
        d.setNrMici(parseLong(req.getParameter("NR_MICI"), 0, "NR_MICI", false));
        if (d.getNrMici() < 0) {
            addBindError("NR_MICI", req);
        }
        d.setNrMari(parseLong(req.getParameter("NR_MARI"), 0, "NR_MARI", false));
        if (d.getNrMari() < 0) {
            addBindError("NR_MARI", req);
        }
        // MEDIUL keeps its -1 default without any later check.
        d.setMediul(parseLong(req.getParameter("MEDIUL"), -1, "MEDIUL", false));

        d.setEncCasnici(parseDouble(req.getParameter("ENC_CASNICI"), 0.0, "ENC_CASNICI", false));
        if (d.getEncCasnici() < 0) {
            addBindError("ENC_CASNICI", req);
        }

        d.setEncMari(parseDouble(req.getParameter("ENC_MARI"), 0.0, "ENC_MARI", false));
        if (d.getEncMari() < 0) {
            addBindError("ENC_MARI", req);
        }

        d.setEncMici(parseDouble(req.getParameter("ENC_MICI"), 0.0, "ENC_MICI", false));
        if (d.getEncMici() < 0) {
            addBindError("ENC_MICI", req);
        }

        d.setEpcCasnici(parseDouble(req.getParameter("EPC_CASNICI"), 0.0, "EPC_CASNICI", false));
        d.setEpcMici(parseDouble(req.getParameter("EPC_MICI"), 0.0, "EPC_MICI", false));
        d.setEpcMari(parseDouble(req.getParameter("EPC_MARI"), 0.0, "EPC_MARI", false));

        d.setDescriere(parseString(req.getParameter("DESCRIERE"), 400, "DESCRIERE", false));
        d.setNrDenumire(parseString(req.getParameter("NR_DENUMIRE"), 400, "NR_DENUMIRE", false));

        d.setInterventieLaEchipamente(parseInt(req.getParameter("INTERVENTIE"), 0, "INTERVENTIE", false));
        d.setCatInstalatii(parseLong(req.getParameter("CAT_INSTALATII"), -1, "CAT_INSTALATII", false));
        d.setInstalatia(parseLong(req.getParameter("INSTALATIA"), -1, "INSTALATIA", false));
        d.setElementulDefect(parseLong(req.getParameter("EL_DEFECT"), -1, "EL_DEFECT", false));
        d.setComponentaDefecta(parseLong(req.getParameter("COMPONENTA_DEFECTA"), -1, "COMPONENTA_DEFECTA",
                false));

        d.setCauza(parseLong(req.getParameter("CAUZA"), -1, "CAUZA", false));
        d.setFactoriiFavozizati((parseLong(req.getParameter("FACTORII_FAVORIZATI"), -1, "FACTORII_FAVORIZATI",
                false)));
        d.setApartenentaInstalatie(parseInt(req.getParameter("APARTENENTA_INST"), -1, "APARTENENTA_INST", false));
        d.setModRezolvare(parseString(req.getParameter("MOD_REZOLVARE"), 400, "MOD_REZOLVARE", false));
        d.setEchipa(parseString(req.getParameter("ECHIPA"), 400, "ECHIPA", false));
        d.setObservatii(parseString(req.getParameter("OBSERVATII"), 400, "OBSERVATII", false));
        d.setMasuriLuate(parseInt(req.getParameter("MASURI_LUATE"), -1, "MASURI_LUATE", false));
        d.setProvizorat(parseInt(req.getParameter("PROVIZORAT"), 0, "PROVIZORAT", false));
        d.setFortaMajora(parseInt(req.getParameter("FORTA_MAJORA"), 0, "FORTA_MAJORA", false));
        // Status is changed only when a resolution date is present; otherwise the bean keeps its
        // current status.
        if (d.getDataRezolvare() != null) {
            d.setStatus(Deranjament.REZOLVAT);
        }
        d.setTipDeranjament(parseInt(req.getParameter("TIP_DERANJAMENT"), -1, "TIP_DERANJAMENT", false));

        // -1 acts as the "nothing chosen" sentinel for these three ids; the error carries the raw
        // parameter value for redisplay.
        if (d.getFilialaId() == -1) {
            addBindError("FILIALA_ID", getErrorCode("FILIALA_ID"), req.getParameter("FILIALA_ID"));
        }

        if (d.getSucursalaId() == -1) {
            addBindError("SUCURSALA_ID", getErrorCode("SUCURSALA_ID"), req.getParameter("SUCURSALA_ID"));
        }

        if (d.getCentruId() == -1) {
            addBindError("SECTIE_ID", getErrorCode("SECTIE_ID"), req.getParameter("SECTIE_ID"));
        }

        // Team arrival must be strictly after the report time, so equal timestamps are rejected
        // because compareTo returns 0.
        if (d.getDataAnuntareReclamatie() != null
                && d.getDataSosireEchipa() != null
                && d.getDataAnuntareReclamatie().compareTo(d.getDataSosireEchipa()) >= 0) {
            addBindError("DATA_SOSIRE_ECHIPA", getErrorCode("DATA_SOSIRE_ECHIPA"),
                    req.getParameter("DATA_SOSIRE_ECHIPA"));
        }
        // This check runs only when both the report and resolution dates are set. It rejects
        // resolution when any of these holds: it falls before the report, arrival is missing,
        // arrival comes after it, or it lies in the future. Example: report 08:00, arrival 09:00,
        // resolution 08:30 fails because arrival is after resolution.
        if (d.getDataAnuntareReclamatie() != null
                && d.getDataRezolvare() != null
                && (d.getDataAnuntareReclamatie().after(d.getDataRezolvare())
                        || d.getDataSosireEchipa() == null
                        || d.getDataSosireEchipa() != null && d.getDataSosireEchipa().after(d.getDataRezolvare()) || d
                        .getDataRezolvare().after(new Timestamp(System.currentTimeMillis())))) {
            addBindError("DATA_REZOLVARE", getErrorCode("DATA_REZOLVARE"), req.getParameter("DATA_REZOLVARE"));
        }
        // With -1 passed as the default, a value left at that default is rejected here, along with
        // any other negative value.
        if (d.getApartenentaInstalatie() < 0) {
            addBindError("APARTENENTA_INST", req);
        }
    }

    /**
     * @return datele despre deranjament in format text
     */
    public String toString() {
        // Delegates to the bound object's own text form.
        return bean.toString();
    }
}
