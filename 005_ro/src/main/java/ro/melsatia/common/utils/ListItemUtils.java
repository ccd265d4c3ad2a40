/*
 * Helpers over lists of ListItem that treat items marked for deletion as absent. They find the
 * first, last or next live item and count live items, while setOperation marks every item with one
 * operation code. A null list acts as empty.
 */
package ro.melsatia.common.utils;

import java.util.List;

public class ListItemUtils {
	public static <M extends ListItem >void setOperation(List<M> items, int operation) {
		if (items == null) {
			return;
		}
		for (M item : items) {
			item.setOperation(operation);
		}
	}
	
	public static <M extends ListItem> M getFirst(List<M> items) {
		if (items == null) {
			return null;
		}
		for (M item : items) {
			if (!item.toDelete()) {
				return item;
			}
		}
		return null;
	}

	public static <M extends ListItem> M getLast(List<M> items) {
		if (items == null) {
		    return null;
		}
		for ( int i = items.size() - 1; i >= 0; i-- ) {
			M item = items.get( i );
			if (!item.toDelete()) {
				return item;
			}
		}
		return null;
	}
	
	public static <M extends ListItem> int getSize(List<M> items) {
		if (items == null) {
			return 0;
		}
		int cnt = 0;
		for (M item : items) {
			if (!item.toDelete()) {
				cnt++;
			}
		}
		return cnt;
	}
	
	/**
	 * The search starts after fromIndex, so -1 starts from the first item; an index at or past the
	 * end returns null.
	 */
	public static <M extends ListItem> M getNextItem(List<M> items, int fromIndex) {
		if (items == null) {
			return null;
		}
		for ( int i = fromIndex + 1; i < items.size(); i++ ) {
			M item = items.get( i );
			if (!item.toDelete()) {
				return item;
			}
		}
		return null;
	}
}
