package ro.melsatia.callcenter.obj;

import java.sql.Timestamp;

import ro.melsatia.common.constants.InformatieConstants;

/**
 * One call record; the text getters look up the motiv codes in InformatieConstants instead of
 * storing text.
 */
public class Informatie {
	/**
	 * -1 on id, motiv1, motiv2 and zona marks a value not set yet.
	 */
	private long id = -1;
	private String numeClient;
	private int motiv1 = -1;
	private int motiv2 = -1;
	private String altMotiv;
	private String telefon;
	private Timestamp data;
	private String autor;
	private int zona = -1;
	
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
	/**
	 * @return Returns the numeClient.
	 */
	public String getNumeClient() {
		return numeClient;
	}
	/**
	 * @param numeClient The numeClient to set.
	 */
	public void setNumeClient(String numeClient) {
		this.numeClient = numeClient;
	}
	/**
	 * @return Returns the motiv1.
	 */
	public int getMotiv1() {
		return motiv1;
	}
	/**
	 * @param motiv1 The motiv1 to set.
	 */
	public void setMotiv1(int motiv1) {
		this.motiv1 = motiv1;
	}

	public int getMotiv2() {
		return motiv2;
	}
	public void setMotiv2(int motiv2) {
		this.motiv2 = motiv2;
	}
    public String getTelefon() {
        return telefon;
    }
    public void setTelefon(String telefon) {
        this.telefon = telefon;
    }
    public Timestamp getData() {
        return data;
    }
    public void setData(Timestamp data) {
        this.data = data;
    }
    public String getAutor() {
        return autor;
    }
    public void setAutor(String autor) {
        this.autor = autor;
    }

    public String getAltMotiv() {
        return altMotiv;
    }
    public void setAltMotiv(String altMotiv) {
        this.altMotiv = altMotiv;
    }

	/**
	 * Only motiv1 feeds this lookup; motiv2 never does.
	 */
	public String getTextMotiv1() {
        return InformatieConstants.getMotiv1(motiv1);
	}
	public int getZona() {
        return zona;
	}
	public void setZona(int zona) {
		this.zona = zona;
	}
	/**
	 * @return textul motivului secundar; pentru motiv1 >= 9 se foloseste altMotiv
	 */
	public String getTextMotiv2() {
        // From code 9 up, motiv2 is ignored, so setting it does not change the returned text.
        if (motiv1 >= 9) return altMotiv;
        return InformatieConstants.getMotiv2(motiv1,motiv2);
	}
}
