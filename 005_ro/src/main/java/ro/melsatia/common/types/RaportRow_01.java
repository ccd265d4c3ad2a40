/*
 * Holds one report row keyed by two Nomenclator values, with counts, durations and energy figures
 * in fd_ and wd_ pairs plus three expense amounts. Callers fill these inputs and then call
 * compute_row to derive the t_ totals and the two averages; until that call, the computed fields
 * keep their earlier values.
 */
package ro.melsatia.common.types;

public class RaportRow_01
{
    public Nomenclator ansamblu = new Nomenclator();
    public Nomenclator componenta = new Nomenclator();

    public int fd_nr_incidente = 0;
    public int fd_durata_incidente = 0;
    public int fd_durata_indisp = 0;
    public int fd_energ_nelivr = 0;
    
    public int wd_nr_incidente = 0;
    public int wd_durata_incidente = 0;
    public int wd_durata_indisp = 0;
    public int wd_energ_nelivr = 0;
    
    public double chelt_ment = 0;
    public double chelt_daune = 0;
    public double chelt_altele = 0;
    
    // computed data
    public int durata_indisp_medie = 0;
    public int durata_medie = 0;
    public int t_nr_incidente = 0;
    public int t_energ_nelivr = 0;
    public int t_durata_incidente = 0;
    public int t_durata_indisp = 0;
    public double t_chelt_totale = 0;
    /**
     * The averages use integer division and so truncate: a t_durata_indisp of 7 over 2 incidents
     * gives 3. With zero incidents, both averages are reset to 0 instead of dividing by zero.
     */
    public void compute_row(){
            t_chelt_totale = chelt_daune + chelt_altele + chelt_ment;
            t_durata_indisp = fd_durata_indisp + wd_durata_indisp;
            t_nr_incidente = fd_nr_incidente + wd_nr_incidente;
            t_energ_nelivr = fd_energ_nelivr +wd_energ_nelivr;
            t_durata_incidente = fd_durata_incidente + wd_durata_incidente;
            if (t_nr_incidente != 0){
                durata_indisp_medie = t_durata_indisp / t_nr_incidente;
                durata_medie = t_durata_incidente / t_nr_incidente;
            }
            else {
                durata_indisp_medie = 0;
                durata_medie = 0;
            }
            
    }
}
