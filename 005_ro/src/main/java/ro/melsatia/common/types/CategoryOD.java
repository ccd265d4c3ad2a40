package ro.melsatia.common.types;

import java.util.List;

import ro.melsatia.common.constants.RoleConstants;

/**
 * Category node. An id of -1 marks an unset category. The children list stays null rather than
 * empty until setChildren is called.
 */
public class CategoryOD {
  private long id = -1;
  private long idParent;
  private String name = "";
  private String codSap;
  private long idFiliala;
  private long idSucursala;  
  private boolean showAsLink = false;
  /**
   * Shared instance with public setters, so any change made through it is seen by every holder.
   */
  public static final CategoryOD DEFAULT = new CategoryOD();

  private List<CategoryOD> children = null;

  /**
   * @return the id
   */
  public long getId() {
    return id;
  }

  /**
   * @param id the id to set
   */
  public void setId(long id) {
    this.id = id;
  }

  /**
   * @return the idParent
   */
  public long getIdParent() {
    return idParent;
  }

  /**
   * @param idParent the idParent to set
   */
  public void setIdParent(long idParent) {
    this.idParent = idParent;
  }

  /**
   * @return the name
   */
  public String getName() {
    return name;
  }

  /**
   * @param name the name to set
   */
  public void setName(String name) {
    this.name = name;
  }

  /**
   * @return the codSap
   */
  public String getCodSap() {
    return codSap;
  }

  /**
   * @param codSap the codSap to set
   */
  public void setCodSap(String codSap) {
    this.codSap = codSap;
  }  
  
  /**
   * @return the showAsLink
   */
  public boolean isShowAsLink() {
    return showAsLink;
  }

  /**
   * @param showAsLink the showAsLink to set
   */
  public void setShowAsLink(boolean showAsLink) {
    this.showAsLink = showAsLink;
  }

  /**
   * @return the children
   */
  public List<CategoryOD> getChildren() {
    return children;
  }

  /**
   * @param children the children to set
   */
  public void setChildren(List<CategoryOD> children) {
    this.children = children;
  }

  public long getIdFiliala() {
    return idFiliala;
  }

  public void setIdFiliala(long idFiliala) {
    this.idFiliala = idFiliala;
  }

  public long getIdSucursala() {
    return idSucursala;
  }

  public void setIdSucursala(long idSucursala) {
    this.idSucursala = idSucursala;
  }
  
  /**
   * True only for ids 1 to 9, a single decimal digit; -1 and 0 give false.
   */
  public boolean isFiliala(){
    return id > 0 ? String.valueOf(id).length() == 1 : false;
  }
  
  /**
   * Level follows the length of String.valueOf(id), sign included: 7 gives 1, 42 gives 5, 305
   * gives 6. Returns -1 for the unset id and throws for four or more characters.
   */
  public int getNivel(){
    if (id == -1){
      return -1;
    }
    int len = String.valueOf(id).length();
    switch (len){
      case 1:
        return RoleConstants.NIVEL_FILIALA;
      case 2:
        return RoleConstants.NIVEL_DED;
      case 3:
        return RoleConstants.NIVEL_DED_L;
      default:
        throw new RuntimeException("Nu s-a putut deternima nivel dispecer : "+id);
    }
  }
}
