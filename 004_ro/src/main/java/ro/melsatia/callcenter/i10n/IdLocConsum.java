package ro.melsatia.callcenter.i10n;

/**
 * Identificatorul unui loc de consum: codul tipului (unul din codurile
 * Configuration.SearchByIdLocConsumConfig, ex. "NLC", "POD") si valoarea.
 */
public class IdLocConsum {

	private final String code;
	private final String value;

	public IdLocConsum(String code, String value) {
		this.code = code;
		this.value = value;
	}

	public static IdLocConsum byPOD(String value) {
		return new IdLocConsum("POD", value);
	}

	public String getCode() {
		return code;
	}

	public String getValue() {
		return value;
	}

	public String toString() {
		return code + "=" + value;
	}
}
