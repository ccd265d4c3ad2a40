/*
 * Supplies configuration for this integration: the labels for the two locality levels and the
 * identifier kinds, NLC and POD, offered for the lookup by consumption place.
 */
package ro.melsatia.callcenter.i10n.sapisuimpl;

import ro.melsatia.callcenter.i10n.Configuration;

/**
 * Implementarea de configurare specifica SAP ISU
 */
public class SapIsuConfigurationImpl implements Configuration {

  /**
   * NLC and POD match the codes that getConsultareClienti(IdLocConsum) accepts. The getter returns
   * this array itself.
   */
  private SearchByIdLocConsumConfig[] searchByIdLocConsumConfig = new SearchByIdLocConsumConfig[]{
      new SearchByIdLocConsumConfig("NLC", "NLC"),
      new SearchByIdLocConsumConfig("POD", "POD")
  };

  @Override
  public String getLabelLocalitate1() {
    return "Localitate/Comuna";
  }

  @Override
  public String getLabelLocalitate2() {
    return "Sat";
  }

  @Override
  public SearchByIdLocConsumConfig[] getSearchByIdLocConsumConfig() {
    return searchByIdLocConsumConfig;
  }
}
