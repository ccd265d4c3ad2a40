/*
 * A list item for one work or outage interval, linked to a lucrare by idLucrare, with a type code
 * and start and stop timestamps. As a ListItem it also carries the save or delete mark that
 * ListItemUtils reads.
 */
package ro.melsatia.common.utils;

import java.sql.Timestamp;

public class IntervalLucrare extends ListItem {
	
    public static class Tip {
        public static final String INTERVAL_LUCRARE_PROGR = "ILPR";
        public static final String INTERVAL_INTRERUPERE_PROGR = "IIPR";
        public static final String INTERVAL_LUCRARE = "IL";
        public static final String INTERVAL_INTRERUPERE = "II";
        
        /**
         * Null-safe comparison: a null toCheck gives false without calling equals.
         */
        public static boolean is(String toCheck, String checkWith) {
            return toCheck != null && toCheck.equals(checkWith);
        }
    }
    
	private long id = -1L;
	private long idLucrare = -1L;
	private String tip;
	private Timestamp dataStart;
	private Timestamp dataStop;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getIdLucrare() {
		return idLucrare;
	}

	public void setIdLucrare(long idLucrare) {
		this.idLucrare = idLucrare;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public Timestamp getDataStart() {
		return dataStart;
	}

	public void setDataStart(Timestamp dataStart) {
		this.dataStart = dataStart;
	}

	public Timestamp getDataStop() {
		return dataStop;
	}

	public void setDataStop(Timestamp dataStop) {
		this.dataStop = dataStop;
	}
}
