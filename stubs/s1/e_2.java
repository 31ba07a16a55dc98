// Stand-in for Google Play services' task completion listener.
package s1;

public interface e_2 {
    void a(i_2 task);
}
