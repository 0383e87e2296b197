/* Part of the app server stand-in (see AppServer): a refusal, answered with State 1 and this message. */
package appserver;

public class Fail extends RuntimeException {
    public Fail(String message) {
        super(message);
    }
}
