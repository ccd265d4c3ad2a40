/*
 * Holds one set of incident filter criteria and turns the active ones into a SQL condition
 * fragment in parentheses. Each long id defaults to -1, and only values above 0 switch a clause
 * on, so a fresh instance filters nothing. buildCommonSql joins the active clauses with AND inside
 * the parentheses. buildSqlForIncident adds an optional energy comparison after the closing
 * parenthesis, while buildSqlForEchipament returns the common part as it is. For equipment
 * criteria the id only enables the clause and the matching cod string supplies the compared value,
 * so callers set both.
 */
package ro.melsatia.common.types;

import ro.melsatia.common.constants.IncidentConstants;
import ro.melsatia.common.utils.Util;

public class CriteriuFiltruIncidente {
	
	/**
	 * Neither index nor inclusivExclusiv is read by any SQL builder in this class; they are only
	 * stored and returned.
	 */
	private int index=-1;
	private int inclusivExclusiv=1;
	
	/**
	 * Written into the SQL as bare numbers, with no quoting, and only when greater than 0.
	 */
	private long formatiaId=-1;
	private long ansambluId=-1;
	
	/**
	 * statieId only switches the STATIE_COD clause on; the compared value is statieCod, and the
	 * same id-plus-cod pattern repeats for each equipment below.
	 */
	private long statieId=-1;
	private String statieCod;
	/**
	 * The Den fields are never used in the generated SQL.
	 */
	private String statieDen;
	
	private long bobinaId=-1;
	private String bobinaCod;
	private String bobinaDen;
	
	private long celulaId=-1;
	private String celulaCod;
	private String celulaDen;
	
	private long baraId=-1;
	private String baraCod;
	private String baraDen;
	
	private long linieId=-1;
	private String linieCod;
	private String linieDen;
	
	private long derivatieId=-1;
	private String derivatieCod;
	private String derivatieDen;
	
	private long PA_PT_Id=-1;
	private String paptCod;
	private String paptDen;
	
	private long trafoId=-1;
	private String trafoDen;
	private String trafoCod;
	
	
	private long cauzaGrupaId=-1;
	private long cauzaId=-1;
	/**
	 * An empty enOp means no energy clause; otherwise it must be one of the operators accepted by
	 * isComparisonOperator, with energieNelivrata as the right-hand operand.
	 */
	private String enOp="";
	private double energieNelivrata=0.d;
	
	/**
	 * The default -1 adds no clause, since only the AUTOMAT and MANUAL constants are written out.
	 */
	private int modCompletareConsumatori=-1;
	/**
	 * Only the three Mediul constants produce a MEDIU clause; any other value, including the
	 * default -1, is ignored.
	 */
	private int mediul=-1;
	/**
	 * Not used by any SQL builder here.
	 */
	private String text;
	
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	
	public int getInclusivExclusiv() {
		return inclusivExclusiv;
	}
	public void setInclusivExclusiv(int inclusivExclusiv) {
		this.inclusivExclusiv = inclusivExclusiv;
	}
	
	
	public long getFormatiaId() {
		return formatiaId;
	}
	public void setFormatiaId(long formatiaId) {
		this.formatiaId = formatiaId;
	}
	
	public long getAnsambluId() {
		return ansambluId;
	}
	public void setAnsambluId(long ansambluId) {
		this.ansambluId = ansambluId;
	}
	
	public long getStatieId() {
		return statieId;
	}
	public void setStatieId(long statieId) {
		this.statieId = statieId;
	}
	
	public long getBobinaId() {
		return bobinaId;
	}
	public void setBobinaId(long bobinaId) {
		this.bobinaId = bobinaId;
	}
	
	public long getCelulaId() {
		return celulaId;
	}

	public String getStatieCod() {
		return statieCod;
	}

	public void setStatieCod(String statieCod) {
		this.statieCod = statieCod;
	}

	public String getStatieDen() {
		return statieDen;
	}

	public void setStatieDen(String statieDen) {
		this.statieDen = statieDen;
	}

	public String getBobinaCod() {
		return bobinaCod;
	}

	public void setBobinaCod(String bobinaCod) {
		this.bobinaCod = bobinaCod;
	}

	public String getBobinaDen() {
		return bobinaDen;
	}

