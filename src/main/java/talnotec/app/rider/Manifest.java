/*
 * Holds one string constant naming a permission, nested in a permission class.
 */
package talnotec.app.rider;

public final class Manifest {

	public static final class permission {
		public static final String MAPS_RECEIVE = "com.Ticktoc.permission.MAPS_RECEIVE";
	}
}
