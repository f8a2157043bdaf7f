/*
 * A screen that shows only the shared header, titled "Add Card", over the plain default layout.
 */
package talnotec.app.rider.activity;

public class Add_Card_In_List_Activity extends PlainScreenActivity {

    public Add_Card_In_List_Activity() {
        super("Add Card");
    }
}
