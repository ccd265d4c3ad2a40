/*
 * Mutable record of one logged action: an int action, an int objectType, a String objectId, the
 * author, a sucursala id and a Timestamp. Each field has a void setter with no validation.
 */
package ro.melsatia.common.types;

import java.sql.Timestamp;

public class LogEntry {

  /**
   * Both action and objectType are ints, whereas LogEntryLPD holds the same concepts as Strings,
   * so values cannot be copied between the two classes without a conversion.
   */
  private int action;
  private String autor;
  private long sucursalaId;
  /**
   * Held as a String even though the other ids in this class are longs.
   */
  private String objectId;
  private int objectType;
  private Timestamp data;
  
  public int getAction() {
    return action;
  }
  public void setAction(int action) {
    this.action = action;
  }
  public String getAutor() {
    return autor;
  }
  public void setAutor(String autor) {
    this.autor = autor;
  }
  public long getSucursalaId() {
    return sucursalaId;
  }
  public void setSucursalaId(long sucursalaId) {
    this.sucursalaId = sucursalaId;
  }
  
  public String getObjectId() {
    return objectId;
  }
  public void setObjectId(String objectId) {
    this.objectId = objectId;
  }

  public int getObjectType() {
    return objectType;
  }
  public void setObjectType(int objectType) {
    this.objectType = objectType;
  }
  public Timestamp getData() {
    return data;
  }
  public void setData(Timestamp data) {
    this.data = data;
  }
  
  
  
}
