/*
 * Plain record for one equipment or nomenclature entry: id, code, name, a numeric and a text type,
 * several codes, and manufacturer and construction details, plus a version, a deleted flag and an
 * update date. Apart from getters and setters, only esteSters and toString contain logic.
 */
package ro.melsatia.common.types;

import java.util.Date;

public class DataObj {
	
	private long id;
	private String cod;
	private String nume;
	/**
	 * The numeric type and typeStr are set separately, and this class never derives one from the
	 * other.
	 */
	private int type;
	private String typeStr;
	private String ulpi;
	private String codCE;
	private String codFL;
	private String codLocFunctional;
	private String tipProducator;
	/**
	 * tipProd is a separate field from tipProducator; only tipProducator is printed by toString.
	 */
	private String tipProd;
	private String codOpen2;
	private String codOpen3;
	private String codOpen4;
	private String nrPiesaProducator;
	private String fabricant;
	/**
	 * Construction year and month are kept as strings and are not parsed or checked here.
	 */
	private String anConstructie;
	private String lunaConstructie;
	
	/**
	 * Starts at 0 and changes only through setVersion.
	 */
	private int version=0;
	/**
	 * The default 0 reads as not deleted.
	 */
	private int sters=0;
	private Date dataUpdate;
	
	/**
	 * Stays -1 until set.
	 */
	private int lastYearCompletareNrConsumatori=-1;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getCod() {
		return cod;
	}
	public void setCod(String cod) {
		this.cod = cod;
	}
	public String getNume() {
		return nume;
	}
	public void setNume(String nume) {
		this.nume = nume;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}

	public String getTypeStr() {
		return typeStr;
	}
	public void setTypeStr(String typeStr) {
		this.typeStr = typeStr;
	}
	public String getUlpi() {
		return ulpi;
	}
	public void setUlpi(String ulpi) {
		this.ulpi = ulpi;
	}
	public String getCodCE() {
		return codCE;
	}
	public void setCodCE(String codCE) {
		this.codCE = codCE;
	}
	public String getCodFL() {
		return codFL;
	}
	public void setCodFL(String codFL) {
		this.codFL = codFL;
	}
	
	public String getCodLocFunctional() {
		return codLocFunctional;
	}
	public void setCodLocFunctional(String codLocFunctional) {
		this.codLocFunctional = codLocFunctional;
	}
	public String getTipProducator() {
		return tipProducator;
	}
	public void setTipProducator(String tipProducator) {
		this.tipProducator = tipProducator;
	}
	public String getCodOpen2() {
		return codOpen2;
	}
	public void setCodOpen2(String codOpen2) {
		this.codOpen2 = codOpen2;
	}
	public String getCodOpen3() {
		return codOpen3;
	}
	public void setCodOpen3(String codOpen3) {
		this.codOpen3 = codOpen3;
	}
	public String getCodOpen4() {
		return codOpen4;
	}
	public void setCodOpen4(String codOpen4) {
		this.codOpen4 = codOpen4;
	}
	public String getNrPiesaProducator() {
		return nrPiesaProducator;
	}
	public void setNrPiesaProducator(String nrPiesaProducator) {
		this.nrPiesaProducator = nrPiesaProducator;
	}
	
	public String getAnConstructie() {
		return anConstructie;
	}
	public void setAnConstructie(String anConstructie) {
		this.anConstructie = anConstructie;
	}
	public String getLunaConstructie() {
		return lunaConstructie;
	}
	public void setLunaConstructie(String lunaConstructie) {
		this.lunaConstructie = lunaConstructie;
	}
	public String getFabricant() {
		return fabricant;
	}
	public void setFabricant(String fabricant) {
		this.fabricant = fabricant;
	}
	
	public int getLastYearCompletareNrConsumatori() {
		return lastYearCompletareNrConsumatori;
	}
	public void setLastYearCompletareNrConsumatori(int lastYearCompletareNrConsumatori) {
		this.lastYearCompletareNrConsumatori = lastYearCompletareNrConsumatori;
	}
	
	public int getVersion() {
		return version;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	public int getSters() {
		return sters;
	}
	public void setSters(int sters) {
		this.sters = sters;
	}
	public Date getDataUpdate() {
		return dataUpdate;
	}
	public void setDataUpdate(Date dataUpdate) {
		this.dataUpdate = dataUpdate;
	}
	/**
	 * True only when sters is exactly 1, so values such as 2 or -1 count as not deleted.
	 */
	public boolean esteSters(){
		return sters==1;
	}
	
	@Override
	public String toString() {
		return new StringBuffer().append('[')
		.append("id=")
		.append(id).append(',')
		.append("cod=")
		.append(cod).append(',')
		.append("nume=")
		.append(nume).append(',')
		.append("STR TYPE=")
		.append(typeStr).append(',')
		.append("type=")
		.append(type).append(',')
		.append("ulpi=")
		.append(ulpi).append(',')		
		.append("cod_ce=")
		.append(codCE).append(',')		
		.append("cod_fl=")
		.append(codFL).append(',')
		.append("cod_loc_functional=")
		.append(codLocFunctional).append(',')
		.append("TIP_PRODUCATOR=")		
		.append(tipProducator).append(',')				
		.append("NR_PIESA_PRODUCATOR=")		
		.append(nrPiesaProducator).append(',')
		.append("FABRICANT=")		
		.append(fabricant).append(',')
	
		.append(']').toString();		
	}
	public String getTipProd() {
		return tipProd;
	}
	public void setTipProd(String tipProd) {
		this.tipProd = tipProd;
	}
}
