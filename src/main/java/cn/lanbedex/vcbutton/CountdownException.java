/*
 * Checked exception that CountdownButton.startCountdown throws when it has no ticker.
 */
package cn.lanbedex.vcbutton;

public class CountdownException extends Exception {
    public CountdownException(String message) {
        super(message);
    }
}
