// Part of the stand-in for the EMID job engine (see EmidJobEngine): the synchronisation jobs. Their other end (SAP IS-U,
// BDI, the central office) is not available here, so each run ends with a message that says so.
package ro.melsatia.common.job.engine;

import ro.melsatia.common.db.framework.AparatCentralConnManager;
import ro.melsatia.common.sap.comanda.TestDataWorker;
import ro.melsatia.common.sap.rfc.SapRFC;

final class Sincronizari
{
    private Sincronizari()
    {
    }

    /** SYNC-ADR: modificarile nomenclatorului de adrese se cer din SAP IS-U (ZEMID_GET_ADDRESS_CHANGES). */
    static final EmidJobEngine.Lucrare ADRESE = (job, date) ->
    {
        try
        {
            SapRFC.doInTemplate(new TestDataWorker(null, null));
        }
        catch (Exception e)
        {
            throw new Exception("Sistemul SAP IS-U nu poate fi contactat: " + e.getMessage(), e);
        }
        return "Modificarile nomenclatorului de adrese au fost citite din SAP IS-U";
    };

    /** SYNC-BDI-*: nomenclatorul de instalatii se preia din BDI, care aici nu exista. */
    static final EmidJobEngine.Lucrare BDI = (job, date) ->
    {
        throw new Exception("Sistemul BDI nu este disponibil in acest mediu: nomenclatorul nu poate fi sincronizat");
    };

    /** SYNC-AC-*: fisele si nomenclatorul se trimit in baza de date a aparatului central. */
    static final EmidJobEngine.Lucrare APARAT_CENTRAL = (job, date) ->
    {
        try
        {
            AparatCentralConnManager.getInstance().getConnection().close();
        }
        catch (Exception e)
        {
            throw new Exception("Aparatul central nu poate fi contactat: " + e.getMessage(), e);
        }
        throw new Exception("Trimiterea datelor la aparatul central nu este disponibila in acest mediu");
    };
}
