/**
 * Holds the sums over all matching installations that feed the report's totals row.
 */
class Totaluri{
    long countIncidente;
    long countEchipamente;
    long countEvenimente;
    long durataEvenimente;
    double energieNelivrata;
    double costMent;
    double costDaune;
    double costExpl;
    double costTotal;
}
