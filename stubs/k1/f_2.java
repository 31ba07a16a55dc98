// Stand-in for Google Play services' location-settings request and its builder.
package k1;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.List;

public final class f_2 {
    final List<LocationRequest> requests;

    private f_2(List<LocationRequest> requests) {
        this.requests = requests;
    }

    public static final class a_2 {
        private final List<LocationRequest> requests = new ArrayList<>();

        public a_2 a(LocationRequest request) {
            requests.add(request);
            return this;
        }

        public f_2 b() {
            return new f_2(new ArrayList<>(requests));
        }
    }
}
