package talnotec.app.rider.been;

/**
 * One shopping tile: its title and the drawable resource it shows.
 */
public class ShoppingGreed_Been {
    private String Title;
    private int Id;

    public ShoppingGreed_Been(String title, int id) {
        Title = title;
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public int getId() {
        return Id;
    }
}
