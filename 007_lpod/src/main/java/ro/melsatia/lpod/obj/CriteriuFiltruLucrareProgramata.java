package ro.melsatia.lpod.obj;

import ro.melsatia.common.db.sqlBuilder.Filter;
import ro.melsatia.common.db.sqlBuilder.MatchCriteria;

/**
 * One additional filter criterion. Every id defaults to -1 and counts as unset.
 */
public class CriteriuFiltruLucrareProgramata {
	
	/**
	 * Stays -1 until bound. FiltruLucrareProgramata.setCriteriu uses it as the list position to
	 * replace.
	 */
	private int index = -1;
	/**
	 * Holds VALUE_INCLUSIV or VALUE_EXCLUSIV. This class only stores it; buildSqlFilter never
	 * reads it.
	 */
	private int inclusivExclusiv = CriteriuFiltruLucrareProgramataConstants.VALUE_INCLUSIV;
	private long formatiaId = -1;
	private long ansambluId = -1;
	private long statieId = -1;
	private long bobinaId = -1;
	private long celulaId = -1;
	private long baraId = -1;
	private long linieId = -1;
	private long derivatieId = -1;
	private long PA_PT_Id = -1;
	private long trafoId = -1;
	private long cauzaGrupaId = -1;
	private long cauzaId = -1;
	private double energieNelivrata = 0.0;
	private String text;
	
	/**
	 * @return the index
	 */
	public int getIndex() {
		return index;
	}
	/**
	 * @param index the index to set
	 */
	public void setIndex(int index) {
		this.index = index;
	}
	/**
	 * @return the inclusivExclusiv
	 */
	public int getInclusivExclusiv() {
		return inclusivExclusiv;
	}
	/**
	 * @param inclusivExclusiv the inclusivExclusiv to set
	 */
	public void setInclusivExclusiv(int inclusivExclusiv) {
		this.inclusivExclusiv = inclusivExclusiv;
	}
	/**
	 * @return the formatiaId
	 */
	public long getFormatiaId() {
		return formatiaId;
	}
	/**
	 * @param formatiaId the formatiaId to set
	 */
	public void setFormatiaId(long formatiaId) {
		this.formatiaId = formatiaId;
	}
	/**
	 * @return the ansambluId
	 */
	public long getAnsambluId() {
		return ansambluId;
	}
	/**
	 * @param ansambluId the ansambluId to set
	 */
	public void setAnsambluId(long ansambluId) {
		this.ansambluId = ansambluId;
	}
	/**
	 * @return the statieId
	 */
	public long getStatieId() {
		return statieId;
	}
	/**
	 * @param statieId the statieId to set
	 */
	public void setStatieId(long statieId) {
		this.statieId = statieId;
	}
	/**
	 * @return the bobinaId
	 */
	public long getBobinaId() {
		return bobinaId;
	}
	/**
	 * @param bobinaId the bobinaId to set
	 */
	public void setBobinaId(long bobinaId) {
		this.bobinaId = bobinaId;
	}
	/**
	 * @return the celulaId
	 */
	public long getCelulaId() {
		return celulaId;
	}
	/**
	 * @param celulaId the celulaId to set
	 */
	public void setCelulaId(long celulaId) {
		this.celulaId = celulaId;
	}
	/**
	 * @return the baraId
	 */
	public long getBaraId() {
		return baraId;
	}
	/**
	 * @param baraId the baraId to set
	 */
	public void setBaraId(long baraId) {
		this.baraId = baraId;
	}
	/**
	 * @return the linieId
	 */
	public long getLinieId() {
		return linieId;
	}
	/**
	 * @param linieId the linieId to set
	 */
	public void setLinieId(long linieId) {
		this.linieId = linieId;
	}
	/**
	 * @return the derivatieId
	 */
	public long getDerivatieId() {
		return derivatieId;
	}
	/**
	 * @param derivatieId the derivatieId to set
	 */
	public void setDerivatieId(long derivatieId) {
		this.derivatieId = derivatieId;
	}
	/**
	 * @return the pA_PT_Id
	 */
	public long getPA_PT_Id() {
		return PA_PT_Id;
	}
	/**
	 * @param pA_PT_Id the pA_PT_Id to set
	 */
	public void setPA_PT_Id(long pA_PT_Id) {
		PA_PT_Id = pA_PT_Id;
	}
	/**
	 * @return the trafoId
	 */
	public long getTrafoId() {
		return trafoId;
	}
	/**
	 * @param trafoId the trafoId to set
	 */
	public void setTrafoId(long trafoId) {
		this.trafoId = trafoId;
	}
	/**
	 * @return the cauzaGrupaId
	 */
	public long getCauzaGrupaId() {
		return cauzaGrupaId;
	}
	/**
	 * @param cauzaGrupaId the cauzaGrupaId to set
	 */
	public void setCauzaGrupaId(long cauzaGrupaId) {
		this.cauzaGrupaId = cauzaGrupaId;
	}
	/**
	 * @return the cauzaId
	 */
	public long getCauzaId() {
		return cauzaId;
	}
	/**
	 * @param cauzaId the cauzaId to set
	 */
	public void setCauzaId(long cauzaId) {
		this.cauzaId = cauzaId;
	}
	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}
	/**
	 * @param text the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}
	/**
	 * @return the energieNelivrata
	 */
	public double getEnergieNelivrata() {
		return energieNelivrata;
	}
	/**
	 * @param energieNelivrata the energieNelivrata to set
	 */
	public void setEnergieNelivrata(double energieNelivrata) {
		this.energieNelivrata = energieNelivrata;
	}

	/**
	 * Adds an equality criterion only for formatiaId, ansambluId and statieId. The other ids, text
	 * and energieNelivrata are ignored here, so a criterion with only those set yields an empty
	 * filter.
	 */
	public Filter buildSqlFilter() {
		Filter sqlFilter = new Filter();
		// Ids of 0 or below, including the -1 default, add no criterion.
		if(getFormatiaId() > 0){
			sqlFilter.addCriteria(new MatchCriteria("FORMATIA_DE_LUCRU_ID", "=", getFormatiaId()));
		}
		
		if(getAnsambluId() > 0){
			sqlFilter.addCriteria(new MatchCriteria("ANSAMBLU_ID", "=", getAnsambluId()));
		}
		
		if(getStatieId() > 0){
			sqlFilter.addCriteria(new MatchCriteria("STATIE_ID", "=", getStatieId()));
		}
		return sqlFilter;
	}
	
}