	public void setBobinaDen(String bobinaDen) {
		this.bobinaDen = bobinaDen;
	}

	public String getCelulaCod() {
		return celulaCod;
	}

	public void setCelulaCod(String celulaCod) {
		this.celulaCod = celulaCod;
	}

	public String getCelulaDen() {
		return celulaDen;
	}

	public void setCelulaDen(String celulaDen) {
		this.celulaDen = celulaDen;
	}

	public String getBaraCod() {
		return baraCod;
	}

	public void setBaraCod(String baraCod) {
		this.baraCod = baraCod;
	}

	public String getBaraDen() {
		return baraDen;
	}

	public void setBaraDen(String baraDen) {
		this.baraDen = baraDen;
	}

	public String getLinieCod() {
		return linieCod;
	}

	public void setLinieCod(String linieCod) {
		this.linieCod = linieCod;
	}

	public String getLinieDen() {
		return linieDen;
	}

	public void setLinieDen(String linieDen) {
		this.linieDen = linieDen;
	}

	public String getDerivatieCod() {
		return derivatieCod;
	}

	public void setDerivatieCod(String derivatieCod) {
		this.derivatieCod = derivatieCod;
	}

	public String getDerivatieDen() {
		return derivatieDen;
	}

	public void setDerivatieDen(String derivatieDen) {
		this.derivatieDen = derivatieDen;
	}

	public String getPaptCod() {
		return paptCod;
	}

	public void setPaptCod(String paptCod) {
		this.paptCod = paptCod;
	}

	public String getPaptDen() {
		return paptDen;
	}

	public void setPaptDen(String paptDen) {
		this.paptDen = paptDen;
	}

	public String getTrafoDen() {
		return trafoDen;
	}

	public void setTrafoDen(String trafoDen) {
		this.trafoDen = trafoDen;
	}

	public String getTrafoCod() {
		return trafoCod;
	}

	public void setTrafoCod(String trafoCod) {
		this.trafoCod = trafoCod;
	}

	public void setCelulaId(long celulaId) {
		this.celulaId = celulaId;
	}
	
	public long getBaraId() {
		return baraId;
	}
	public void setBaraId(long baraId) {
		this.baraId = baraId;
	}
	
	public long getLinieId() {
		return linieId;
	}
	public void setLinieId(long linieId) {
		this.linieId = linieId;
	}
	
	public long getDerivatieId() {
		return derivatieId;
	}
	public void setDerivatieId(long derivatieId) {
		this.derivatieId = derivatieId;
	}
	
	public long getPA_PT_Id() {
		return PA_PT_Id;
	}
	/**
	 * The parameter name differs from the field, so the assignment needs no this.
	 */
	public void setPA_PT_Id(long pa_PT_Id) {
		PA_PT_Id = pa_PT_Id;
	}
	
	public long getTrafoId() {
		return trafoId;
	}
	public void setTrafoId(long trafoId) {
		this.trafoId = trafoId;
	}
	
		
	public long getCauzaGrupaId() {
		return cauzaGrupaId;
	}
	public void setCauzaGrupaId(long cauzaGrupaId) {
		this.cauzaGrupaId = cauzaGrupaId;
	}
	
	public long getCauzaId() {
		return cauzaId;
	}
	public void setCauzaId(long cauzaId) {
		this.cauzaId = cauzaId;
	}
	
	public String getText() {
		return text;
	}
	public void setText(String string) {
		text = string;
	}
	
	public String getEnOp() {
		return enOp;
	}
	public void setEnOp(String enOp) {
		this.enOp = enOp;
	}
	public double getEnergieNelivrata() {
		return energieNelivrata;
	}
	public void setEnergieNelivrata(double energieNelivrata) {
		this.energieNelivrata = energieNelivrata;
	}
	
	public int getModCompletareConsumatori() {
		return modCompletareConsumatori;
	}
	public void setModCompletareConsumatori(int modCompletareConsumatori) {
		this.modCompletareConsumatori = modCompletareConsumatori;
	}
	
	public int getMediul() {
		return mediul;
	}
	public void setMediul(int mediul) {
		this.mediul = mediul;
	}
	
	@Override
	public String toString() {
		return new StringBuffer().append('[')
			.append("Ansamblu=")
			.append(ansambluId)
			.append(']').toString();
	}
	
