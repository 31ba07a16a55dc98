// Stand-in for Google Play services' task success listener.
package s1;

public interface g_2 {
    void b(Object result);
}
