/*
 * Holds one client record: identity fields, address parts and two packed strings from which
 * address parts are derived. The duplicador text is split on "/" into number, block and staircase
 * by getNrFromDuplicador, setBlocFromDuplicador and setScaraFromDuplicador, and the cgv text is
 * split on its first "/" into floor and apartment by setEtajFromCgv and setAPFromCgv. These split
 * methods take the text as an argument rather than reading the stored fields, and each From setter
 * overwrites its field, with null when the input is null. getAdresaCompleta then joins whichever
 * address parts are non-empty into one line.
 */
package ro.melsatia.common.types;

public class ConsultareClient {
  private long codClient;
  private String numeClient;
  private String crc;
  private String nlc;
  private String tipFactura;
  private String tensiune;
  private String tipClient;
  private String judet;
  private long codMunicipiu;
  private String municipiu;
  private String tipArtera;
  private long codLocalitate;
  private String localitate;
  private String denStrada;
  private String nr;
  private String bloc;
  private String scara;
  private String ap;
  private String etaj;

  /**
   * Packed form "nr/bloc/scara"; parsed only through the duplicador methods below, which receive
   * it as a parameter.
   */
  private String duplicador;
  /**
   * Packed form "etaj/ap", split on the first slash by setEtajFromCgv and setAPFromCgv.
   */
  private String cgv;
  private String POD;
  private String locConsum;

  private String instalatie;
  private String stareInstalatie;

  public String getEtaj() {
    return etaj;
  }

  public void setEtaj(String etaj) {
    this.etaj = etaj;
  }

  public String getNumeClient() {
    return numeClient;
  }

  public void setNumeClient(String numeClient) {
    this.numeClient = numeClient;
  }

  public String getCrc() {
    return crc;
  }

  public void setCrc(String crc) {
    this.crc = crc;
  }

  public String getNlc() {
    return nlc;
  }

  public void setNlc(String nlc) {
    this.nlc = nlc;
  }

  public String getTipFactura() {
    return tipFactura;
  }

  public void setTipFactura(String tipFactura) {
    this.tipFactura = tipFactura;
  }

  public String getTensiune() {
    return tensiune;
  }

  public void setTensiune(String tensiune) {
    this.tensiune = tensiune;
  }

  public long getCodClient() {
    return codClient;
  }

  public void setCodClient(long codClient) {
    this.codClient = codClient;
  }

  public String getTipClient() {
    return tipClient;
  }

  public void setTipClient(String tipClient) {
    this.tipClient = tipClient;
  }

  public String getNr() {
    return nr;
  }

  public void setNr(String nr) {
    this.nr = nr;
  }

  public String getBloc() {
    return bloc;
  }

  public void setBloc(String bloc) {
    this.bloc = bloc;
  }

  /**
   * Returns the text before the first slash only when there are at least two slashes: "12/A1/3"
   * gives "12", while "12/A1", "12" or null give null. It changes no field.
   */
  public String getNrFromDuplicador(String duplicador) {
    String resultNr = null;
    if (duplicador != null) {
      try {
        String d = duplicador.trim();
        int indexSlash1 = d.indexOf("/");
        // Searching from indexSlash1 + 1 also works when there is no slash at all (index -1
        // becomes a start of 0), and otherwise it starts just past the first slash, so the second
        // index is either -1 or greater than the first.
        int indexSlash2 = d.indexOf("/", indexSlash1 + 1);

        if ((indexSlash1 == -1) && (indexSlash2 == -1)) {
          // no slash found
          resultNr = null;

        } else if (indexSlash2 == -1) {
          // found first slash
          resultNr = null;

        } else if ((indexSlash1 < 0) || (indexSlash2 <= indexSlash1)) {
          // nothing determined

        } else {
          // return nr
          resultNr = d.substring(0, indexSlash1);

        }

      } catch (Exception exc) {
        // skip
      }
    }

    return resultNr;
  }

  /**
   * Sets bloc by slash count: no slash keeps the whole untrimmed text ("A1" gives "A1"), one slash
   * keeps the part before it ("12/A1" gives "12"), two or more keep the part between the first two
   * ("12/A1/3" gives "A1"). A null argument sets bloc to null.
   */
  public void setBlocFromDuplicador(String duplicador) {

    String result = null;
    if (duplicador != null) {
      try {
        String d = duplicador.trim();
        int indexSlash1 = d.indexOf("/");
        int indexSlash2 = d.indexOf("/", indexSlash1 + 1);

        if ((indexSlash1 == -1) && (indexSlash2 == -1)) {
          // no slash found
          // take all
          result = duplicador;

        } else if (indexSlash2 == -1) {
          // found first slash
          // take nr
          result = d.substring(0, indexSlash1);

        } else if ((indexSlash1 < 0) || (indexSlash2 <= indexSlash1)) {
          // nothing determined

        } else {
          // return bloc
          result = d.substring(indexSlash1 + 1, indexSlash2);

        }

      } catch (Exception exc) {
        // skip
      }
    }
    bloc = result;

  }

