// Stand-in for Google Maps' map-ready callback.
package l1;

public interface e_2 {
    void f(c_2 map);
}
