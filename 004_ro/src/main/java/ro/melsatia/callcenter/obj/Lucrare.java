/*
 * Holds a scheduled work job: its organisational ids, name, description, start time, duration,
 * status, author and affected addresses. isRezolvat adds the duration to the start time and treats
 * the job as finished once that moment is in the past. Addresses can be stored both as an array
 * and as a List.
 */
package ro.melsatia.callcenter.obj;

import java.sql.Timestamp;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import ro.melsatia.common.types.Adresa;

/**
 * Informatii despre o anumita lucrare programata !
 */
public class Lucrare {
	private long id = -1;
	private long filialaId = -1;
	private long sucursalaId = -1;
	private long sectieId = -1;
	
	private String nume;
	private String descriere;
	/**
	 * Defaults to the time the object is built, so a new job starts "now" unless it is set
	 * otherwise.
	 */
	private Timestamp dataStart = new Timestamp(System.currentTimeMillis());
	/**
	 * The duration is in hours, as isRezolvat multiplies it by 60*60*1000 to get milliseconds.
	 */
	private long durata;
	/**
	 * 0 matches LucrareConstants.STATUS_NEW.
	 */
	private int status = 0;
	private String autor;
	
	private Adresa[] adrese = null;
	/**
	 * The array and the List are separate stores, and setting one does not update the other.
	 */
	private List adreseAsList = null;

	/**
	 * @return Returns the id.
	 */
	public long getId() {
		return id;
	}
	/**
	 * @param id The id to set.
	 */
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
	public long getSectieId() {
		return sectieId;
	}
	public void setSectieId(long sectieId) {
		this.sectieId = sectieId;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	/**
	 * @return Returns the nume.
	 */
	public String getNume() {
		return nume;
	}
	/**
	 * @param nume The nume to set.
	 */
	public void setNume(String nume) {
		this.nume = nume;
	}
	public String getDescriere() {
		return descriere;
	}
	public void setDescriere(String descriere) {
		this.descriere = descriere;
	}
	public Timestamp getDataStart() {
		return dataStart;
	}
	public void setDataStart(Timestamp dataStart) {
		this.dataStart = dataStart;
	}
	public long getDurata() {
		return durata;
	}
	public void setDurata(long durata) {
		this.durata = durata;
	}
	public String getAutor() {
		return autor;
	}
	public void setAutor(String autor) {
		this.autor = autor;
	}

	public Adresa[] getAdrese() {
		// A new empty array is returned on each call when none is set, and it is not stored.
		return adrese != null ? adrese : new Adresa[0];
	}
	public void setAdrese(Adresa[] adrese) {
		this.adrese = adrese;
	}

	/**
	 * @return Returns the adreseAsList.
	 */
	public List getAdreseAsList() {
		// The lazily created list is kept in the field, so items a caller adds to the returned
		// list persist in the bean.
		if (adreseAsList == null) {
			adreseAsList = new LinkedList();
		}
		return adreseAsList;
	}
	/**
	 * @param adreseAsList The adreseAsList to set.
	 */
	public void setAdreseAsList(List adreseAsList) {
		this.adreseAsList = adreseAsList;
	}
	
	/**
	 * @return true daca dataStart plus durata (in ore) a trecut deja
	 */
	public boolean isRezolvat() {
		// With no start time there is no end to compare, so the job counts as not finished.
		if (dataStart == null) return false;
		// durata is a long, so the product is computed in long arithmetic. For example, a start at
		// T with durata 2 gives an end time of T + 7,200,000 ms.
		Date dataStop = new Date(dataStart.getTime() + durata*60*60*1000);
		return dataStop.compareTo(new Date(System.currentTimeMillis())) < 0;
	}
	
}
