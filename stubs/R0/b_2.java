// Stand-in for Google Play services' API exception: a failure with a status code.
package R0;

public class b_2 extends Exception {
    private final int status;

    public b_2(int status) {
        super("status " + status);
        this.status = status;
    }

    public int b() {
        return status;
    }
}
