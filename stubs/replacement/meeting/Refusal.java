/*
 * Part of the stand-in for the meeting service: a request the service's rules turn down, with the
 * status code the app reads (102 password changed, 107 login failed, 402 meeting not found,
 * 661-668 join refusals, ...).
 */
package replacement.meeting;

final class Refusal extends RuntimeException {

    final int status;

    Refusal(int status, String message) {
        super(message);
        this.status = status;
    }
}
