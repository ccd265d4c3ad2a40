/*
 * Holds one row of the sync item table as read by SyncItemDao.getList: its type, id, form number,
 * location fields and sync status.
 */
package ro.melsatia.administrare.sync.ac;

public class SyncItem {
	private long id;
	/**
	 * The type code comes from the TIP column and is compared with SyncItemType values when
	 * filtering.
	 */
	private String tip;
	private String filiala;
	private String sucursala;
	private String centru;
	/**
	 * Read from NUMAR_FISA, the column that the numar filter matches exactly.
	 */
	private String numar;
	/**
	 * SYNC_STATUS value; the status filter compares it with an integer request parameter.
	 */
	private int status;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getTip() {
		return tip;
	}
	public void setTip(String tip) {
		this.tip = tip;
	}
	public String getFiliala() {
		return filiala;
	}
	public void setFiliala(String filiala) {
		this.filiala = filiala;
	}
	public String getSucursala() {
		return sucursala;
	}
	public void setSucursala(String sucursala) {
		this.sucursala = sucursala;
	}
	public String getCentru() {
		return centru;
	}
	public void setCentru(String centru) {
		this.centru = centru;
	}
	public String getNumar() {
		return numar;
	}
	public void setNumar(String numar) {
		this.numar = numar;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
}
