package ro.selnevio;

/**
 * Interfata in care se memoreaza tipurile de evenimente care pot sa
 * apara in GIS.
 */
public interface TipEveniment {
  static final String FI = "FI"; // Fisa pentru incident
  static final String LP = "LP";
}
