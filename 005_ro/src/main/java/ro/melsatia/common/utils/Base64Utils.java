/*
 * Encodes bytes or strings to standard Base64 text with '=' padding and decodes such text back,
 * using a 64-character alphabet and a reverse table filled once at class load. The String
 * overloads go through the platform default charset on both sides.
 */
package ro.melsatia.common.utils;

public class Base64Utils {

    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    /**
     * Characters outside the alphabet, including '=', stay 0; a character code of 128 or more
     * throws ArrayIndexOutOfBoundsException when decoding.
     */
    private static final int[] toInt = new int[128];

    static {
        for(int i=0; i< ALPHABET.length; i++){
            toInt[ALPHABET[i]]= i;
        }
    }

    /**
     * Translates the bytes of the specified string into Base64 string.
     *
     * @param strToEncode the string (not null)
     * @return the translated Base64 string (not null)
     */
    
    public static String encode(String strToEncode){
    	return encode(strToEncode.getBytes());
    }
    
    
    public static String encode(byte[] buf){
        int size = buf.length;
        // Every 3 input bytes become 4 characters, rounded up: 4 bytes give ((4+2)/3)*4 = 8
        // characters.
        char[] ar = new char[((size + 2) / 3) * 4];
        int a = 0;
        int i=0;
        while(i < size){
            byte b0 = buf[i++];
            byte b1 = (i < size) ? buf[i++] : 0;
            byte b2 = (i < size) ? buf[i++] : 0;

            int mask = 0x3F;
            ar[a++] = ALPHABET[(b0 >> 2) & mask];
            ar[a++] = ALPHABET[((b0 << 4) | ((b1 & 0xFF) >> 4)) & mask];
            ar[a++] = ALPHABET[((b1 << 2) | ((b2 & 0xFF) >> 6)) & mask];
            ar[a++] = ALPHABET[b2 & mask];
        }
        // Missing bytes were encoded as zero, so their characters are overwritten: case 1 falls
        // through into case 2, writing two '=' for a remainder of 1 and one for a remainder of 2;
        // "1234" ends in "==".
        switch(size % 3){
            case 1: ar[--a]  = '=';
            case 2: ar[--a]  = '=';
        }
        return new String(ar);
    }

    public static String decode(String strToDecode){
    	return new String(decodeToByteArray(strToDecode));
    }


    public static byte[] decodeToByteArray(String strToDecode){
        // Output length is three bytes per four characters minus padding: 8 characters ending in
        // "==" give 6 - 2 = 4 bytes; input length must be a multiple of 4.
        int delta = strToDecode.endsWith( "==" ) ? 2 : strToDecode.endsWith( "=" ) ? 1 : 0;
        byte[] buffer = new byte[strToDecode.length()*3/4 - delta];
        int mask = 0xFF;
        int index = 0;
        for(int i=0; i< strToDecode.length(); i+=4){
            int c0 = toInt[strToDecode.charAt( i )];
            int c1 = toInt[strToDecode.charAt( i +1)];
            buffer[index++]= (byte)(((c0 << 2) | (c1 >> 4)) & mask);
            // Returning as soon as the buffer is full keeps padding characters from being read as
            // data.
            if(index >= buffer.length){
                return buffer;
            }
            int c2 = toInt[strToDecode.charAt( i +2)];
            buffer[index++]= (byte)(((c1 << 4) | (c2 >> 2)) & mask);
            if(index >= buffer.length){
                return buffer;
            }
            int c3 = toInt[strToDecode.charAt( i +3)];
            buffer[index++]= (byte)(((c2 << 6) | c3) & mask);
        }
        return buffer;
    }
    
    public static void main(String[] args) {
		
    	
    	String src = Base64Utils.encode("1234")+'_'+Base64Utils.encode("5678")+'_'+Base64Utils.encode("90AB");
    	
        String adresa = src;
        int pos = -1;
        String judet = Base64Utils.decode(adresa.substring(0, pos=adresa.indexOf('_')));
        pos++;
        String munic = Base64Utils.decode(adresa.substring(pos,(pos=adresa.indexOf('_',pos))));
        pos++;
        String local = Base64Utils.decode(adresa.substring(pos));
        
        System.out.println("[EMID] judet = " + judet);
        System.out.println("[EMID] munic = " + munic);
        System.out.println("[EMID] local = " + local);
        
        
		
	}
}
