/*
 * Log record with id, timestamp, author, location id, action, object type, object id and
 * description. Setters return this, so an entry can be built in one chained expression. The
 * constructor starts the three long ids at -1, and the String fields and the Timestamp stay null
 * until set.
 */
package ro.melsatia.common.types;

import java.sql.Timestamp;

public class LogEntryLPD {
    private long id;
    private Timestamp data;
    private String autor;
    private long idLocatie;
    private String action;
    private String objectType;
    private long objectId;
    private String descriere;

    /**
     * Presets id, idLocatie and objectId to -1 so that unset ids are told apart from a real id 0.
     */
    public LogEntryLPD() {
        this.id = -1;
        this.idLocatie = -1;
        this.objectId = -1;
    }

    public long getId() {
        return id;
    }
    /**
     * Returns this, so calls chain: new LogEntryLPD().setId(7).setAutor("x") gives an entry with
     * id 7, author "x" and the other ids still at -1.
     */
    public LogEntryLPD setId(long id) {
        this.id = id;
        return this;
    }

    public Timestamp getData() {
        return data;
    }
    public LogEntryLPD setData(Timestamp data) {
        this.data = data;
        return this;
    }

    public String getAutor() {
        return autor;
    }
    public LogEntryLPD setAutor(String autor) {
        this.autor = autor;
        return this;
    }

    public long getIdLocatie() {
        return idLocatie;
    }
    /**
     * Like every setter here, it stores the value as given and returns the same instance, not a
     * copy.
     */
    public LogEntryLPD setIdLocatie(long idLocatie) {
        this.idLocatie = idLocatie;
        return this;
    }

    public String getAction() {
        return action;
    }
    public LogEntryLPD setAction(String action) {
        this.action = action;
        return this;
    }

    public String getObjectType() {
        return objectType;
    }
    public LogEntryLPD setObjectType(String objectType) {
        this.objectType = objectType;
        return this;
    }

    public long getObjectId() {
        return objectId;
    }
    public LogEntryLPD setObjectId(long objectId) {
        this.objectId = objectId;
        return this;
    }

    public String getDescriere() {
        return descriere;
    }
    public LogEntryLPD setDescriere(String descriere) {
        this.descriere = descriere;
        return this;
    }
}
