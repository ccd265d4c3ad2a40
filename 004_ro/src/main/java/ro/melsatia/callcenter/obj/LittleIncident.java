/*
 * Holds one incident: its ids, name, author, report and resolution timestamps, and counts of
 * complaints and addresses. The count fields are set separately and are not derived from the
 * address array. isRezolvat compares the resolution time with the clock at the moment of the call.
 */
package ro.melsatia.callcenter.obj;

import java.sql.Timestamp;

import ro.melsatia.common.types.Adresa;

/**
 * Un incident mic, cu adresele asociate.
 */
public class LittleIncident {
	/**
	 * All three ids start at -1, which tells a new bean apart from one loaded with real ids.
	 */
	private long id = -1;
	private long filialaId = -1;
	private long sucursalaId = -1;
	private String nume;
	private Timestamp dataAnuntare;
	private Timestamp dataRezolvare;
	private String autor;
	private int countReclamatii;
	private int countAdrese;
	private Adresa[] adrese = null;

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}

	public long getFilialaId() {
		return filialaId;
	}
	public void setFilialaId(long filialaId) {
		this.filialaId = filialaId;
	}
	public long getSucursalaId() {
		return sucursalaId;
	}
	public void setSucursalaId(long sucursalaId) {
		this.sucursalaId = sucursalaId;
	}

	public String getNume() {
		return nume;
	}
	public void setNume(String nume) {
		this.nume = nume;
	}
	
	public Timestamp getDataAnuntare() {
		return dataAnuntare;
	}
	public void setDataAnuntare(Timestamp dataAnuntare) {
		this.dataAnuntare = dataAnuntare;
	}
	public Timestamp getDataRezolvare() {
		return dataRezolvare;
	}
	public void setDataRezolvare(Timestamp dataRezolvare) {
		this.dataRezolvare = dataRezolvare;
	}

	public String getAutor() {
		return autor;
	}
	public void setAutor(String autor) {
		this.autor = autor;
	}
	public int getCountReclamatii() {
		return countReclamatii;
	}
	public void setCountReclamatii(int countReclamatii) {
		this.countReclamatii = countReclamatii;
	}
	public int getCountAdrese() {
		return countAdrese;
	}
	public void setCountAdrese(int countAdrese) {
		this.countAdrese = countAdrese;
	}
	public Adresa[] getAdrese() {
		// A null array is replaced with an empty one and kept, so callers can loop over the result
		// without a null check.
		if (adrese == null) adrese = new Adresa[0];
		return adrese;
	}
	public void setAdrese(Adresa[] adrese) {
		this.adrese = adrese;
	}
	
	
	@Override
	public String toString() {
		// Only the id and the two timestamps are printed, each followed by a comma. For example,
		// id 7 with no resolution date gives "[7,<announce time>,null,]".
		return new StringBuffer()
		.append('[')
		.append(id).append(',')
		.append(dataAnuntare).append(',')
		.append(dataRezolvare).append(',')
		.append(']')
		.toString();
	}
	/**
	 * 
	 * @return true daca incidentul este rezolvat
	 */
	public boolean isRezolvat() {
		// Counts as resolved only when a resolution time is set and is strictly earlier than now.
		// A future resolution date means the incident is still open until that moment passes.
		return (dataRezolvare!=null && 
				dataRezolvare.compareTo(new Timestamp(System.currentTimeMillis())) < 0);  
	}
}
