package ro.melsatia.callcenter.obj;

/**
 * Furnizorul unui client eligibil. id -1 inseamna un furnizor nou (inca nesalvat).
 */
public class Furnizor {

    private long id = -1;
    private String nume;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNume() {
        return nume;
    }

    public void setNume(String nume) {
        this.nume = nume;
    }
}
