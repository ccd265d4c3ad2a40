package ro.melsatia.callcenter.i10n;

/**
 * Configurarea paginilor callcenter specifica sistemului integrat.
 */
public interface Configuration {

	/**
	 * Eticheta primului camp de localitate.
	 */
	String getLabelLocalitate1();

	/**
	 * Eticheta celui de-al doilea camp de localitate.
	 */
	String getLabelLocalitate2();

	/**
	 * Identificatorii dupa care se poate cauta un loc de consum.
	 */
	SearchByIdLocConsumConfig[] getSearchByIdLocConsumConfig();

	/**
	 * Un identificator de loc de consum: codul (ex. "NLC", "POD") si eticheta afisata.
	 */
	public static class SearchByIdLocConsumConfig {

		private final String code;
		private final String label;

		public SearchByIdLocConsumConfig(String code, String label) {
			this.code = code;
			this.label = label;
		}

		public String getCode() {
			return code;
		}

		public String getLabel() {
			return label;
		}
	}
}
