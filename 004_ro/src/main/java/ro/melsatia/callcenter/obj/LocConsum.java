package ro.melsatia.callcenter.obj;

/**
 * Incapsuleaza datele unui loc de consum electric.
 */
public class LocConsum {
	/**
	 * -1 on nlc and idClient marks a value not set; nivelTensiune defaults to 0, which matches no
	 * NIVEL_TENS code.
	 */
	private long nlc = -1;
	private long idClient = -1;
	private int nivelTensiune;
	private String localitate;
	private String adresa;

	/**
	 * @return Returns the idClient.
	 */
	public long getIdClient() {
		return idClient;
	}
	/**
	 * @param idClient The idClient to set.
	 */
	public void setIdClient(long idClient) {
		this.idClient = idClient;
	}
	/**
	 * @return Returns the nlc.
	 */
	public long getNlc() {
		return nlc;
	}
	/**
	 * @param nlc The nlc to set.
	 */
	public void setNlc(long nlc) {
		this.nlc = nlc;
	}
	/**
	 * @return Returns the localitate.
	 */
	public String getLocalitate() {
		return localitate;
	}
	/**
	 * @param localitate The localitate to set.
	 */
	public void setLocalitate(String localitate) {
		this.localitate = localitate;
	}
	/**
	 * @return Returns the adresa.
	 */
	public String getAdresa() {
		return adresa;
	}
	/**
	 * @param adresa The adresa to set.
	 */
	public void setAdresa(String adresa) {
		this.adresa = adresa;
	}
	/**
	 * Expected values are the LocConsumConstants NIVEL_TENS codes 1 to 4; the setter does not
	 * check.
	 */
	public int getNivelTensiune() {
		return nivelTensiune;
	}
	public void setNivelTensiune(int nivelTensiune) {
		this.nivelTensiune = nivelTensiune;
	}
	@Override
	public String toString() {
		// nivelTensiune is left out of the text form.
		return new StringBuffer()
		.append("[idClient=").append(idClient).append(',')
		.append("nlc=").append(nlc).append(',')
		.append("localitate=").append(localitate).append(',')
		.append("adresa=").append(adresa).append(']')
		.toString();
	}

}
