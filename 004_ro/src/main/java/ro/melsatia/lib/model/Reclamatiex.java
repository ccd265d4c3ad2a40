package ro.melsatia.lib.model;

/**
 * Fields have no access modifier, so classes in ro.melsatia.lib.model can read and write them
 * directly, bypassing these accessors.
 */
public class Reclamatiex {
String codClient,codPod;
Long id;
Long sucursalaId;
String judet;
 public void setId(Long id) {
	this.id = id;
}
 public Long getId(){
	 return id;
 }
public void setCodPod(String codPod) {
	this.codPod = codPod;
}
public String getCodPod(){
	return codPod;
}
public void setCodClient(String codClient) {
	this.codClient = codClient;
}
public String getCodClient(){
	return codClient;
}
public void setSucursalaId(Long sucursalaId) {
	this.sucursalaId = sucursalaId;
}
public Long getSucursalaId(){
	return sucursalaId;
}
public void setJudet(String judet) {
	this.judet = judet;
}
public String getJudet(){
	return judet;
}
}
