package ro.melsatia.common.mesg;

import ro.melsatia.common.AppException;

/**
* Exceptia cand se citesc mesajle de la user
**/
public class MessageException extends AppException {
 private static final String[] MESG_MESSAGES = new String[] {"Mesajul nu poate fi citit din fisierul de configurare."}; 
 
 public MessageException (String mesaj) {
  super (mesaj);
 } //End constructor MessageException...

 public MessageException (AppException ce) {
  super (ce.getMessage ());
 } //End MessageException constructor...

 public MessageException (AppException ce, String mesaj) {
  super (ce.getMessage ());
  message.append (' ').append (mesaj);
 } //End MessageException constructor...

 public MessageException (int idMesaj) {
  super (MESG_MESSAGES[idMesaj]);
 } //End MessageException constructor...

 public MessageException (AppException ce, int idMesaj) {
  super (ce.getMessage ());
  message.append (' ').append (MESG_MESSAGES[idMesaj]);
 } //End MessageException constructor...  
} //End MessageException class def.
