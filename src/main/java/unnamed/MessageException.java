/*
 * Exception that only forwards its message string to BaseException.
 */
package unnamed;

public class MessageException extends BaseException{

    public MessageException(String str){
        super(str);
    }
}