  /**
   * Same slash cases as setBlocFromDuplicador, but with two or more slashes scara gets everything
   * after the second one: "12/A1/3" gives "3" and "12/A1/3/4" gives "3/4". With one slash both
   * bloc and scara end up as the part before it.
   */
  public void setScaraFromDuplicador(String duplicador) {
    String result = null;
    if (duplicador != null) {
      try {
        String d = duplicador.trim();
        int indexSlash1 = d.indexOf("/");
        int indexSlash2 = d.indexOf("/", indexSlash1 + 1);

        if ((indexSlash1 == -1) && (indexSlash2 == -1)) {
          // no slash found
          // take all
          result = duplicador;

        } else if (indexSlash2 == -1) {
          // found first slash
          // take nr
          result = d.substring(0, indexSlash1);

        } else if ((indexSlash1 < 0) || (indexSlash2 <= indexSlash1)) {
          // nothing determined
        } else {
          // take scara
          result = d.substring(indexSlash2 + 1, d.length());
        }

      } catch (Exception exc) {
        // skip
      }
    }
    scara = result;

  }

  /**
   * Floor is the trimmed text before the first slash ("2/15" gives "2"); with no slash the whole
   * untrimmed cgv is kept, and null gives null.
   */
  public void setEtajFromCgv(String cgv) {
    String resultEtaj = null;
    if (cgv != null) {
      try {
        String d = cgv.trim();
        int indexSlash1 = d.indexOf("/");
        if (indexSlash1 == -1) {
          // return etaj
          resultEtaj = cgv;

        } else if (indexSlash1 < 0) {
          // nothing determined

        } else {
          // return etaj
          resultEtaj = d.substring(0, indexSlash1);

        }

      } catch (Exception exc) {
        // skip
      }
    }
    etaj = resultEtaj;

  }

  /**
   * Apartment is everything after the first slash ("2/15" gives "15", "2/15/b" gives "15/b"); with
   * no slash the whole untrimmed cgv is kept, so etaj and ap then hold the same text.
   */
  public void setAPFromCgv(String cgv) {
    String resultAp = null;
    if (cgv != null) {
      try {
        String d = cgv.trim();
        int indexSlash1 = d.indexOf("/");
        if (indexSlash1 == -1) {
          // no slash found, take all
          resultAp = cgv;

        } else if (indexSlash1 < 0) {
          // nothing determined

        } else {
          // return ap
          resultAp = d.substring(indexSlash1 + 1, d.length());

        }

      } catch (Exception exc) {
        // skip
      }
    }

    ap = resultAp;

  }

  public String getScara() {
    return scara;
  }

  public void setScara(String scara) {
    this.scara = scara;
  }

  public String getAp() {
    return ap;
  }

  public void setAp(String ap) {
    this.ap = ap;
  }

  public String getJudet() {
    return judet;
  }

  public void setJudet(String judet) {
    this.judet = judet;
  }

  public long getCodMunicipiu() {
    return codMunicipiu;
  }

  public void setCodMunicipiu(long codMunicipiu) {
    this.codMunicipiu = codMunicipiu;
  }

  public String getMunicipiu() {
    return municipiu;
  }

  public void setMunicipiu(String municipiu) {
    this.municipiu = municipiu;
  }

  public String getTipArtera() {
    return tipArtera;
  }

  public void setTipArtera(String tipArtera) {
    this.tipArtera = tipArtera;
  }

  public String getDenStrada() {
    return denStrada;
  }

  public void setDenStrada(String denStrada) {
    this.denStrada = denStrada;
  }

  public long getCodLocalitate() {
    return codLocalitate;
  }

  public void setCodLocalitate(long codLocalitate) {
    this.codLocalitate = codLocalitate;
  }

  public String getLocalitate() {
    return localitate;
  }

  public void setLocalitate(String localitate) {
    this.localitate = localitate;
  }

  public String getDuplicador() {
    return duplicador;
  }

  public void setDuplicador(String duplicador) {
    this.duplicador = duplicador;
  }

  public String getCgv() {
    return cgv;
  }

  public void setCgv(String cgv) {
    this.cgv = cgv;
  }

  public String getPOD() {
    return POD;
  }

  public void setPOD(String POD) {
    this.POD = POD;
  }

  public String getLocConsum() {
    return locConsum;
  }

  public void setLocConsum(String locConsum) {
    this.locConsum = locConsum;
  }

  public String getInstalatie() {
    return instalatie;
  }

  public void setInstalatie(String instalatie) {
    this.instalatie = instalatie;
  }

  public String getStareInstalatie() {
    return stareInstalatie;
  }

  public void setStareInstalatie(String stareInstalatie) {
    this.stareInstalatie = stareInstalatie;
  }

  /**
   * Appends each part only when it is non-null and non-empty, in fixed order: municipiu "X", nr
   * "5", ap "3" give "Loc. X, Nr. 5, Ap. 3". Only municipiu starts without a comma, so an address
   * lacking it begins with ", "; all parts empty give "". tipArtera is not checked and is joined
   * whenever denStrada is present.
   */
  public String getAdresaCompleta() {
    String adresa = "";

    if (municipiu != null && municipiu.length() > 0)
      adresa = "Loc. " + municipiu;
    if (localitate != null && localitate.length() > 0)
      adresa +=  ", Sat. " + localitate;
    if (denStrada != null && denStrada.length() > 0)
      adresa += ", " + tipArtera + ' ' + denStrada;
    if (nr != null && nr.length() > 0)
      adresa += ", Nr. " + nr;
    if (bloc != null && bloc.length() > 0)
      adresa += ", Bloc " + bloc;
    if (scara != null && scara.length() > 0)
      adresa += ", Scara " + scara;
    if (etaj != null && etaj.length() > 0)
      adresa += ", Et. " + etaj;
    if (ap != null && ap.length() > 0)
      adresa += ", Ap. " + ap;

    return adresa;
  }

}
