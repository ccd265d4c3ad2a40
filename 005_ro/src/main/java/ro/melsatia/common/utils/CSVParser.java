/*
 * Splits one comma-separated line into its fields and prints fields to standard output. decode
 * walks the characters once with the cursor col and chooses, for each field, between two paths: a
 * quoted path, where two quotes in a row stand for one literal quote, and an unquoted path that
 * runs to the next comma. Each field goes into a list that becomes the returned array.
 */
package ro.melsatia.common.utils;

import java.io.StringWriter;
import java.util.ArrayList;

public class CSVParser 
{
    public static String encode(String[] items)
    {
    	throw new RuntimeException("not working in jdk1.3");
    }
    
    public static String[] decode(String csvLine)
    {
    	// A null line gives null and an empty line gives one empty field, so the loop below always
    	// starts on a valid index.
    	if (null == csvLine) {
    		return null;
    	}
        char[] chars = csvLine.toCharArray();
        if (chars.length == 0) {
        	return new String[] { "" };
        }
        int col = 0, countCol = 0;
        ArrayList itemArr = new ArrayList();
        String[] retArr = null;
        boolean quotedItem;
        do {
        	// An odd run of leading quotes opens a quoted field, and col steps past the opening
        	// quote. An even run, zero included, makes the field unquoted, and any quotes in it
        	// stay as written.
        	int quoteCount = 0;
        	while (col + quoteCount < chars.length) {
        		if (chars[col + quoteCount] == '\"') { 
        			quoteCount++;
        		} else {
        			break;
        		}
        	}
        	if ((quoteCount % 2) == 1) {
        		quotedItem = true;
        		col++;	
        	} else {
        		quotedItem = false;
        	}
            if (quotedItem) {
                StringWriter item = new StringWriter(25);
                do {
                	if (chars[col] == '\"') {
                		quoteCount = 0;
                		while (col + quoteCount < chars.length) {
                			if (chars[col + quoteCount] == '\"') {
                				quoteCount++;
                			} else {
                				break;
                			}
                		}
                		// An odd run ends the field. It holds run/2 escaped quotes plus the
                		// closing one, and col jumps past the closing quote and one more
                		// character, the separator. For "a""b",c the run of two after a adds one
                		// quote, and the run of one after b closes the field, giving a"b; then c
                		// is read as an unquoted field.
                		if ((quoteCount % 2) == 1) {
                		    col = col + quoteCount + 1;
                		    quoteCount = (quoteCount / 2);
                			for (int i = 0; i < quoteCount; i++) {
                			    item.write('\"');
                			}
                			break;
                		} else {
                		    col = col + quoteCount;
                		    quoteCount = (quoteCount / 2);
                			for (int i = 0; i < quoteCount; i++) {
                			    item.write('\"');
                			}
                		} 
                	} else {
                	    int startCol = col; 
                		while (startCol < chars.length) {
                			if (chars[startCol] == '\"') { 
                				break;
                			} else {
                			    startCol++;
                			}
                		}
                	    
                		// With no further quote before the end, the column is printed to standard
                		// error and the loop stops, so the text after the last quote is not added
                		// to the field.
                		if (startCol >= chars.length) {
                			System.err.println("horoare la col:"+col);
                		    break;
                		} else if (chars[startCol] == '\"') {
                    	    item.write(chars, col, (startCol - col));
                		} else {
                    	    item.write(chars, col, (startCol - col + 1));
                    	    col = chars.length;
                    	    break;
                		}
                		col = startCol;
                	}
                } while (col < chars.length);
                itemArr.add(item.toString());
            } else { 
            	int offset = col;
            	// The scan stops at the last index at the latest, so an unquoted field with no
            	// comma takes the rest of the line. A comma as the final character leaves col at
            	// the length, so no empty field follows it.
            	while (offset < chars.length - 1) {
            		if (chars[offset] == ',') { 
            			break;
            		}
            		offset++;
            	}
                int startCol = offset;
                if (chars[startCol] == ',') {
                	String item = new String(chars, col, startCol - col);
                    itemArr.add(item);
                    col = startCol + 1;
                } else {
                	String item = new String(chars, col, startCol - col + 1);
                	col = chars.length;
                	itemArr.add(item);
                }
            }
        } while (col < chars.length);
        if (itemArr.size() > 0) {
        	retArr = new String[itemArr.size()];
            itemArr.toArray(retArr);
        }
        return retArr;
    }
    
    public static void main(String[] agrs)
    {
    	System.out.println("[EMID] " + System.currentTimeMillis());
    	String[] col = new String[] { "d\",,,uda", ",,ca\"lu,,", "\"\"\"mama\"\"\"\""};
    	String encoded = CSVParser.encode(col);
    	printItems(CSVParser.decode(encoded));
    	System.out.println("[EMID ]" + System.currentTimeMillis());
    }
    
    public static void printItems(String[] items){
    	if (items != null) {
    		for (int i = 0; i < items.length; i++) {
    			System.out.print(items[i]);
    	    	if (i < items.length - 1) {
    	    		System.out.print(", ");
    	    	} else {
    	    		System.out.println("");
    	    	}
    		}
    	}
    }
}
