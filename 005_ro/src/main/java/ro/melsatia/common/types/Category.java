/*
 * A mutable node of a three-level hierarchy: filiala, sucursala and centru. The level is derived
 * from the number of characters in the id. It carries a name, SAP code(s), parent id, the open
 * department ids and several flags. getCodSapForInStatement turns the SAP code field into a
 * quoted, comma-separated list. ArboreView is a flat view of one node with the names of its
 * ancestors. cloneIt gives a field-by-field copy.
 */
package ro.melsatia.common.types;

import java.util.StringTokenizer;

/**
 * Categorie de date
 * */
public class Category implements Cloneable {

	/**
	 * A static instance made by the no-argument constructor: id -1, showAsLink true, all other
	 * fields at Java defaults.
	 */
	public final static Category DEFAULT = new Category();

	/**
	 * id starts at -1, which falls into none of the three level checks. id_parent starts at 0.
	 */
	private long id = -1;
	private String name;
	private String codSap;
	private String description;
	private long id_parent;
	private String strIdsDepartamenteOpen = null;
	private boolean isCentruPRAM;
    private boolean isCuSectiiSiCentre;
    private boolean isCentruCuFormatiiShmekere;
	private String codSapAsCentru = null;

	private boolean IT;
	private boolean MT;
	private boolean JT;

	private boolean showAsLink = true;

	/**
	 * Constructor public
	 */
	public Category() {}

	/**
	 * id categoria
	 * @return long
	 */
	public long getId() {
		return id;
	}

	/**
	 * id categoria
	 * @param id long
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * @param name String
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return String name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param description String
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return String description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param id_parent long
	 */
    public void setId_parent(long id_parent) {
        this.id_parent = id_parent;
    }

    /**
     * @return long id_parent
     */
    public long getId_parent() {
        return id_parent;
    }

    public String getCodSap() {
        return codSap;
    }

    public void setCodSap(String codSap) {
        this.codSap = codSap;
    }

     public boolean isShowAsLink() {
        return showAsLink;
    }

    public void setShowAsLink(boolean showAsLink) {
        this.showAsLink = showAsLink;
    }

    // Coduri SAP separate prin ';', fiecare intre apostrofuri si unite prin virgula
    public String getCodSapForInStatement() {
        // For example, "A;B;C" gives 'A','B','C'. A comma is added only while ++i < n, so none
        // follows the last code. A single "A" gives 'A'. A null codSap gives an empty string.
        // StringTokenizer skips empty pieces, so "A;;B" gives 'A','B'.
        StringBuffer result = new StringBuffer();
        if (codSap != null) {
            if (codSap.indexOf(';') >= 0) {
                StringTokenizer tok = new StringTokenizer(codSap, ";");
                int n = tok.countTokens();
                for (int i = 0; tok.hasMoreElements(); ) {
                    String el = tok.nextToken();
                    result.
                            append('\'').append(el).append('\'').
                            append(++i < n ? "," : "");
                }
            } else {
                result.append('\'').append(codSap).append('\'');
            }
        }
        return result.toString();
    }

	public String getStrIdsDepartamenteOpen() {
		return strIdsDepartamenteOpen;
	}

	public void setStrIdsDepartamenteOpen(String strIdsDepartamenteOpen) {
		this.strIdsDepartamenteOpen = strIdsDepartamenteOpen;
	}


	public void setCuSectiiSiCentre(boolean cuSectiiSiCentre) {
		isCuSectiiSiCentre = cuSectiiSiCentre;
	}

	public String getCodSapAsCentru() {
		return codSapAsCentru;
	}

	public void setCodSapAsCentru(String codSapAsCentru) {
		this.codSapAsCentru = codSapAsCentru;
	}

	public void setCentruPRAM(boolean isPRAM) {
		this.isCentruPRAM = isPRAM;
	}

	public boolean isCentruPRAM() {
		return this.isCentruPRAM;
	}

	public boolean isCuSectiiSiCentre() {
		return isCuSectiiSiCentre;
	}

    public boolean isCentruCuFormatiiShmekere() {
        return isCentruCuFormatiiShmekere;
    }

