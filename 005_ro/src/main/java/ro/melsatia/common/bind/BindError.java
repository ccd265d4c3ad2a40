/*
 * Holds one failed field: its name, the error code, the raw submitted value and a display message.
 * When no message is given, the constructor looks the code up in MessageManager's property file
 * and falls back to a text naming the code. So errorMessage is set to a non-null value at
 * construction.
 */
package ro.melsatia.common.bind;

import ro.melsatia.common.mesg.MessageManager;

public class BindError {

    private String propertyName;
    private String errorCode;
    private String propertyValue;
    private String errorMessage;

    public BindError(String propertyName, String errorCode, String propertyValue) {
        this(propertyName, errorCode, propertyValue, null);
    }

    /**
     * An explicit non-null errorMessage bypasses the property lookup entirely, so errorCode may
     * then be null.
     */
    public BindError(String propertyName,
                     String errorCode,
                     String propertyValue,
                     String errorMessage) {
        this.propertyName = propertyName;
        this.errorCode = errorCode;
        this.propertyValue = propertyValue;

        if (errorMessage == null) {
            String message = MessageManager.getInstance().getMesgPropFile().
                    getProperty(errorCode);

            if (message == null) {
                // Fallback text, e.g. code "err.age" gives "Invalid message for resource:
                // err.age".
                message = "Invalid message for resource: " + errorCode;
            }
            this.errorMessage = message;
        } else
            this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Returns this so calls can be chained after construction.
     */
    public BindError setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getPropertyValue() {
        return propertyValue;
    }

    public void setPropertyValue(String propertyValue) {
        this.propertyValue = propertyValue;
    }

    public String toString() {
        return new StringBuffer()
                .append(" [propertyName=").append(propertyName)
                .append(" errorCode=").append(errorCode)
                .append(" propertyValue=").append(propertyValue)
                .append(']').toString();
    }

}
