/*
 * Reads the IT, MT and JT voltage-level flags of a Category. It also maps a CategoryOD to the
 * Category rows that its filiala and sucursala ids point to, read through CategoryAccessDB.
 */
package ro.melsatia.common.utils;

import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.CategoryOD;
import ro.melsatia.common.types.NivelTensiune;

public class CategoryUtils {

	public static boolean hasNoNivelTensiune(Category c){
		return !c.isIT() && !c.isMT() && !c.isJT();
	}
	
	/**
	 * Counts the flags that are set, giving 0 to 3; a category with IT and JT only gives 2.
	 */
	public static int getCountNiveleTensiune(Category c){
		int k = 0;
		if (c.isIT())
			k++;
		if (c.isMT())
			k++;
		if (c.isJT())
			k++;
		return k;
	}
	
	/**
	 * True when nivelTensiune matches one of the three codes through NivelTensiune.is and the
	 * category has that level set.
	 */
	public static boolean hasNivelTensiune(Category c, String nivelTensiune){
		return (NivelTensiune.is("IT", nivelTensiune) && c.isIT())  ||
			   (NivelTensiune.is("MT", nivelTensiune) && c.isMT())  ||
			   (NivelTensiune.is("JT", nivelTensiune) && c.isJT());
			   
	}
	
	/**
	 * A null dispatcher category gives null without touching the database.
	 */
	public static Category getFilialaEchivalentaDispecer(CategoryOD categoryDispecer) throws DatabaseException {
		if (categoryDispecer == null)
			return null;
		categoryDispecer.getNivel();
        return CategoryAccessDB.getById(categoryDispecer.getIdFiliala());
    }
	
	public static Category getSucursalaEchivalentaDispecer(CategoryOD categoryDispecer) throws DatabaseException {
        if (categoryDispecer == null)
            return null;
        return CategoryAccessDB.getById(categoryDispecer.getIdSucursala());
    }
}