    public void setCentruCuFormatiiShmekere(boolean centruCuFormatiiShmekere) {
        isCentruCuFormatiiShmekere = centruCuFormatiiShmekere;
    }

    public boolean isMunteniaSud() {
		// The match is exact after lower-casing, so "MUNTENIA SUD" matches but "Muntenia Sud "
		// with a trailing space does not. isMunteniaNord looks for the longer text "fdee muntenia
		// nord".
		return name != null &&  name.toLowerCase().equals("muntenia sud");
	}

	public boolean isMunteniaNord() {
		return name != null &&  name.toLowerCase().equals("fdee muntenia nord");
	}

	public boolean isTransilvaniaSud() {
		return name != null && name.toLowerCase().equals("transilvania sud");
	}

	public boolean isTransilvaniaNord() {
		return name != null && name.toLowerCase().equals("transilvania nord");
	}

	// Nivelul se deduce din numarul de cifre al id-ului
	public boolean isFiliala(){
		// For example, id 5 has one character and is a filiala, 12 is a sucursala and 123 is a
		// centru. The default -1 is written "-1", two characters. It fails isFiliala, and it fails
		// isSucursala only because of the id >= 0 check.
		return String.valueOf(id).length() == 1;
	}

	public boolean isSucursala(){
		return id >= 0 && String.valueOf(id).length() == 2;
	}

	public boolean isCentru(){
		return String.valueOf(id).length() == 3;
	}

	public String toString() {
		// Only id, name, codSap, description, id_parent, the department ids and isPRAM are
		// written. There is no comma before isPRAM, and IT, MT, JT, showAsLink and the other flags
		// are left out.
		return new StringBuffer("[").
                append(" id=").append(id).append(',').
                append(" name=").append(name).append(',').
                append(" codSAP=").append(codSap).append(',').
                append(" descriere=").append(description).append(',').
                append(" id_parent=").append(id_parent).append(',').
                append(" ids_departamente=").append(strIdsDepartamenteOpen).append(
                " isPRAM=").append(isCentruPRAM).
                append(']').toString();
	}

	public Category cloneIt() throws CloneNotSupportedException {
		// The class implements Cloneable, so super.clone returns a field-by-field copy. All fields
		// are primitives or Strings, so changing the copy's fields leaves the original unchanged.
		return (Category)super.clone();
	}

	public boolean isIT() {
		return IT;
	}

	public void setIT(boolean IT) {
		this.IT = IT;
	}

	public boolean isMT() {
		return MT;
	}

	public void setMT(boolean MT) {
		this.MT = MT;
	}

	public boolean isJT() {
		return JT;
	}

	public void setJT(boolean JT) {
		this.JT = JT;
	}

    /**
     * A flat view of one node: its id and the names of its filiala, sucursala and centru. isF, isS
     * and isC use the same character-count rule as Category.
     */
    public static class ArboreView {

        private long id = -1;
        private String filiala;
        private String sucursala;
        private String centru;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getFiliala() {
            return filiala;
        }

        public void setFiliala(String filiala) {
            this.filiala = filiala;
        }

        public String getSucursala() {
            return sucursala;
        }

        public void setSucursala(String sucursala) {
            this.sucursala = sucursala;
        }

        public String getCentru() {
            return centru;
        }

        public void setCentru(String centru) {
            this.centru = centru;
        }

        public boolean isF(){
            return String.valueOf(id).length() == 1;
        }
        public boolean isS(){
            return id >= 0 && String.valueOf(id).length() == 2;
        }

        public boolean isC(){
            return String.valueOf(id).length() == 3;
        }


        public String getFullPath(String joinChar) {
            // For example, id 12 with filiala "A", sucursala "B" and joinChar " / " gives "A / B".
            // id 1234, or the default -1, matches no level and gives "Nivel necunoscut: " followed
            // by the id.
            if (isF()) {
                return filiala;
            } else if (isS()) {
                return filiala + joinChar + sucursala;
            } else if (isC()) {
                return filiala + joinChar + sucursala + joinChar + centru;
            } else
                return "Nivel necunoscut: " + id;
        }
    }

}
