/*
 * Holds the filiala, sucursala and centru ids of an entity as three mutable longs.
 */
package ro.melsatia.common.utils;

/**
 * Filiala Sucursala si Centru (FSC) al anumitor entitati sistem
 */
public class FSC {
	public FSC() {
		
	}

	public FSC(long filialaId, long sucursalaId, long centruId) {
		this.filialaId = filialaId;
		this.sucursalaId = sucursalaId;
		this.centruId = centruId;
	}

	/**
	 * Each id starts at -1, which FSCUtils treats as unset because it only copies values above
	 * zero.
	 */
	private long filialaId = -1l;
	
	private long sucursalaId = -1l;
	private long centruId = -1l;
	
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
	
	public long getCentruId() {
		return centruId;
	}
	
	public void setCentruId(long centruId) {
		this.centruId = centruId;
	}
}
