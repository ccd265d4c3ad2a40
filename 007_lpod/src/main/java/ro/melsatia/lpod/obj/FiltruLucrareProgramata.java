package ro.melsatia.lpod.obj;

import java.sql.Date;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.common.db.sqlBuilder.Filter;
import ro.melsatia.common.db.sqlBuilder.MatchCriteria;
import ro.melsatia.common.utils.RequestUtils;

public class FiltruLucrareProgramata {

	private long filialaId			= -1;
	private long sucursalaId		= -1;
	private long sectieId			= -1;
	private long numar				= -1;
	private boolean perioadaChecked	= false;
	private Date dataStart			= null;
	private Date dataStop			= null;
	private int anul 				= -1;
	
	
	//Criterii suplimentare de filtrare
	private List criteriiFiltru =  new LinkedList();
	
	public long getNumar() {
		return numar;
	}
	public void setNumar(long numar) {
		this.numar = numar;
	}
	/**
	 * @return the filialaId
	 */
	public long getFilialaId() {
		return filialaId;
	}
	/**
	 * @param filialaId the filialaId to set
	 */
	public void setFilialaId(long filialaId) {
		this.filialaId = filialaId;
	}
	/**
	 * @return the sucursalaId
	 */
	public long getSucursalaId() {
		return sucursalaId;
	}
	/**
	 * @param sucursalaId the sucursalaId to set
	 */
	public void setSucursalaId(long sucursalaId) {
		this.sucursalaId = sucursalaId;
	}
	/**
	 * @return the sectieId
	 */
	public long getSectieId() {
		return sectieId;
	}
	/**
	 * @param sectieId the sectieId to set
	 */
	public void setSectieId(long sectieId) {
		this.sectieId = sectieId;
	}
	/**
	 * @return the perioadaChecked
	 */
	public boolean isPerioadaChecked() {
		return perioadaChecked;
	}
	/**
	 * @param perioadaChecked the perioadaChecked to set
	 */
	public void setPerioadaChecked(boolean perioadaChecked) {
		this.perioadaChecked = perioadaChecked;
	}
	/**
	 * @return the dataStart
	 */
	public Date getDataStart() {
		return dataStart;
	}
	/**
	 * @param dataStart the dataStart to set
	 */
	public void setDataStart(Date dataStart) {
		this.dataStart = dataStart;
	}
	/**
	 * @return the dataStop
	 */
	public Date getDataStop() {
		return dataStop;
	}
	/**
	 * @param dataStop the dataStop to set
	 */
	public void setDataStop(Date dataStop) {
		this.dataStop = dataStop;
	}
	/**
	 * @return the anul
	 */
	public int getAnul() {
		return anul;
	}
	/**
	 * @param anul the anul to set
	 */
	public void setAnul(int anul) {
		this.anul = anul;
	}
	/**
	 * @return the criteriiFiltru
	 */
	public List getCriteriiFiltru() {
		return criteriiFiltru;
	}
	/**
	 * @param criteriiFiltru the criteriiFiltru to set
	 */
	public void setCriteriiFiltru(List criteriiFiltru) {
		this.criteriiFiltru = criteriiFiltru;
	}
	
	public void addCriteriu(CriteriuFiltruLucrareProgramata criteriu){
		this.criteriiFiltru.add(criteriu);
	}

	/**
	 * criteriu.getIndex() must already lie in 0..size-1, otherwise List.set throws. A criterion
	 * still holding -1 has to be added with addCriteriu instead.
	 */
	public void setCriteriu(CriteriuFiltruLucrareProgramata criteriu){
		this.criteriiFiltru.set(criteriu.getIndex(), criteriu);
	}

	public void removeCriteriu(int index){
		this.criteriiFiltru.remove(index);
	}
	
	public CriteriuFiltruLucrareProgramata getCriteriu(int index){
		return (CriteriuFiltruLucrareProgramata)this.criteriiFiltru.get(index);
	}
	
	/**
	 * True when the period is checked with at least one date, or when any extra criterion exists.
	 * numar and anul do not count.
	 */
	public boolean hasCriteriiSelectate(){
		return ((this.perioadaChecked && ((this.dataStart != null) || (this.dataStop != null))) || ((this.criteriiFiltru != null) && (this.criteriiFiltru.size() > 0)));
	}
	
	/**
	 * Both bounds are applied to DATA_START. perioadaChecked is not consulted here.
	 */
	private void addPerioadaCriteria(Filter sqlFilter){
		if(getDataStart() != null){
			sqlFilter.addCriteria(new MatchCriteria("DATA_START", ">=", getDataStart()));
		}
		if(getDataStop() != null){
			// include the whole last day
			Date dataStop = new Date(getDataStop().getTime() + (1000L * 60L * 60L * 24L));
			sqlFilter.addCriteria(new MatchCriteria("DATA_START", "<", dataStop));
		}
	}
	
	
	public void addFilterCriterias(Filter sqlFilter){
		
		if(getNumar() > 0){
			sqlFilter.addCriteria(new MatchCriteria("NUMAR", "=", getNumar()));
		}
		
		if(isPerioadaChecked()){
			addPerioadaCriteria(sqlFilter);
		}
		
		if(getAnul() > 0){
			// Compares the four-digit year string of DATA_START against the int anul.
			sqlFilter.addCriteria(new MatchCriteria("TO_CHAR(" + "DATA_START" + ", 'YYYY')", "=", getAnul()));
		}
	}
	
	/**
	 * Binds only numar and anul. The -1 default keeps their criteria out of addFilterCriterias,
	 * and the period fields are bound by FiltruIncidenteBinder.
	 */
	public void bind(HttpServletRequest request) {
		setNumar(RequestUtils.getLong(request, FiltruLucrareProgramataConstants.NUMAR_LUCRARE, -1));
		setAnul(RequestUtils.getInt(request, FiltruLucrareProgramataConstants.AN, -1));
	}
}
