/**
 * Holds one installation row of the report as read from the paginated query: its identifiers and
 * names, combined event count, duration, energy and costs, and per-source event counts.
 */
class RaportRow{
    long idLf;
    String codLf;
    String denLf;
    String denSucursala;
    String denCentru;

    long cntEvenimente;
    long durataEvenimente;
    double cheltTotalMent;
    double cheltTotalDaune;
    double cheltTotalExpl;
    double cheltTotalEvenimente;
    double energieNelivrata;

    long cntIncidente;
    long durataIncidente;
    double cheltIncMent;
    double cheltIncExpl;
    double cheltIncDaune;
    double cheltIncTotal;

    long cntEchipamente;
    long durataEchipamente;
    double cheltEchMent;
    double cheltEchExpl;
    double cheltEchDaune;
    double cheltEchTotal;
}
