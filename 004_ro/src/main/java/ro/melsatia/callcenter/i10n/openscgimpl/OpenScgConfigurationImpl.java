/*
 * Fixed configuration for OpenSCG: labels for the two locality fields and a single search-by-id
 * option, NLC.
 */
package ro.melsatia.callcenter.i10n.openscgimpl;

import ro.melsatia.callcenter.i10n.Configuration;

public class OpenScgConfigurationImpl implements Configuration {
	
	/**
	 * One entry. The getter returns this array directly, so all callers share it.
	 */
	private SearchByIdLocConsumConfig[] searchByIdLocConsumConfig = new SearchByIdLocConsumConfig[]{
			new SearchByIdLocConsumConfig("NLC","Nlc")
	};
	
	public String getLabelLocalitate1() {
		return "Municipiu/Comuna";
	}
	public String getLabelLocalitate2() {
		return "Localitate/Sat";
	}
	public SearchByIdLocConsumConfig[] getSearchByIdLocConsumConfig() {
		return searchByIdLocConsumConfig;
	}
}
