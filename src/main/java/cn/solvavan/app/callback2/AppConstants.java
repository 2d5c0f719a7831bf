package cn.solvavan.app.callback2;

/**
 * Static mutable string, readable and writable from anywhere in the process: the id of the city
 * whose cars the home screen's rent button asks for (the located city, once known).
 */
public class AppConstants {
    // Globally shared value
    public static String rentalCityId = "";
}
