/*
 * Holds one menu entry: a title, two description strings and an int icon value. The constructor
 * sets all four, and each has its own getter and setter.
 */
package talnotec.app.rider.been;

public class MenuList_Been {
    private String Title;
    private String DescriptionOne;
    private String DescritpionTwo;
    private int Icon;

    /**
     * Both description arguments are Strings, so passing them in the wrong order compiles and
     * shows each text in the other's place.
     */
    public MenuList_Been(String title, String descriptionOne, String descritpionTwo, int icon) {
        Title = title;
        DescriptionOne = descriptionOne;
        DescritpionTwo = descritpionTwo;
        Icon = icon;
    }

    public int getIcon() {
        return Icon;
    }

    public void setIcon(int icon) {
        Icon = icon;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescriptionOne() {
        return DescriptionOne;
    }

    public void setDescriptionOne(String descriptionOne) {
        DescriptionOne = descriptionOne;
    }

    public String getDescritpionTwo() {
        return DescritpionTwo;
    }

    public void setDescritpionTwo(String descritpionTwo) {
        DescritpionTwo = descritpionTwo;
    }
}
