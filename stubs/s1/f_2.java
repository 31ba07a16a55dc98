// Stand-in for Google Play services' task failure listener.
package s1;

public interface f_2 {
    void c(Exception e);
}