	// doubles single quotes so a code cannot close the SQL string literal
	private static String escapeSql(String value){
		return value==null ? null : value.replace("'", "''");
	}
	
	/**
	 * Allows exactly seven operators after trimming, and null gives false; for example " >= "
	 * passes, while "LIKE" or "= 1 OR 1" fail, which keeps arbitrary text out of the SQL.
	 */
	private static boolean isComparisonOperator(String op){
		if(op==null)return false;
		String o=op.trim();
		return o.equals("=") || o.equals("<") || o.equals(">") || o.equals("<=")
			|| o.equals(">=") || o.equals("<>") || o.equals("!=");
	}
	
	protected StringBuffer buildCommonSql(){
		StringBuffer sql=new StringBuffer();
		// The 0=0 seed lets every criterion start with " AND ", and when none is set the result is
		// " ( 0=0 )", which matches every row.
		sql.append(" ( 0=0 ");
		
		if(formatiaId>0){
			sql.append(" AND FORMATIA_DE_LUCRU_ID=").append(formatiaId);
		}
		if(ansambluId>0){
			sql.append(" AND ANSAMBLU_ID=").append(ansambluId);
		}
		// Example: statieId=5 and statieCod "A'B" give " AND STATIE_COD = 'A''B'".
		if(statieId>0)sql.append(" AND ").append("STATIE_COD").append(" = ").append("'").append(escapeSql(statieCod)).append("'");
		if(bobinaId>0)sql.append(" AND ").append("BOBINA_COD").append(" = ").append("'").append(escapeSql(bobinaCod)).append("'");
		if(celulaId>0)sql.append(" AND ").append("CELULA_COD").append(" = ").append("'").append(escapeSql(celulaCod)).append("'");
		if(baraId>0)sql.append(" AND ").append("BARA_COD").append(" = ").append("'").append(escapeSql(baraCod)).append("'");
		if(linieId>0)sql.append(" AND ").append("LINIE_COD").append(" = ").append("'").append(escapeSql(linieCod)).append("'");
		if(derivatieId>0)sql.append(" AND ").append("DERIVATIE_COD").append(" = ").append("'").append(escapeSql(derivatieCod)).append("'");
		if(PA_PT_Id>0)sql.append(" AND ").append("PAPT_COD").append(" = ").append("'").append(escapeSql(paptCod)).append("'");
		if(trafoId>0)sql.append(" AND ").append("TRAFO_COD").append(" = ").append("'").append(escapeSql(trafoCod)).append("'");
		
		if(cauzaGrupaId>0)sql.append(" AND CAUZA_GR_ID=").append(cauzaGrupaId);
		if(cauzaId>0)sql.append(" AND CAUZA_ID=").append(cauzaId);
		// Any mode other than these two constants, including -1, leaves consumers unfiltered.
		if(modCompletareConsumatori==IncidentConstants.ConsumatoriCompletati.AUTOMAT || modCompletareConsumatori==IncidentConstants.ConsumatoriCompletati.MANUAL){
			sql.append(" AND ").append("MOD_COMPL_CONS").append('=').append(modCompletareConsumatori);
		}
		if(mediul==IncidentConstants.Mediul.DIN_NOMENCLATOR || mediul==IncidentConstants.Mediul.URBAN || mediul==IncidentConstants.Mediul.RURAL){
			sql.append(" AND ").append("MEDIU").append('=').append(mediul);
		}
		// This paren closes the one opened by the 0=0 seed, so callers can safely join the
		// fragment to other conditions.
		sql.append(')');//end paren
		return sql;
	}
	
	public StringBuffer buildSqlForIncident(){
		StringBuffer sql=buildCommonSql();
		// Example: enOp " >= " and energieNelivrata 2.5 append " AND ENERGIE_NELIVR >= 2.5" after
		// the closing paren. An operator outside the whitelist is skipped silently.
		if(!Util.isZeroLenght(enOp) && isComparisonOperator(enOp))sql.append(" AND ENERGIE_NELIVR ").append(enOp.trim()).append(' ').append(energieNelivrata);
		return sql;
	}
	
	/**
	 * Equipment queries ignore enOp and energieNelivrata.
	 */
	public StringBuffer buildSqlForEchipament(){
		return buildCommonSql();
	}
}
