package ro.melsatia.common.utils;

/**
 *  Obiect care poate fi continut intr-o lista - ajuta in operatiile cu liste template
 */
public abstract class ListItem {
	/**
	 * Items start as SAVE. Only DELETE makes toDelete true; any other value counts as kept.
	 */
	private int operation = Operation.SAVE;
	
	public int getOperation() {
		return operation;
	}
	
	public void setOperation(int operation) {
		this.operation = operation;
	}
	
	public boolean toDelete() {
		return operation == Operation.DELETE;
	}
	
	public interface Operation {
		int SAVE = 1;
		int DELETE = 2; 
	}
}
