package geo.utm;

/**
 * A place suggested for the search box; its description is what the list and the box show.
 */
public class PlaceSuggestion {
    private final String description;

    public PlaceSuggestion(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return description;
    }
}
